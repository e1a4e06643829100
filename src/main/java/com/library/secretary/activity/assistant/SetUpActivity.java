/*
 * Shows the settings of one bound device and lets the user edit them or unbind the device.
 * onCreate reads the device bean and online status and builds two lists: device settings and the
 * single user row. onStart calls getData each time the screen becomes visible, so edits made in
 * the screens it opens show on return. The parsed result goes through handler, which stores it in
 * setUpBean and rebuilds both adapters. onItemClick reads setUpBean and blocks rows that need it
 * until it is loaded. The unbind button posts an unbind request and, on success, routes back to
 * the device list.
 */
package com.library.secretary.activity.assistant;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.SetUpAdapter;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.SetUpBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetUpActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {

    private TextView title;
    private ImageView back;
    private ListView listview_setup;
    private ListView lv_syr;
    private Button btn_jcbd;
    /**
     * Row labels for the settings list. Their order must match the position checks in onItemClick:
     * 0 name, 1 hardware, 2 SIM, 3 SOS phone, 4 service phone.
     */
    private List<String> listSet = new ArrayList<>();
    private List<String> listSyr = new ArrayList<>();
    private SetUpAdapter adapter;
    private SetUpAdapter adapter2;
    /**
     * Null until the first getData response is parsed. onItemClick refuses rows that read it while
     * it is still null.
     */
    private SetUpBean setUpBean = null;
    private MechanismBean.DeviceMemsBean bean;
    /**
     * Device online status passed in by the caller. Positions 3 and 4 open their editors only when
     * it is non-empty and not "Offline".
     */
    private String mStatus;


    //展示获取到的数据
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each response replaces the stored bean and both adapters, so a reload in onStart
            // fully refreshes what is shown. Returning false lets the Handler's own handleMessage
            // run as well.
            setUpBean = (SetUpBean) message.obj;
            adapter = new SetUpAdapter(setUpBean, listSet, SetUpActivity.this);
            adapter2 = new SetUpAdapter(setUpBean, listSyr, SetUpActivity.this);
            listview_setup.setAdapter(adapter);
            lv_syr.setAdapter(adapter2);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        Intent intent = getIntent();
        if (intent != null) {
            bean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("Bean");
            mStatus = intent.getStringExtra("Status");
        }
        initializationUI();
        listview_setup.setOnItemClickListener(this);
        lv_syr.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than in onCreate refreshes the values after returning from
        // DeviceNameActivity or ChoiceActivity.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        int parentId = adapterView.getId();
        if (parentId == R.id.lv_setup) {
            // Positions 1 and 5 open screens that never read setUpBean, so they stay usable while
            // loading. All other rows would dereference the null bean.
            if (setUpBean == null && i != 1 && i != 5) {
                T.showMsg(this, "数据加载中，请稍后");
                return;
            }
            if (i == 0) {
                Intent intent = new Intent(SetUpActivity.this, DeviceNameActivity.class);
                intent.putExtra("MechanismBean", bean);
                intent.putExtra("Sources", getString(R.string.assistant_title));
                intent.putExtra("assistant", setUpBean.getAlias());
                startActivity(intent);
            } else if (i == 1) {
                Intent intent = new Intent(SetUpActivity.this, HardwareSetupActivity.class);
                intent.putExtra("Uid", bean.getMemberDevice().getUid());
                startActivity(intent);
            } else if (i == 2) {
                Intent intent = new Intent(SetUpActivity.this, DeviceNameActivity.class);
                intent.putExtra("MechanismBean", bean);
                intent.putExtra("Sources", "SIM卡号");
                intent.putExtra("assistant", setUpBean.getNumber());
                startActivity(intent);
            } else if (i == 3) {
                if (!TextUtils.isEmpty(mStatus) && !TextUtils.equals(mStatus, "Offline")) {
                    Intent intent = new Intent(SetUpActivity.this, DeviceNameActivity.class);
                    intent.putExtra("MechanismBean", bean);
                    // The row label, e.g. the SOS phone string, doubles as the editor screen's
                    // source title.
                    intent.putExtra("Sources", listSet.get(i));
                    intent.putExtra("assistant", setUpBean.getMemberDevice().getSosPhone());
                    startActivity(intent);
                } else {
                    T.showMsg(this, "请确认设备是否在线");
                }
            } else if (i == 4) {
                if (!TextUtils.isEmpty(mStatus) && !TextUtils.equals(mStatus, "Offline")) {
                    Intent intent = new Intent(SetUpActivity.this, DeviceNameActivity.class);
                    intent.putExtra("MechanismBean", bean);
                    intent.putExtra("Sources", listSet.get(i));
                    intent.putExtra("assistant", setUpBean.getMemberDevice().getHelpPhone());
                    startActivity(intent);
                } else {
                    T.showMsg(this, "请确认设备是否在线");
                }
            } else if (i == 5) {
                Intent intent = new Intent(SetUpActivity.this, PhoneAssistantActivity.class);
                startActivity(intent);
            }
        } else if (parentId == R.id.lv_syr) {
            // The user row hands the whole setUpBean to ChoiceActivity, so it also waits for the
            // data to load.
            if (setUpBean == null) {
                T.showMsg(this, "数据加载中，请稍后");
                return;
            }
            Intent intent = new Intent(SetUpActivity.this, ChoiceActivity.class);
            intent.putExtra("MechanismBean", bean);
            intent.putExtra("setUpBean", setUpBean);
            startActivity(intent);
        }

    }

    private void initializationUI() {
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.imageback);
        listview_setup = (ListView) findViewById(R.id.lv_setup);
        btn_jcbd = (Button) findViewById(R.id.btn_jcbd);
        btn_jcbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoveBinding();
            }
        });
        lv_syr = (ListView) findViewById(R.id.lv_syr);
        title.setText("设置");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listSet.add("设备名称");
        listSet.add("硬件信息");
        listSet.add("SIM卡号");
        listSet.add(getString(R.string.jj_sos_phone));
        listSet.add(getString(R.string.yj_service_phone));
        listSyr.add("使用人");
        // Adapters are first built here with setUpBean still null. The handler swaps in new ones
        // once data arrives.
        adapter = new SetUpAdapter(setUpBean, listSet, this);
        adapter2 = new SetUpAdapter(setUpBean, listSyr, this);
        listview_setup.setAdapter(adapter);
        lv_syr.setAdapter(adapter2);
    }

    private void getData() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceType", "");
        // deviceType is sent as an empty value. fetchProperties lists the fields the adapters and
        // onItemClick read, such as alias, number and the sos and help phones.
        map.put("fetchProperties", "memberDevice.sosPhone,memberDevice.helpPhone,alias,member,member.personalInfo.name,member.pkMember,memberDevice.deviceType,memberDevice.name,memberDevice.pkMemberDevice,memberDevice.uid,number,pkMemberDeviceMember");
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                // The dialog is closed before parsing, so a parse failure still leaves no dialog,
                // only a toast.
                dialog.dismiss();
                Log.e("SetUpActivity", data);
                SetUpBean setUpBean;
                try {
                    setUpBean = JsonUtils.getGson().fromJson(data, new TypeToken<SetUpBean>() {
                    }.getType());
                    Message message = new Message();
                    message.obj = setUpBean;
                    // The bean is delivered through handler, so the adapters are replaced in
                    // handleMessage rather than in this callback.
                    handler.sendMessage(message);
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                    T.showMsg(SetUpActivity.this, "数据解析失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                Log.e("SetUpActivity", code + "");
            }
        };
        RequestManager requestManager = new RequestManager();
        String url = BaseConfig.SETUP() + bean.getMemberDevice().getUid();
        requestManager.requestXutils(this, url, map, HttpRequest.HttpMethod.GET, iResponseParser);
    }

    /**
     * 解绑设备
     */
    private void RemoveBinding() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> map = new HashMap<>();
        Log.d("SetUpActivity", bean.getMemberDevice().getUid());
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    // Only the exact message "unbindSuccess" counts as success. Any other reply
                    // just closes the dialog without a toast.
                    if (TextUtils.equals(JsonUtils.getFieldValue(data, "msg"), "unbindSuccess")) {
                        T.showMsg(SetUpActivity.this, "解除绑定成功");
                        // FLAG_ACTIVITY_CLEAR_TOP makes the router target replace the activities
                        // stacked above it when it already exists in the task.
                        ARouter.getInstance().build("/library/我的设备").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("SetUpActivity", code + ("code"));
                dialog.dismiss();
            }
        };
        RequestManager requestManager = new RequestManager();
        // Unbinding posts to REMOVEBINDING() plus the device uid plus "/unbind", with an empty
        // parameter map.
        String url = BaseConfig.REMOVEBINDING() + bean.getMemberDevice().getUid() + "/unbind";
        requestManager.requestXutils(this, url, map, HttpRequest.HttpMethod.POST, iResponseParser);
    }
}
