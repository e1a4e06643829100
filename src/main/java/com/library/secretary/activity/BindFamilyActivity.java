/*
 * Lets the user choose a family member and bind an assistant device, identified by IMEI and SIM
 * numbers from the intent extras, to that member. onCreate reads the extras and sets up views,
 * then loadMember fetches the organization's members. The parsed list is handed to the handler,
 * which copies it into mList and sets a new adapter. The bind button disables itself and calls
 * boundDevice, which reads the checked row and calls getBind with that member's pkMember. getBind
 * posts to the IMEI's bind URL and opens MainActivity on success, while an empty member list
 * brings up the add-member dialog instead.
 */
package com.library.secretary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.assistant.BoundRegularActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.FamilyMemberAdapter;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.AddMemberDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *     绑定家人界面
 */
public class BindFamilyActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final String TAG = BindFamilyActivity.class.getSimpleName();
    private static final int LOAD_MEMBER_SUCCESS = 0;
    private TextView mDeviceClose;
    private TextView mAttentionTv;
    private TextView mRegularTv;
    private Button mBoundBtn;
    /**
     * Holds this activity; getBind uses it as the context for the MainActivity intent.
     */
    private Context mContext;
    private String mSimNumber;
    private UserBean bean;
    private String mIMEInumber;

    //数据
    private List<MemberBean> mList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so list and
     * adapter updates happen there. LOAD_MEMBER_SUCCESS is the only message it handles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MEMBER_SUCCESS:
                    List<MemberBean> memberBeenList = (List<MemberBean>) msg.obj;
                    // mList is cleared and refilled rather than replaced. boundDevice indexes it
                    // by the checked row, so it must stay in the same order as the adapter's rows.
                    mList.clear();
                    mList.addAll(memberBeenList);
                    FamilyMemberAdapter adapter = new FamilyMemberAdapter(BindFamilyActivity.this, mList);
                    mFamilyMemberListView.setAdapter(adapter);
                    break;
            }
        }
    };
    private ListView mFamilyMemberListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_bind_family);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both stay null when the intent has no extras. getBind appends the IMEI to the bind
            // URL and sends the SIM number as the number parameter.
            mIMEInumber = (String) bundle.get("KEY_IMEI_NUM");
            mSimNumber = (String) bundle.get("KEY_SIM_NUM");
        }
        initView();
        loadMember();//加载老人列表
    }

    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        Map<String, String> params = new HashMap<>();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");
        if (getResources().getString(R.string.pkOrg) != null) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }

        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "loadMember :: onSuccess----------------");
                Log.d(TAG, response);
                try {
                    // An empty body or empty JSON array means there is no member to bind, so the
                    // add-member dialog is shown and the list is left unchanged.
                    if ("".equals(response) || "[]".equals(response)) {
                        showAddMemberDialog();
                    } else {
                        List<MemberBean> memberBeenList = JsonUtils.getGson().fromJson(response, new TypeToken<List<MemberBean>>() {
                        }.getType());

                        // Posting through handler keeps the list and adapter updates on the
                        // handler's thread, whichever thread delivers this callback.
                        Message msg = handler.obtainMessage();
                        msg.what = LOAD_MEMBER_SUCCESS;
                        msg.obj = memberBeenList;
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    T.showMsg(BindFamilyActivity.this, "服务器错误");
                    e.printStackTrace();
                }
                // Dismissed on every success path, including after a parse failure, because the
                // catch does not return.
                dialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String strMsg) {
                Log.d(TAG, "loadMember :: onError----------------");
                Log.d(TAG, "errorcode ::" + errorCode);
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + errorCode);
                dialog.dismiss();

            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GETMEMBERLIST(), params, HttpRequest.HttpMethod.GET, parser);
    }


    private void initView() {
        mFamilyMemberListView = (ListView) findViewById(R.id.family_member_lv);
        mDeviceClose = (TextView) findViewById(R.id.bound_device_close_tv);
        mDeviceClose.setOnClickListener(this);

        mAttentionTv = (TextView) findViewById(R.id.id_device_attention_tv);
        // Html.fromHtml renders any HTML tags in these string resources as styled text.
        mAttentionTv.setText(Html.fromHtml(getResources().getString(R.string.conn_device_attention)));

        mRegularTv = (TextView) findViewById(R.id.id_bound_regular_tv);
        mRegularTv.setText(Html.fromHtml(getResources().getString(R.string.conn_device_bound_regular)));
        mRegularTv.setOnClickListener(this);

        mBoundBtn = (Button) findViewById(R.id.id_agree_bound_btn);
        mBoundBtn.setOnClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bound_device_close_tv) {
            backAddEnquirmentActivity();
        } else if (id == R.id.id_bound_regular_tv) {
            showBoundRegular();
        } else if (id == R.id.id_agree_bound_btn) {
            // Blocks repeat taps while a bind is in flight. The no-selection path in boundDevice
            // and every failure path in getBind re-enable the button.
            mBoundBtn.setClickable(false);
            boundDevice();
        }
    }

    /**
     * 绑定设备
     */
    private void boundDevice() {
        // -1 means no row is checked; any other value indexes mList, which holds the rows in
        // adapter order. Example: checking the third row gives 2, so mList.get(2) supplies
        // pkMember.
        int position = mFamilyMemberListView.getCheckedItemPosition();
        Log.d(TAG, "checkedItemPosition:" + position + "mList.size " + mList.size() + "BaseConfig.BOUND_DEVICE_URL():" + BaseConfig.BOUND_DEVICE_URL());
        if (-1 == position) {
            T.showMsg(getApplicationContext(), "请选择绑定的家人");
            // Re-enabled here because the bind request is never sent on this path.
            mBoundBtn.setClickable(true);
            return;
        }
        getBind(mList.get(position).getPkMember());
    }

    /**
     * 绑定设备
     */
    private void getBind(int pkMember) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        Map<String, String> params = new HashMap<>();
        params.put("pkMember", pkMember + "");
        // deviceType is fixed to Assistant, and number carries the SIM number read in onCreate.
        params.put("deviceType", "Assistant");
        params.put("number", mSimNumber);
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                Log.d("BoundSuccessActivity", response);
                Log.d("BoundSuccessActivity", mSimNumber);
                if (!TextUtils.isEmpty(response)) {
                    String s = JsonUtils.getFieldValue(response, "msg");

                    // TextUtils.equals tolerates a null msg, and only the exact value bindSuccess
                    // succeeds. On success the button is not re-enabled, since the screen hands
                    // off to MainActivity.
                    if (TextUtils.equals(s, "bindSuccess")) {
                        bean = MyApplication.getUserBean();
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.putExtra("bean", bean);
                        // CLEAR_TOP finishes the activities above an existing MainActivity in the
                        // task, this one included.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                    } else {
                        T.showMsg(BindFamilyActivity.this, "绑定失败");
                        mBoundBtn.setClickable(true);
                    }
                } else {
                    T.showMsg(BindFamilyActivity.this, "绑定失败");
                    mBoundBtn.setClickable(true);
                }
            }

            @Override
            public void onError(int errorCode, String strMsg) {
                dialog.dismiss();
                T.showMsg(BindFamilyActivity.this, "绑定失败");
                mBoundBtn.setClickable(true);
            }
        };
        RequestManager requestManager = new RequestManager();
        // POSTs to REMOVEBINDING() followed by the IMEI and "/bind"; for IMEI 123 the path ends in
        // 123/bind.
        requestManager.requestXutils(this, BaseConfig.REMOVEBINDING() + mIMEInumber + "/bind", params, HttpRequest.HttpMethod.POST, parser);
    }

    private void showBoundRegular() {
        Intent intent = new Intent(this, BoundRegularActivity.class);
        startActivity(intent);
    }


    private void backAddEnquirmentActivity() {
        Intent intent = new Intent(this, AddEquipmentActivity.class);
        // CLEAR_TOP returns to an existing AddEquipmentActivity in the task, finishing this screen
        // and any others above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * 显示添加家人对话框
     */
    public void showAddMemberDialog() {
        AddMemberDialog dialog = new AddMemberDialog(this);
        dialog.showDialog();
    }
}
