/*
 * After a device connects, this screen loads the family members of an organization, lets the user
 * check one, and binds the device to that member. The intent action picks the mode. The
 * "com.evvirio.secretary.input" action carries a SIM uid, which routes the confirm button to a GET
 * watch binding. Any other action reads IMEI and SIM number extras, which drive a POST to a path
 * built from the IMEI. Members arrive on a network callback and reach the list view through the
 * handler. The confirm button is disabled on press and re-enabled on each failure path.
 */
package com.library.secretary.activity.assistant;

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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.AddEquipmentActivity;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.home.DeviceActivity;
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

/**
 * Description: 绑定成功activity
 */
public class BoundSuccessActivity extends CeleryBaseActivity implements View.OnClickListener{

    private static final String TAG = "BoundSuccessActivity";
    /**
     * The only message code the handler acts on; it marks a message whose obj is a parsed member
     * list.
     */
    private final static int LOAD_MEMBER_SUCCESS = 0;
    private TextView mDeviceClose;
    private Context mContext;
    /**
     * Set only in the non-input mode; it becomes the path segment of the bind URL in getBind.
     */
    private String mIMEInumber;
    private String mSimNumber;
    /**
     * Set only in the input mode, so a non-empty value means the watch-binding path is used on
     * confirm.
     */
    private String mSim;

    private TextView mAttentionTv;
    private TextView mRegularTv;
    private Button mBoundBtn;

