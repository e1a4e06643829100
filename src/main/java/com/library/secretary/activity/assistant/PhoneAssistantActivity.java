/*
 * Manages a list of phone numbers shown on a swipe list. A toggle button opens or closes a name
 * and phone entry form, and pressing Enter in either field adds the phone to the list. Tapping a
 * row's swiped-in right view removes that row. The activity and PhoneAdapter share one List
 * instance, so every change is made to that list and followed by notifyDataSetChanged. The list
 * starts with three sample numbers and is held only in memory.
 */
package com.library.secretary.activity.assistant;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.controller.adapter.RemindAdapter;
import com.library.secretary.swipelistview.SwipeListView;
import com.library.secretary.toast.T;

import java.util.ArrayList;
import java.util.List;

public class PhoneAssistantActivity extends CeleryBaseActivity implements View.OnClickListener, View.OnKeyListener {

    private Button button_phone;

    /**
     * True while the entry form is shown; onClick and onKey keep the button label and the form
     * visibility in step with it.
     */
    private boolean isTJ = false;

    private EditText editText_phone;
    private EditText editText_name;

    private RelativeLayout relativeLayout_ed;

    private SwipeListView listView_phone;

    private ImageView id_back_btn_setup_qq;
    private PhoneAdapter adapter;

    /**
     * PhoneAdapter holds this same instance, so adds and removes show after notifyDataSetChanged
     * without rebuilding the adapter.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_assistant);
        initView();
    }

    private void initView() {
        id_back_btn_setup_qq = (ImageView) findViewById(R.id.id_back_btn_setup_qq);
        id_back_btn_setup_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        relativeLayout_ed = (RelativeLayout) findViewById(R.id.relativeLayout_ed);

        editText_name = (EditText) findViewById(R.id.editText_name);
        editText_phone = (EditText) findViewById(R.id.editText_phone);
        editText_phone.setOnKeyListener(this);
        editText_name.setOnKeyListener(this);

        button_phone = (Button) findViewById(R.id.button_phone);
        button_phone.setOnClickListener(this);

        list = new ArrayList<>();
        list.add("18812345678");
        list.add("18812345679");
        list.add("18812345670");

        listView_phone = (SwipeListView) findViewById(R.id.listView_phone);

        WindowManager wm = this.getWindowManager();
        // The right swipe view is a tenth of the screen height: on a 1920-pixel-high display it is
        // 192.
        int height = wm.getDefaultDisplay().getHeight();

        listView_phone.setRightViewWidth(height / 10);

        // The adapter copies getRightViewWidth() here, after setRightViewWidth above has set it.
        adapter = new PhoneAdapter(list, this, listView_phone.getRightViewWidth());
        listView_phone.setAdapter(adapter);

        adapter.setOnRightItemClickListener(new RemindAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(View v, int position) {
                // position is the value captured when the row was bound. notifyDataSetChanged
                // rebinds every row, so the rows after the removed one get their new positions.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override	
    public void onClick(View v) {
        if (v.getId() == R.id.button_phone) {//添加或取消

            // Closing only hides the form; opening clears both fields first.
            if (isTJ) {//取消
                relativeLayout_ed.setVisibility(View.GONE);
                button_phone.setText(getString(R.string.tjqq_phone));
                isTJ = false;
            } else {//添加
                editText_phone.setText("");
                editText_name.setText("");
                relativeLayout_ed.setVisibility(View.VISIBLE);
                button_phone.setText(getString(R.string.qx_phone));
                isTJ = true;
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter is handled, so one press adds one entry rather than one for
        // key down and one for key up.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        if (TextUtils.isEmpty(editText_name.getText().toString()) || TextUtils.isEmpty(editText_phone.getText().toString())) {
            T.showMsg(this, "姓名和手机号不能为空");
        } else {
            // Only the phone text enters the list; the name is checked for emptiness but not
            // stored.
            list.add(editText_phone.getText().toString());
            adapter.notifyDataSetChanged();

            relativeLayout_ed.setVisibility(View.GONE);
            button_phone.setText(getString(R.string.tjqq_phone));
            isTJ = false;
        }

        // Returns false even after handling, so the EditText still receives the key for its
        // default processing.
        return false;
    }


    /**
     * Renders one row per string in the shared list and reports right-view taps through mListener,
     * which the activity sets after construction.
     */
    public static class PhoneAdapter extends BaseAdapter {


        private List<String> list;
        private Activity context;
        private int mRightWidth = 0;

        public PhoneAdapter(List<String> list, Activity context, int rightWidth) {
            this.list = list;
            this.context = context;
            this.mRightWidth = rightWidth;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call without using convertView, so each bind builds
            // fresh views and a click listener tied to this position.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_itme_phone, parent, false);

            TextView textView_phone = (TextView) view.findViewById(R.id.textView_phone);
            TextView textView_name = (TextView) view.findViewById(R.id.textView_name);
            RelativeLayout item_right = (RelativeLayout) view.findViewById(R.id.item_right);

            RelativeLayout item_left = (RelativeLayout) view.findViewById(R.id.item_left);

            LayoutParams i = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            item_left.setLayoutParams(i);

            // The right view is 50 px wider than it is tall: with mRightWidth 192 it is 242 by
            // 192.
            LayoutParams params = new LayoutParams(mRightWidth + 50, mRightWidth);

            item_right.setLayoutParams(params);

            item_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps are ignored until setOnRightItemClickListener has been called.
                    if (mListener != null) {
                        mListener.onRightItemClick(v, position);
                    }
                }
            });

            textView_phone.setText(list.get(position));

            return view;
        }

        private RemindAdapter.onRightItemClickListener mListener;

        public void setOnRightItemClickListener(RemindAdapter.onRightItemClickListener listener) {
            mListener = listener;
        }

        public interface onRightItemClickListener {
            void onRightItemClick(View v, int position);
        }
    }
}
