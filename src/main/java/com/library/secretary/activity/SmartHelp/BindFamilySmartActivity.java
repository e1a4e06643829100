/*
 * Lists the user's family addresses and binds a device, identified by the "pkMemberDevice" intent
 * extra, to the address the user checks. onCreate builds the views and calls loadMember, whose GET
 * result is parsed in the network callback and passed to handler, which refills mList and sets a
 * new adapter. The bind button opens the naming dialog; its confirm stores alias, disables the
 * button and calls boundDevice, which reads the checked row and has getBind POST the device and
 * alias to that address. A "绑定" status navigates away with CLEAR_TOP, while an empty address list
 * opens AddMemberDialog instead.
 */
package com.library.secretary.activity.SmartHelp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.AddEquipmentActivity;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.SmartResponse;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.SmartAddressMemberAdapter;
import com.library.secretary.entity.SmartAddressListBean;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.AddMemberDialog;
import com.library.secretary.widget.DefineSmartHelpNameDialog;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindFamilySmartActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = BindFamilySmartActivity.class.getSimpleName();

    /**
     * Value of Message.what that handler treats as a loaded address list; handler ignores any
     * other value.
     */
    private static final int LOAD_MEMBER_SUCCESS = 0;
    /**
     * Name typed into the naming dialog, set in onConfirm and read by boundDevice; while it is
     * null no bind request is sent.
     */
    private String alias;

    private ListView mSmartAddressListView;
    /**
     * Backing list shared by the adapter and boundDevice; a checked ListView position is used
     * directly as an index into it.
     */
    private List<SmartAddressListBean> mList = new ArrayList<>();
    private Context mContext;
    private DefineSmartHelpNameDialog definedialog;

    private Button mBoundBtn;
    private TextView mDeviceClose;
    /**
     * Sent as "memberDevice"; if the extra is absent, the string concatenation in getBind sends
     * the text "null".
     */
    private String pkMemberDevice;
    private TextView mRegularTv;
    private UserBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_bind_smart_family);
        pkMemberDevice = getIntent().getStringExtra("pkMemberDevice");
        // The views must exist before loadMember, because handler later puts the adapter on
        // mSmartAddressListView.
        initView();
        loadMember();
    }


    private void loadMember() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        Map<String, String> params = new HashMap();
        // The organization key is sent only when the user has an organization; otherwise the
        // request goes out without "pkOrg".
        if (MyApplication.getUserBean().getCommonUser().getOrganization() != null) {
            params.put("pkOrg", MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization() + "");
        }
        // The server is asked only for these nested fields, including
        // contactAddress.pkContactAddress, which getBind later puts in the bind URL.
        params.put("fetchProperties",
                "contactAddress.address.fullName,contactAddress.communityData.name,contactAddress.buildingNumber," +
                        "contactAddress.unitNumber,contactAddress.doorNumber,contactAddress.detailAddress,contactAddress.pkContactAddress," +
                        "repeatAddress.pkContactAddress,members.nickName,members.member.personalInfo.name,members.member.pkMember," +
                        "members.pkMemberContacts,members.contacts.pkContacts");
        IResponseParser responseParser = new IResponseParser() {

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "loadMember :: onSuccess----------------");
                Log.d(TAG, result);
                List<SmartAddressListBean> list;
                try {
                    // An empty body or an empty JSON array means no addresses, so the user is
                    // asked to add a member; mList and the adapter are left as they were.
                    if ("".equals(result) || "[]".equals(result)) {
                        showAddMemberDialog();
                    } else {
                        // The TypeToken keeps the element type of the list; malformed JSON throws
                        // JsonSyntaxException, which is caught below.
                        list = JsonUtils.getGson().fromJson(result, new TypeToken<List<SmartAddressListBean>>() {
                        }.getType());
                        // The parsed list goes through handler so that mList and the adapter are
                        // changed in handleMessage on the handler's thread.
                        Message message = handler.obtainMessage();
                        message.what = LOAD_MEMBER_SUCCESS;
                        message.obj = list;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    T.showMsg(BindFamilySmartActivity.this, "服务器错误");
                    e.printStackTrace();
                }

                // Reached after every outcome of onSuccess, including a parse failure, so the
                // progress dialog never stays open.
                dialog.dismiss();

            }


            @Override
            public void onError(int errorCode, String msg) {
                Log.d(TAG, "loadMember :: onError----------------");
                Log.d(TAG, "errorcode ::" + errorCode);
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + errorCode);
                dialog.dismiss();
            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GETSMARTMEMBERLIST(), params, HttpRequest.HttpMethod.GET, responseParser);
    }

    /**
     * Handler created with the no-argument constructor, so it runs on the thread that creates the
     * activity.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_MEMBER_SUCCESS) {
                List<SmartAddressListBean> list = (List<SmartAddressListBean>) msg.obj;
                // Clearing and refilling keeps the same mList object that boundDevice indexes, so
                // list positions and mList always match.
                mList.clear();
                mList.addAll(list);
                // A fresh adapter is set for each loaded list.
                SmartAddressMemberAdapter adapter = new SmartAddressMemberAdapter(BindFamilySmartActivity.this, mList);
                mSmartAddressListView.setAdapter(adapter);
            }
        }
    };

    private void initView() {
        mSmartAddressListView = (ListView) findViewById(R.id.family_member_lv);
        mDeviceClose = (TextView) findViewById(R.id.bound_device_close_tv);
        mDeviceClose.setOnClickListener(this);
        mBoundBtn = (Button) findViewById(R.id.id_agree_bound_btn);
        mBoundBtn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close text returns to AddEquipmentActivity instead of just finishing this screen.
        if (id == R.id.bound_device_close_tv) {
            backAddEnquirmentActivity();
        } else if (id == R.id.id_agree_bound_btn) {
            // The dialog is created first so definedialog is non-null when the listener is
            // attached on the next line.
            showDefineSmartNameDialog();
            definedialog.setmOnButtonClickListenter(new DefineSmartHelpNameDialog.OnButtonClickListenter() {
                @Override
                public void onConfirm() {
                    alias = definedialog.getAlias();
                    Log.e(TAG, "onConfirm: " + alias);
                    // The button stays unclickable while the bind request runs. getBind's failure
                    // paths, boundDevice with nothing checked and onCancel make it clickable again.
                    mBoundBtn.setClickable(false);
                    boundDevice();
                }

                @Override
                public void onCancel() {
                    mBoundBtn.setClickable(true);
                }
            });
        }
    }

    private void boundDevice() {
        // ListView returns -1 (INVALID_POSITION) when no row is checked.
        int checkedItemPosition = mSmartAddressListView.getCheckedItemPosition();
        Log.d(TAG, "checkedItemPosition:" + checkedItemPosition + "mList.size " + mList.size()
                + "BaseConfig.BOUND_SMART_DEVICE_URL():" + BaseConfig.SMART_BIND_ADDRESS());

        if (-1 == checkedItemPosition) {
            T.showMsg(getApplicationContext(), "请选择绑定的家人");
            mBoundBtn.setClickable(true);
            return;
        }

        // Position 2, for example, selects mList.get(2); only its pkContactAddress is sent, and
        // only when an alias exists.
        SmartAddressListBean bean = mList.get(checkedItemPosition);
        if (alias != null) {
            getBind(bean.getContactAddress().getPkContactAddress(), alias);
        }

    }


    private void getBind(int pkContactAddress, String alias) {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        Map<String, String> params = new HashMap();
        // Empty-string concatenation turns the device key into a form value.
        params.put("memberDevice", "" + pkMemberDevice);
        params.put("alias", alias);
        IResponseParser responseParser = new IResponseParser() {

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Log.e(TAG, result);
                if (!TextUtils.isEmpty(result)) {
                    // The reply is mapped to SmartResponse; only the text of its bind status
                    // decides the outcome.
                    SmartResponse response = (SmartResponse) JsonUtils.jsonToObj(result, SmartResponse.class);
                    String value = response.getBindStatus().getValue();
                    // Only the exact value "绑定" counts as success. The button is not re-enabled
                    // then, because the app navigates to the devices page.
                    if (TextUtils.equals(value, "绑定")) {
                        bean = MyApplication.getUserBean();
                        ARouter.getInstance()
                                .build("/library/我的设备")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation();
                    } else {
                        T.showMsg(BindFamilySmartActivity.this, "绑定失败");
                        mBoundBtn.setClickable(true);
                    }
                } else {
                    T.showMsg(BindFamilySmartActivity.this, "绑定失败");
                    mBoundBtn.setClickable(true);
                }
            }


            @Override
            public void onError(int errorCode, String msg) {
                dialog.dismiss();
                mBoundBtn.setClickable(true);
            }
        };

        RequestManager requestManager = new RequestManager();
        // The address key is appended to the base URL; for example, key 15 posts to
        // SMART_BIND_ADDRESS() followed by "15".
        requestManager.requestXutils(this, BaseConfig.SMART_BIND_ADDRESS() + pkContactAddress, params, HttpRequest.HttpMethod.POST, responseParser);
    }

    /**
     * CLEAR_TOP finishes any activities above an existing AddEquipmentActivity in the task instead
     * of stacking a new copy on top.
     */
    private void backAddEnquirmentActivity() {
        Intent intent = new Intent(BindFamilySmartActivity.this, AddEquipmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Called from the loadMember callback when the user has no addresses to bind to.
     */
    public void showAddMemberDialog() {
        AddMemberDialog addMemberDialog = new AddMemberDialog(this);
        addMemberDialog.showDialog();
    }

    /**
     * Each call replaces definedialog, so onClick attaches the listener to the dialog that was
     * just shown.
     */
    public void showDefineSmartNameDialog() {
        definedialog = new DefineSmartHelpNameDialog(this);
        definedialog.showDialog();
    }
}
