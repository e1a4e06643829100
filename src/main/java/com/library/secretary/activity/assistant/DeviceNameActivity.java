/*
 * Lets the user edit one device setting, chosen by the "Sources" extra: a device name (assistant
 * or smart watch), the SIM number, the emergency number or the one-key service number. onCreate
 * reads the device bean, the current value ("assistant") and the source label from the intent,
 * sets the title, hint and input type, and attaches the matching save handler to the save label.
 * Each handler builds a String-to-String form map from the edit field and posts it through
 * RequestManager.requestXutils to a BaseConfig URL, usually built from the device uid. Name, SIM
 * and phone saves that succeed return to SetUpActivity with the bean, while the watch saves just
 * finish.
 */
package com.library.secretary.activity.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * Description:----设备名称
 */
public class DeviceNameActivity extends CeleryBaseActivity {
    /**
     * tv_bs is the hint line above the input; only the SIM and phone branches change its text.
     */
    private TextView title, tv_save, tv_bs;
    private ImageView back;
    private EditText editText_hard;
    /**
     * Device record passed as "MechanismBean"; every save except the watch emergency number builds
     * its URL from getMemberDevice().getUid().
     */
    private MechanismBean.DeviceMemsBean bean;
    /**
     * assis is the current value used to prefill the field; sources selects which of the branches
     * in onCreate is used.
     */
    private String assis, sources;
    /**
     * True only when the launching intent's action is "com.evvirio.secretary.watch". It decides
     * where the emergency number is saved.
     */
    private boolean isWatch = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_name);
        // The views must be looked up before the branches below, because every branch writes to
        // title, editText_hard or tv_save.
        initializationUI();
        Intent intent = this.getIntent();
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), "com.evvirio.secretary.watch")) {
                isWatch = true;
            }
            bean = (MechanismBean.DeviceMemsBean) intent.getSerializableExtra("MechanismBean");
            assis = intent.getStringExtra("assistant");
            sources = intent.getStringExtra("Sources");
        }

        // Sources is compared with two string resources and three literal labels. A value that
        // matches none of them leaves tv_save visible but with no click listener, so tapping it
        // does nothing.
        if (sources.equals(DeviceNameActivity.this.getString(R.string.assistant_title))) {
            editText_hard.setText(assis);
            // An empty current name falls back to the assistant title string as the default text.
            if (TextUtils.isEmpty(assis))
                editText_hard.setText(DeviceNameActivity.this.getString(R.string.assistant_title));
            title.setText("设备名称");
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDatealias();
                    // The save label is disabled and greyed while the alias request runs;
                    // getDatealias re-enables it and sets it back to black on every failure path.
                    tv_save.setClickable(false);
                    tv_save.setTextColor(getResources().getColor(R.color.resultdatecolor));
                }
            });
        } else if (sources.equals(DeviceNameActivity.this.getString(R.string.smartWatch))) {
            editText_hard.setText(assis);
            if (TextUtils.isEmpty(assis))
                editText_hard.setText(DeviceNameActivity.this.getString(R.string.assistant_title));
            title.setText("设备名称");
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the new name to the watch endpoint; see saveWatchName.
                    saveWatchName();
                }
            });
        } else if (sources.equals("SIM卡号")) {
            title.setText("设备SIM卡");
            tv_bs.setText("请输入插入设备的SIM卡号码");
            editText_hard.setText(assis);
            // TYPE_CLASS_PHONE brings up the phone keypad for the SIM number.
            editText_hard.setInputType(InputType.TYPE_CLASS_PHONE);
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number must pass PhoneUtils.isChinaMobileNumber; otherwise a toast is
                    // shown and nothing is sent.
                    if (!PhoneUtils.isChinaMobileNumber(editText_hard.getText().toString()))
                        T.showMsg(DeviceNameActivity.this, "请输入正确的手机号!");
                    else {
                        getData();
                        tv_save.setClickable(false);
                        tv_save.setTextColor(getResources().getColor(R.color.resultdatecolor));
                    }
                }
            });
        } else if (sources.equals("紧急求助电话")) {
            title.setText("紧急求助电话");
            tv_bs.setText("请输入紧急求助电话");
            editText_hard.setText(assis);
            // The emergency number is shown in the rad_sos colour and is saved without the
            // mobile-number check that the SIM and service branches apply.
            editText_hard.setTextColor(getResources().getColor(R.color.rad_sos));
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // isWatch (set from the intent action) decides between the watch endpoint,
                        // keyed by pkMemberDeviceMember, and savePhone, keyed by the device uid.
                        if (!isWatch)
                            savePhone();
                        else
                            setUpWatchPhone();
                }
            });

        } else if (sources.equals("一键服务电话")) {
            title.setText("一键服务电话");
            tv_bs.setText("请输入一键服务电话");
            // Uses the same phone keypad and mobile-number check as the SIM branch, but the field
            // is not prefilled from assis.
            editText_hard.setInputType(InputType.TYPE_CLASS_PHONE);
            editText_hard.setTextColor(getResources().getColor(R.color.lv_sos));
            tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PhoneUtils.isChinaMobileNumber(editText_hard.getText().toString()))
                        T.showMsg(DeviceNameActivity.this, "请输入正确的手机号!");
                    else
                        savePhone();

                }
            });
        }
    }

    private void saveWatchName() {
        // The progress dialog covers the request and is dismissed in both callbacks before any
        // other UI work.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> parMap = new HashMap<>();
        parMap.put("name", editText_hard.getText().toString());
        String uid = bean.getMemberDevice().getUid();
        // Path is the watch-name base plus uid plus "/savedevice"; for uid "123" that is
        // SAVE_WATVH_NAME() + "123/savedevice".
        final String path = BaseConfig.SAVE_WATVH_NAME() + uid + "/savedevice";
        new RequestManager().requestXutils(this, path, parMap, HttpRequest.HttpMethod.POST, new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                dialog.dismiss();
                // The response body is not inspected: any onSuccess call counts as saved and
                // closes the screen.
                T.showMsg(DeviceNameActivity.this, "保存成功");
                DeviceNameActivity.this.finish();
            }

            @Override
            public void onError(int errorType, String error) {
                dialog.dismiss();
                Log.d("DeviceNameActivity", errorType + "");
                // Restores the save label in case a caller disabled it before sending.
                tv_save.setClickable(true);
                tv_save.setTextColor(getResources().getColor(R.color.black));
                T.showMsg(DeviceNameActivity.this, "修改失败");
            }
        });
    }

    private void setUpWatchPhone() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> parMap = new HashMap<>();
        // The + "" turns the member-device key into a String, because the parameter map only holds
        // String values.
        parMap.put("pkMemberDeviceMember", bean.getPkMemberDeviceMember() + "");
        parMap.put("sosMobile", editText_hard.getText().toString());
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                dialog.dismiss();
                // An empty body is treated as a failure; any non-empty body counts as success
                // without being parsed.
                if (!TextUtils.isEmpty(data)) {
                    Log.d("DeviceNameActivity", data);
                    T.showMsg(DeviceNameActivity.this, "修改成功");
                    DeviceNameActivity.this.finish();
                } else
                    T.showMsg(DeviceNameActivity.this, "修改失败");
            }

            @Override
            public void onError(int errorType, String error) {
                dialog.dismiss();
                Log.d("DeviceNameActivity", errorType + "");
                T.showMsg(DeviceNameActivity.this, "修改失败");
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.SAVE_WATCH_PHONE(),
                parMap, HttpRequest.HttpMethod.POST, iResponseParser);
    }

    /**
     * Shared by the emergency and one-key service branches. Sources picks both the parameter name
     * and the endpoint, and both requests use the same response handler.
     */
    private void savePhone() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        String uid = bean.getMemberDevice().getUid();
        HashMap<String, String> parMap = new HashMap<>();

        // pkOrg comes from the string resource when it is non-empty. Otherwise it comes from the
        // logged-in user's organisation when both the user and the organisation exist. If neither
        // source yields a value, pkOrg is left out.
        if (!TextUtils.isEmpty(getString(R.string.pkOrg)))
            parMap.put("pkOrg", getString(R.string.pkOrg));
        else if (MyApplication.getUserBean().getCommonUser() != null &&
                MyApplication.getUserBean().getCommonUser().getOrganization() != null)
            parMap.put("pkOrg",
                    "" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
        // The value is sent as "sosPhone" for the emergency number and as "helpPhone" for every
        // other source.
        if (sources.equals("紧急求助电话")) {
            parMap.put("sosPhone", editText_hard.getText().toString());
        } else
            parMap.put("helpPhone", editText_hard.getText().toString());

        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                dialog.dismiss();
                if (!TextUtils.isEmpty(data)) {
                    Log.d("DeviceNameActivity", data);
                    String success = JsonUtils.getFieldValue(data, "success");
                    String errorMsg = JsonUtils.getFieldValue(data, "errorMsg");
                    // Success needs the JSON "success" field to equal the string "true"; otherwise
                    // the server's "errorMsg" text is shown and the screen stays open.
                    if (TextUtils.equals(success, "true")) {
                        Intent intent = new Intent(DeviceNameActivity.this, SetUpActivity.class);
                        intent.putExtra("Bean", bean);
                        // CLEAR_TOP with SINGLE_TOP returns to the existing SetUpActivity (kept, with
                        // its extras) and finishes the screens above it, this one included.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else
                        T.showMsg(DeviceNameActivity.this, errorMsg);
                } else
                    T.showMsg(DeviceNameActivity.this, "修改失败");
            }

            @Override
            public void onError(int errorType, String error) {
                dialog.dismiss();
                Log.d("DeviceNameActivity", errorType + "");
                T.showMsg(DeviceNameActivity.this, "修改失败");
            }
        };
        // Each endpoint is its base URL followed directly by the uid, and it matches the parameter
        // name chosen above.
        if (sources.equals("紧急求助电话")) {

            new RequestManager().requestXutils(this, BaseConfig.SAVE_SOS() + uid,
                    parMap, HttpRequest.HttpMethod.POST, iResponseParser);
        } else
            new RequestManager().requestXutils(this, BaseConfig.SAVE_HELP() + uid,
                    parMap, HttpRequest.HttpMethod.POST, iResponseParser);
    }

    /**
     * 初始化
     */
    private void initializationUI() {
        // Looks up the shared header views and the input field that every branch of onCreate
        // configures.
        tv_bs = (TextView) findViewById(R.id.tv_bs);
        title = (TextView) findViewById(R.id.title);
        tv_save = (TextView) findViewById(R.id.tvsave);
        back = (ImageView) findViewById(R.id.imageback);
        editText_hard = (EditText) findViewById(R.id.editText_hard);
        tv_save.setText("保存");
        tv_save.setVisibility(View.VISIBLE);
        // Back closes the screen without saving anything.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceNameActivity.this.finish();
            }
        });
    }

    /**
     * 保存SIM卡号码
     */
    private void getData() {
        //map数据进行请求网络数据
        HashMap<String, String> parMap = new HashMap<>();
        // Sends the SIM number as "number" to the uid's "/updatesimnumber" path. Success needs the
        // JSON "msg" field to equal "success". Every other outcome re-enables the save label that
        // onCreate disabled.
        parMap.put("number", editText_hard.getText().toString());
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    String fieldValue = JsonUtils.getFieldValue(data, "msg");
                    // On success, returns to SetUpActivity with the same CLEAR_TOP | SINGLE_TOP
                    // flags that savePhone uses.
                    if (TextUtils.equals(fieldValue, "success")) {
                        Intent intent = new Intent(DeviceNameActivity.this, SetUpActivity.class);
                        intent.putExtra("Bean", bean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        tv_save.setClickable(true);
                        tv_save.setTextColor(getResources().getColor(R.color.black));
                        T.showMsg(DeviceNameActivity.this, "修改失败");
                    }
                } else {
                    tv_save.setClickable(true);
                    tv_save.setTextColor(getResources().getColor(R.color.black));
                    T.showMsg(DeviceNameActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(int errorType, String error) {
                Log.d("DeviceNameActivity", errorType + "");
                tv_save.setClickable(true);
                tv_save.setTextColor(getResources().getColor(R.color.black));
                T.showMsg(DeviceNameActivity.this, "修改失败");
            }
        };
        // The path is REMOVEBINDING() + uid + "/updatesimnumber", so for uid "123" the suffix is
        // "123/updatesimnumber".
        new RequestManager().requestXutils(this, BaseConfig.REMOVEBINDING() + bean.getMemberDevice().getUid() + "/updatesimnumber",
                parMap, HttpRequest.HttpMethod.POST, iResponseParser);
    }


    /**
     * 保存设备名称
     */
    private void getDatealias() {
        // Sends the new alias together with the device's own deviceType to the uid's
        // "/updatealias" path.
        HashMap<String, String> parMap = new HashMap<>();
        parMap.put("alias", editText_hard.getText().toString());
        parMap.put("deviceType", bean.getMemberDevice().getDeviceType());
        IResponseParser iResponseParser = new IResponseParser() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    Log.d("DeviceNameActivity", data);
                    String fieldValue = JsonUtils.getFieldValue(data, "msg");
                    // Uses the same "msg" == "success" rule as getData; every failure branch
                    // restores the save label.
                    if (TextUtils.equals(fieldValue, "success")) {
                        Intent intent = new Intent(DeviceNameActivity.this, SetUpActivity.class);
                        intent.putExtra("Bean", bean);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        tv_save.setClickable(true);
                        tv_save.setTextColor(getResources().getColor(R.color.black));
                        T.showMsg(DeviceNameActivity.this, "修改失败");
                    }
                } else {
                    tv_save.setClickable(true);
                    tv_save.setTextColor(getResources().getColor(R.color.black));
                    T.showMsg(DeviceNameActivity.this, "修改失败");
                }
            }

            @Override
            public void onError(int errorType, String error) {
                Log.d("DeviceNameActivity", errorType + "");
                tv_save.setClickable(true);
                tv_save.setTextColor(getResources().getColor(R.color.black));
                T.showMsg(DeviceNameActivity.this, "修改失败");
            }
        };
        // The path shares the REMOVEBINDING() base with getData and differs only in the
        // "/updatealias" suffix.
        new RequestManager().requestXutils(this,
                BaseConfig.REMOVEBINDING() + bean.getMemberDevice().getUid() + "/updatealias",
                parMap, HttpRequest.HttpMethod.POST, iResponseParser);
    }
}