    private ListView mFamilyMemberListView;
    /**
     * Backing list for the list view, so a checked list position indexes straight into it when
     * binding.
     */
    private List<MemberBean> mList = new ArrayList<MemberBean>();

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread's looper. The network callback can then hand results here to touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 接收消息并且去更新UI线程上的控件内容
            if(msg.what == LOAD_MEMBER_SUCCESS){
                List<MemberBean> data = (List< MemberBean >) msg.obj;
                // The list is cleared and refilled rather than replaced, so the adapter and the
                // binding methods share one instance. A fresh adapter is set on each load.
                mList.clear();
                mList.addAll(data);
                FamilyMemberAdapter adapter = new FamilyMemberAdapter(BoundSuccessActivity.this, mList);
                mFamilyMemberListView.setAdapter(adapter);
            }

        }
    };

    private UserBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate( savedInstanceState );
        mContext = this;
        setContentView(R.layout.activity_bound_success);
        String action = getIntent().getAction();
        // The input action carries only the SIM uid and swaps the success caption; the IMEI and
        // SIM number fields stay null in this mode.
        if(TextUtils.equals(action,"com.evvirio.secretary.input")){
            mSim = getIntent().getStringExtra("KEY_SIM");
            TextView tvSuccess = (TextView) findViewById(R.id.id_tv_device_success);
            tvSuccess.setText(getString(R.string.conn_watch_success));
        }else {
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                mIMEInumber = (String) mBundle.get("KEY_IMEI_NUM");
                mSimNumber = (String) mBundle.get("KEY_SIM_NUM");
                Log.d(TAG,mIMEInumber);
            }
        }

        initView();
        loadMember();
    }

    /**
     * 加载家庭成员列表
     */
    private void loadMember() {
        // Shows a progress dialog, then posts the member query. The callback either sends the
        // parsed list to the handler or, when there are no members, opens the add-member dialog.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap params = new HashMap();
        params.put("status", "Normal");
        params.put("deleteFlag", "UnDeleted");

        // A non-empty pkOrg string resource wins. Otherwise the logged-in user's organization key
        // is sent, and when the user has no organization, pkOrg is omitted.
        if (!TextUtils.isEmpty(getResources().getString(R.string.pkOrg))){

            params.put("pkOrg", getString(R.string.pkOrg));
        } else {

            if(MyApplication.getUserBean().getCommonUser().getOrganization()!=null){

                params.put("pkOrg",
                        "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
            }
        }
        IResponseParser parser = new IResponseParser() {

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "loadMember :: onSuccess----------------");
                Log.d(TAG, response);
                try {
                    // An empty body and the literal "[]" both mean there are no members. Either
                    // case prompts the user to add one instead of showing an empty list.
                    if(!"".equals(response) &&!"[]".equals(response) ){
                        List<MemberBean> list = JsonUtils.getGson().fromJson(response, new TypeToken<List<MemberBean>>() {
                        }.getType());
                        Message m = handler.obtainMessage();// 获取一个Message
                        m.what = LOAD_MEMBER_SUCCESS;// 标记消息的标识
                        m.obj = list;
                        handler.sendMessage(m);// 发送消息到handler中去
                    }else{
                        showAddMemberDialog();
                    }

                } catch (JsonSyntaxException e) {
                    T.showMsg(BoundSuccessActivity.this, "服务器错误");
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onError(int errorcode, String arg1) {
                Log.d(TAG, "loadMember :: onError----------------");
                Log.d(TAG, "errorcode ::" + errorcode);
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + errorcode);
                dialog.dismiss();
            }
        };
        // The request is sent as a POST with the status, deleteFlag and optional pkOrg filters
        // built above.
        new RequestManager().requestXutils(this, BaseConfig.queryAppUserFamily(), params, HttpRequest.HttpMethod.POST, parser);
    }

    private void initView() {
        mFamilyMemberListView = (ListView) this.findViewById(R.id.family_member_lv);
        mDeviceClose = (TextView) findViewById(R.id.bound_device_close_tv);
        mDeviceClose.setOnClickListener(this);
        mAttentionTv = (TextView) findViewById(R.id.id_device_attention_tv);
        mAttentionTv.setText(Html.fromHtml(getResources().getString(R.string.conn_device_attention)));
        mRegularTv = (TextView) findViewById(R.id.id_bound_regular_tv);
        mRegularTv.setText(Html.fromHtml(getResources().getString(R.string.conn_device_bound_regular)));
        mRegularTv.setOnClickListener(this);
        mBoundBtn = (Button) findViewById(R.id.id_agree_bound_btn);
        mBoundBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bound_device_close_tv) {
            // 关闭按钮
            backAddEnquirmentActivity();
        } else if (id == R.id.id_bound_regular_tv) {
            // 绑定协议按钮
            showBoundRegular();
        } else if (id == R.id.id_agree_bound_btn) {
            // 确认绑定按钮
            mBoundBtn.setClickable(false);
            // A non-empty mSim means the screen was opened with the input action, so the watch
            // endpoint is used instead of the device bind endpoint.
            if(!TextUtils.isEmpty(mSim)){
                boundWatch();
            }else {
                boundDevice();
            }
        }
    }

    /**
     * 绑定手表
     */
    private void boundWatch() {

        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());

        // getCheckedItemPosition returns -1 when no row is checked. That is caught below before
        // the position is used as an index.
        int checkedItemPosition = mFamilyMemberListView.getCheckedItemPosition();
        Log.d(TAG, "checkedItemPosition:" + checkedItemPosition + "mList.size " + mList.size()
                + "BaseConfig.BOUND_DEVICE_URL():" + BaseConfig.BOUND_DEVICE_URL());
        if (-1 == checkedItemPosition) {
            dialog.dismiss();
            T.showMsg(getApplicationContext(), "请选择绑定的家人");
            // The button was disabled in onClick, so it is turned back on here or the user could
            // not retry after picking a member.
            mBoundBtn.setClickable(true);
            return;
        }
        MemberBean bean = mList.get(checkedItemPosition);
        HashMap<String,String> params = new HashMap<>();
        // The SIM uid from the intent is the watch id. The member key comes from the checked row,
        // and the name and the "0" version are fixed values.
        params.put("uid",mSim);
        params.put("name",getString(R.string.smartWatch));
        params.put("version","0" );
        params.put("member",String.valueOf(bean.getPkMember()));
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                Log.d(TAG,"============="+response);
                mBoundBtn.setClickable(true);
                Intent intentDevice = new Intent(mContext, DeviceActivity.class);
                // With CLEAR_TOP, an existing DeviceActivity in the back stack is brought forward
                // and the screens above it are finished.
                intentDevice.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intentDevice);

            }

            @Override
            public void onError(int errorcode, String msg) {
                dialog.dismiss();
                Log.d(TAG,errorcode+"======");
                mBoundBtn.setClickable(true);
            }
        };
        new RequestManager().requestXutils(mContext, BaseConfig.BOUND_WATCH(), params, HttpRequest.HttpMethod.GET,parser);

    }

    /**
     * 绑定设备
     */
    private void boundDevice() {

        // Unlike boundWatch, no dialog is shown until a member is checked, so the early return has
        // nothing to dismiss.
        int checkedItemPosition = mFamilyMemberListView.getCheckedItemPosition();
        Log.d(TAG, "checkedItemPosition:" + checkedItemPosition + "mList.size " + mList.size()
                + "BaseConfig.BOUND_DEVICE_URL():" + BaseConfig.BOUND_DEVICE_URL());
        if (-1 == checkedItemPosition) {
            T.showMsg(getApplicationContext(), "请选择绑定的家人");
            mBoundBtn.setClickable(true);
            return;
        }
        MemberBean bean = mList.get(checkedItemPosition);

        getBind(bean.getPkMember());
    }

    /**
     * Posts the member key, the fixed "Assistant" device type and the SIM number to
     * REMOVEBINDING() + IMEI + "/bind". For example, an IMEI of 123 gives a path ending in
     * "123/bind".
     */
    private void getBind(int pkMember) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap params = new HashMap();
        params.put("pkMember", pkMember+"");
        params.put("deviceType","Assistant");
        params.put("number",mSimNumber);

        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                Log.d(TAG,response);
                Log.d(TAG,mSimNumber);
                if(!TextUtils.isEmpty(response)){
                    String msg = JsonUtils.getFieldValue(response, "msg");
                    // Only a msg field equal to "bindSuccess" counts as bound. Any other msg, an
                    // empty body or a network error shows the same already-bound message and
                    // re-enables the button.
                    if(TextUtils.equals(msg,"bindSuccess")){
                        bean = MyApplication.getUserBean();
                        // Navigates through ARouter to the "/library/我的设备" route with CLEAR_TOP,
                        // and the button stays disabled on this path.
                        ARouter.getInstance().build("/library/我的设备").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                    }else{
                        T.showMsg(BoundSuccessActivity.this,"该设备已绑定过会员");
                        mBoundBtn.setClickable(true);
                    }
                }else{
                    T.showMsg(BoundSuccessActivity.this,"该设备已绑定过会员");
                    mBoundBtn.setClickable(true);
                }

            }
            @Override
            public void onError(int errorcode, String msg) {
                dialog.dismiss();
                T.showMsg(BoundSuccessActivity.this,"该设备已绑定过会员");
                mBoundBtn.setClickable(true);
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.REMOVEBINDING() + mIMEInumber + "/bind", params, HttpRequest.HttpMethod.POST,parser);

    }

    private void showBoundRegular() {
        Intent intent = new Intent(BoundSuccessActivity.this, BoundRegularActivity.class);
        startActivity(intent);
    }

    /**
     * Returns to AddEquipmentActivity and, through CLEAR_TOP, finishes the screens stacked above
     * it.
     */
    private void backAddEnquirmentActivity() {
        Intent intent = new Intent(BoundSuccessActivity.this, AddEquipmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Called from the member-load callback when the list comes back empty, giving the user a way
     * to create a member before binding.
     */
    public void showAddMemberDialog() {
        AddMemberDialog addMemberDialog = new AddMemberDialog(BoundSuccessActivity.this);
        addMemberDialog.showDialog();
    }
}
