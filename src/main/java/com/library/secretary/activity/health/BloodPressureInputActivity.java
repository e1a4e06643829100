/*
 * Collects systolic pressure, diastolic pressure and heart rate as typed by the user and posts
 * them together to the health data endpoint. submit requires both pressure fields, builds indexed
 * form fields for each non-empty value, and sends them through RequestManager with this activity
 * as the response parser. onSuccess shows the server's "msg", or a default message, and closes the
 * screen. onError shows a fixed failure toast and leaves the screen and its entered values in
 * place.
 */
package com.library.secretary.activity.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * 血压录入：手动填写收缩压、舒张压和心率
 */
public class BloodPressureInputActivity extends CeleryBaseActivity implements View.OnClickListener, IResponseParser {

    private EditText mSsyEt;
    private EditText mSzyEt;
    private EditText mXlEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_input);
        ((TextView) findViewById(R.id.title)).setText("血压录入");
        findViewById(R.id.imageback).setOnClickListener(this);
        findViewById(R.id.bp_input_submit_btn).setOnClickListener(this);
        mSsyEt = (EditText) findViewById(R.id.ssy_et);
        mSzyEt = (EditText) findViewById(R.id.szy_et);
        mXlEt = (EditText) findViewById(R.id.xl_et);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageback) {
            finish();
        } else if (id == R.id.bp_input_submit_btn) {
            submit();
        }
    }

    private void submit() {
        String ssy = mSsyEt.getText().toString().trim();
        String szy = mSzyEt.getText().toString().trim();
        String xl = mXlEt.getText().toString().trim();
        // Heart rate is optional; only the two pressure fields must be filled in.
        if (TextUtils.isEmpty(ssy) || TextUtils.isEmpty(szy)) {
            T.showMsg(this, "请输入收缩压和舒张压");
            return;
        }
        // All entries share one creation time in milliseconds.
        String time = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        // 收缩压 2，舒张压 4，心率 3
        String[][] items = {{ssy, "2"}, {szy, "4"}, {xl, "3"}};
        // n counts only the entries that are sent, so the indexes stay contiguous: with heart rate
        // empty, only listsParams[0] and listsParams[1] are posted.
        int n = 0;
        for (String[] item : items) {
            if (TextUtils.isEmpty(item[0])) {
                continue;
            }
            // Each entry repeats the member key from MyApplication.pKmember and marks its source
            // as Manual.
            params.put("listsParams[" + n + "].member", String.valueOf(MyApplication.pKmember));
            params.put("listsParams[" + n + "].value", item[0]);
            params.put("listsParams[" + n + "].source", "Manual");
            params.put("listsParams[" + n + "].examDataItem", item[1]);
            params.put("listsParams[" + n + "].createDate", time);
            n++;
        }
        new RequestManager().requestXutils(this, BaseConfig.ADDHEALTH(), params, HttpRequest.HttpMethod.POST, this);
    }

    @Override
    public void onSuccess(String result) {
        String msg = JsonUtils.getFieldValue(result, "msg");
        // Falls back to the prompt_success string when the response has no msg field.
        T.showMsg(this, TextUtils.isEmpty(msg) ? getString(R.string.prompt_success) : msg);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        T.showMsg(this, "添加失败!");
    }
}
