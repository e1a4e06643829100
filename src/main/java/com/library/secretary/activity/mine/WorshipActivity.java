/*
 * Shows the history of one kind of memorial act for a single memorial and lets the user add one
 * more. The launching Intent's action picks the kind (flowers, worship or clifford), and the
 * integer extra KEY_TOMBSTONE picks the memorial. initView sets the labels, then getWorshipData
 * POSTs a query and fills the list through WorshipAdapter. The button runs saveWorship, which
 * POSTs one record and appends the returned bean to the shared mWorships list before refreshing
 * the adapter. Leaving through the back arrow or the back key finishes with result code 1.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.WorshipBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class WorshipActivity extends CeleryBaseActivity {

    private String TAG = WorshipActivity.class.getSimpleName();
    private Context mContext;
    private ListView mListView_worship;
    private Button mBtn_jb;
    /**
     * Set only by a successful query callback and null before that; saveWorship checks it before
     * appending.
     */
    private List<WorshipBean> mWorships;
    private WorshipAdapter mAdapter;
    /**
     * One of three known action strings selects the memorialType sent in both requests, plus the
     * labels and row icon. Any other action sends no memorialType, keeps the layout's texts and
     * leaves the icon unset.
     */
    private String mAction;
    /**
     * Sent as memberMemorial in both requests; it is 0 when the KEY_TOMBSTONE extra is absent.
     */
    private int mPkMemberMemorial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worship);
        mContext = this;
        Intent intent = getIntent();
        mAction = intent.getAction();
        if (intent != null) {
            mPkMemberMemorial = intent.getIntExtra("KEY_TOMBSTONE", 0);
        }
        initView();
    }

    private void initView() {
        ImageView backBtn = (ImageView) findViewById(R.id.id_back_btn_iv);
        TextView titleView = (TextView) findViewById(R.id.home_service_title);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Result code 1 with an empty Intent is the same result onKeyDown sets, so the
                // caller sees one outcome for both ways out.
                WorshipActivity.this.setResult(1, intent);
                WorshipActivity.this.finish();
            }
        });
        mListView_worship = (ListView) findViewById(R.id.id_listView_worship);
        mBtn_jb = (Button) findViewById(R.id.id_btn_jb);
        mBtn_jb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveWorship();
            }
        });
        // The same action-to-type mapping is repeated in getWorshipData, saveWorship and getView,
        // so a new action must be added in all four places.
        if (TextUtils.equals(mAction, "com.evvirio.secretary.flowers")) {
            mBtn_jb.setText("为逝者献花");
            titleView.setText("献花");
        } else if (TextUtils.equals(mAction, "com.evvirio.secretary.worship")) {
            mBtn_jb.setText("为逝者祭拜");
            titleView.setText("祭拜");
        } else if (TextUtils.equals(mAction, "com.evvirio.secretary.clifford")) {
            mBtn_jb.setText("为逝者祈福");
            titleView.setText("祈福");
        }
        // Runs after mListView_worship is found, because the query callback sets the adapter on
        // it.
        getWorshipData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled: it sets result 1, finishes and returns true to consume the
        // event. Every other key returns false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1, new Intent());
            finish();
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取献花,祭拜,祈福数据
     */
    private void getWorshipData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberMemorial", String.valueOf(mPkMemberMemorial));
        // Lists the properties to fetch, including the personalInfo, memorialDate and counts
        // fields that getView reads.
        map.put("fetchProperties", "*,personalInfo.*,memorialDate,counts,memorialType.*");
        if (TextUtils.equals(mAction, "com.evvirio.secretary.flowers")) {
            map.put("memorialType", "Flower");
        } else if (TextUtils.equals(mAction, "com.evvirio.secretary.worship")) {
            map.put("memorialType", "Worship");
        } else if (TextUtils.equals(mAction, "com.evvirio.secretary.clifford")) {
            map.put("memorialType","Clifford");

        }

        // Orders the records by memorialDate descending, so the newest record comes first.
        map.put("orderString", "memorialDate:desc");
        IResponseParser listParser = new IResponseParser() {

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                try {
                    // The body is parsed as a JSON array of WorshipBean. On malformed JSON the
                    // exception is thrown before the assignment, so the previous list and adapter
                    // stay in place.
                    mWorships = JsonUtils.getGson().fromJson(result, new TypeToken<List<WorshipBean>>() {
                    }.getType());
                    // Each successful query builds a new adapter over the same list object as
                    // mWorships, so later appends in saveWorship appear after
                    // notifyDataSetChanged.
                    mAdapter = new WorshipAdapter(mWorships);
                    mListView_worship.setAdapter(mAdapter);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // A failed query is only logged; the list keeps whatever it showed before and the
                // user gets no message.
                Log.d(TAG, errorNo + "====");
            }
        };
        RequestManager manager = new RequestManager();
        manager.requestXutils(mContext, BaseConfig.MEMORIALDETAIL_QUERY(), map, HttpRequest.HttpMethod.POST, listParser);
    }


    /**
     * 保存祭拜
     */
    private void saveWorship() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberMemorial", String.valueOf(mPkMemberMemorial));
        // Each button press records exactly one act.
        map.put("counts", "1");
        if (TextUtils.equals(mAction, "com.evvirio.secretary.flowers")) {
            map.put("memorialType", "Flower");
        } else if (TextUtils.equals(mAction, "com.evvirio.secretary.worship")) {
            map.put("memorialType", "Worship");
        } else if (TextUtils.equals(mAction, "com.evvirio.secretary.clifford")) {
            map.put("memorialType","Clifford");
        }


        IResponseParser listParser = new IResponseParser() {

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                try {
                    // The response here is a single object, the saved record, not a list.
                    WorshipBean bean = JsonUtils.getGson().fromJson(result, new TypeToken<WorshipBean>() {
                    }.getType());
                    // If getWorshipData has not set mWorships and mAdapter yet, the list is loaded
                    // again instead. The new record goes to the end, although the loaded
                    // list is ordered newest first.
                    if (mWorships == null || mAdapter == null) {
                        getWorshipData();
                    } else {
                        mWorships.add(bean);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                Log.d(TAG, errorNo + "====");
            }
        };
        RequestManager manager = new RequestManager();
        // Saves go to MEMORIALDETAIL, while the list is read from MEMORIALDETAIL_QUERY.
        manager.requestXutils(mContext, BaseConfig.MEMORIALDETAIL(), map, HttpRequest.HttpMethod.POST, listParser);
    }


    /**
     * Reads the list it was given on every call. Row ids are simply positions, so an id changes
     * when records are inserted ahead of it.
     */
    private class WorshipAdapter extends BaseAdapter {

        private List<WorshipBean> mList;
        private LayoutInflater mInflater;

        public WorshipAdapter(List<WorshipBean> list) {
            this.mList = list;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and builds its holder; the holder is stored as the
            // row's tag.
            ViewHolder holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_worship, null);
            holder.id_tv_name = (TextView) convertView.findViewById(R.id.id_tv_name);
            holder.id_tv_time = (TextView) convertView.findViewById(R.id.id_tv_time);
            holder.id_tv_number = (TextView) convertView.findViewById(R.id.id_tv_number);
            holder.id_image = (ImageView) convertView.findViewById(R.id.id_image);
            convertView.setTag(holder);
            WorshipBean bean = mList.get(position);
            // When personalInfo is present, an empty name falls back to the logged-in user's name.
            // When personalInfo is null, the name view keeps its layout text.
            if (bean.getPersonalInfo() != null) {
                if (!TextUtils.isEmpty(bean.getPersonalInfo().getName())) {
                    holder.id_tv_name.setText(bean.getPersonalInfo().getName());
                } else {
                    holder.id_tv_name.setText(MyApplication.getUserBean().getCommonUser().getName());
                }
            }
            holder.id_tv_time.setText(DateUtil.getDate(bean.getMemorialDate()));
            // counts is shown as plain digits; for example, 3 displays as "3".
            holder.id_tv_number.setText(String.valueOf(bean.getCounts()));
            // The worship and clifford actions share the jibai drawable. Any other action leaves
            // the image view unset.
            if (TextUtils.equals(mAction, "com.evvirio.secretary.flowers")) {
                holder.id_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xianhua));
            } else if (TextUtils.equals(mAction, "com.evvirio.secretary.worship")) {
                holder.id_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jibai));
            }else if (TextUtils.equals(mAction, "com.evvirio.secretary.clifford")) {
                holder.id_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jibai));
            }
            return convertView;
        }

        class ViewHolder {
            TextView id_tv_name;
            TextView id_tv_time;
            TextView id_tv_number;
            ImageView id_image;
        }
    }

}
