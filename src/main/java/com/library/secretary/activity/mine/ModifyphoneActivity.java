/*
 * Lets the user ask for a verification code for a new phone number and then submit that number
 * together with the code. getCode and submit both check the fields through judgeEmpty and build a
 * POST body with getParams. Before each request they set requestType, so the shared onSuccess and
 * onError callbacks know which request answered. A successful code request starts a countdown that
 * keeps the get-code label unclickable until it finishes. isSubmit blocks a second submit until a
 * response arrives.
 */
package com.library.secretary.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.RegisterActivity;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.utils.TimeCount;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class ModifyphoneActivity extends BaseActivity implements IResponseParser {

    @Override
    protected void init() {
        layoutId = R.layout.activity_modifyphone;
    }

    @Override
    protected void initView() {
        setTitle(R.string.modiypwd);
        editPhone = (EditText) findViewById(R.id.editphone);
        tvgetCode = (TextView) findViewById(R.id.getcode);
        editCode = (EditText) findViewById(R.id.editcode);
        btnsubmit = (Button) findViewById(R.id.btn_submit);
        // Counts down 60000 ms in 1000 ms steps; the listener set in addListener turns each step's
        // remaining time into a seconds label.
        timeCount = new TimeCount(60000L, 1000L);
    }

    @Override
    protected void addListener() {
        btnsubmit.setOnClickListener(this);
        tvgetCode.setOnClickListener(this);
        timeCount.setOnTimeCountListener(new RegisterActivity.TimeCountListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                tvgetCode.setClickable(false);
                // Integer division drops the fraction, so 59400 ms left shows as 59 followed by
                // the tips text.
                tvgetCode.setText((millisUntilFinished / 1000) + getString(R.string.time_count_tips));
            }

            @Override
            public void onFinish() {
                tvgetCode.setText(R.string.reget);
                tvgetCode.setClickable(true);
            }
        });
    }

    @Override
    public void operation() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id ==R.id.btn_submit) {
            submit();
        } else if (id ==R.id.getcode) {
            getCode();
        }

    }

    EditText editPhone;
    TextView tvgetCode;
    EditText editCode;
    Button btnsubmit;
    /**
     * 0 means a code request and 1 means a submit; the field holds one value, so a callback is
     * read as belonging to whichever request was started last.
     */
    int requestType = 0;
    private boolean isSubmit = false;
    private TimeCount timeCount;

    /**
     * Returns false at the first failing check, after showing its message and focusing that field;
     * the code field is checked only when ifSubmit is true, because asking for a code needs just a
     * valid phone number.
     */
    private boolean judgeEmpty(boolean ifSubmit) {
        if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
            T.showMsg(this, R.string.promptphoneempty);
            editPhone.requestFocus();
            return false;
        }
        if (!PhoneUtils.isChinaMobileNumber(editPhone.getText().toString().trim())) {
            T.showMsg(this, R.string.prompt_geshibuzhengque);
            editPhone.requestFocus();
            return false;
        }
        if (ifSubmit) {
            if (TextUtils.isEmpty(editCode.getText().toString().trim())) {
                T.showMsg(this, R.string.promptcodeempty);
                editCode.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Both requests send the phone and a fixed openid; a submit adds the entered code, while a
     * code request sends source=change instead.
     */
    private HashMap<String, String> getParams(boolean isSubmit) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", editPhone.getText().toString().trim());
        map.put("openid", "1");
        if (isSubmit) {
            map.put("validatecode", editCode.getText().toString().trim());
        } else {
            map.put("source", "change");
        }
        return map;
    }

    private void getCode() {
        if (!judgeEmpty(false))
            return;
        requestType = 0;
        new RequestManager().requestXutils(this, BaseConfig.GETCODE(), getParams(false), HttpRequest.HttpMethod.POST, this);
    }

    private void submit() {
        if (!judgeEmpty(true))
            return;
        // The guard comes after validation, so input that fails validation never sets the flag and
        // the user can retry at once.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        requestType = 1;
        new RequestManager().requestXutils(this, BaseConfig.MODIFYPHONE(), getParams(true), HttpRequest.HttpMethod.POST, this);
    }

    @Override
    public void onSuccess(String str) {
        switch (requestType) {
            case 0:
                T.showMsg(this, R.string.prompt_sendsuccess);
                timeCount.start();
                break;
            case 1:
                T.showMsg(this, R.string.prompt_modifypwd);
                finish();
                break;
        }
        // Cleared after either kind of success, so the next submit is allowed once a response has
        // arrived.
        isSubmit = false;
    }

    @Override
    public void onError(int code, String str) {
        // Cleared first so a failed submit can be sent again.
        isSubmit = false;
        if (requestType == 0) {
            // Code 600 on a code request gets its own message and re-enables the label; every
            // other code is handed to T.show.
            if (code == 600) {
                tvgetCode.setClickable(true);
                T.showMsg(this, getResources().getString(R.string.prompt_cishoujihaozhuce));
            } else
                T.show(code, this);
        } else if (requestType == 1) {
            // On a submit, code 600 is reported as a wrong verification code.
            if (code == 600) {
                tvgetCode.setClickable(true);
                T.showMsg(this, getResources().getString(R.string.prompt_codeerror));
            } else
                T.show(code, this);
        }
    }

}
