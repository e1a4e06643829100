/*
 * Runs the phone-number sign-up screen: the user requests a verification code, then submits phone,
 * code and password, and on success is sent to the login screen. getCode and submit both validate
 * with judgeEmpty, build a form with getParams, set requestType and disable the submit button
 * before posting. onSuccess and onError read requestType to tell which request replied, and both
 * re-enable the button. A successful code request starts timeCount, whose listener keeps the code
 * button locked and shows the remaining seconds until it finishes. The cancel and login links
 * route back to LoginActivity or Guide2Activity.
 */
package com.library.secretary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.library.secretary.R;
import com.library.secretary.activity.my.Guide2Activity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.utils.TimeCount;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Set;

public class RegisterActivity extends CeleryBaseActivity implements View.OnClickListener, IResponseParser {
    private EditText editaccount, editpwd, editcode;
    private Button btnCode, btnComplete;
    private TextView cancel, tvright, tipstitle, titlepath, registertips;
    /**
     * 0 marks a pending code request and 1 a pending registration; both callbacks branch on it, so
     * it must be set before each request is sent.
     */
    int requestType = 0;
    private String action;
    /**
     * Set to this instance in onCreate, after init, and cleared in onDestroy.
     */
    public static Activity register;
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        // The launching intent's action decides where cancel returns: "login" goes back to
        // LoginActivity, and anything else, including null, goes to Guide2Activity.
        action = getIntent().getAction();
        // The timer must exist before addListener attaches its listener and before onDestroy
        // cancels it. onTick divides the remaining milliseconds by 1000 with integer division, so
        // 42500 shows as 42 followed by the countdown tip text.
        timeCount = new TimeCount(60000, 1000);
        init();
        register = this;
        addListener();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating btnCode after the screen is
        // gone. The static reference is cleared only when it still points here, so a newer
        // instance keeps its own.
        timeCount.cancel();
        if (register == this) {
            register = null;
        }
        super.onDestroy();
    }

    private void init() {
        tipstitle = (TextView) findViewById(R.id.tipstitle);
        tipstitle.setText(R.string.prompt_rgtitile);
        tvright = (TextView) findViewById(R.id.tvright);
        cancel = (TextView) findViewById(R.id.cancel);
        registertips = (TextView) findViewById(R.id.registertips);
        btnCode = (Button) findViewById(R.id.btnregistercode);
        btnComplete = (Button) findViewById(R.id.btnregister);
        editpwd = (EditText) findViewById(R.id.editnewpwd);
        editaccount = (EditText) findViewById(R.id.editforgetaccount);
        editcode = (EditText) findViewById(R.id.editforgetcode);
        titlepath = (TextView) findViewById(R.id.titlepath);
        // SplashActivity reads the same stored path map to choose the server. An empty "show"
        // entry hides the path label; otherwise its "address" entry is displayed.
        HashMap<String, String> pathMap = ShareImpel.getPathShow(this);
        if (pathMap.get("show").equals("")) {
            titlepath.setVisibility(View.GONE);
        } else {
            titlepath.setVisibility(View.VISIBLE);
            titlepath.setText(pathMap.get("address"));
        }
    }

    protected void addListener() {
        btnComplete.setOnClickListener(this);
        btnCode.setOnClickListener(this);
        cancel.setOnClickListener(this);
        tvright.setOnClickListener(this);
        registertips.setOnClickListener(this);
        timeCount.setOnTimeCountListener(new TimeCountListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability is reset on every tick, so the code button stays locked for the
                // whole countdown.
                btnCode.setClickable(false);
                btnCode.setText(millisUntilFinished / 1000 + getString(R.string.time_count_tips));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is relabelled and unlocked so that a new
                // code can be requested.
                btnCode.setText(R.string.reget);
                btnCode.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnregister) {
            submit();
        } else if (id == R.id.btnregistercode) {
            getCode();
        } else if (id == R.id.tvright) {
            Intent intent = new Intent(this, LoginActivity.class);
            // If a LoginActivity is already in the task, CLEAR_TOP reuses it and removes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.cancel) {
            // Any earlier login screen is finished first, so the one started below is the only
            // copy. isDestroyed avoids calling finish on an instance that is already torn down.
            if (null != LoginActivity.loginActivity && !LoginActivity.loginActivity.isDestroyed()) {
                LoginActivity.loginActivity.finish();
            }
            if (null != action && action.equals("login")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent1 = new Intent(this, Guide2Activity.class);
                intent1.putExtra("str1", "0");
                startActivity(intent1);
            }
            finish();
        } else if (id == R.id.registertips) {
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            // The service agreement address comes from a string resource and is opened by whatever
            // app handles ACTION_VIEW for it.
            intent2.setData(Uri.parse(getResources().getString(R.string.serviceaggrement)));
            startActivity(intent2);
        }
    }

    private void submit() {
        // validate
        if (!judgeEmpty(true)) {
            return;
        }
        requestType = 1;
        // Submit stays locked until onSuccess or onError re-enables it, so a second tap cannot
        // send a duplicate registration.
        btnComplete.setClickable(false);
        RequestManager rm = new RequestManager();
        rm.requestXutils(this, BaseConfig.REGISTERORFORGET(), getParams(true), HttpRequest.HttpMethod.POST, this);
    }

    private void getCode() {
        // 验证
        if (!judgeEmpty(false)) {
            return;
        }
        requestType = 0;
        // Submit stays disabled until this reply arrives, so the reply is read as a code request.
        btnComplete.setClickable(false);
        RequestManager rm = new RequestManager();
        rm.requestXutils(this, BaseConfig.GETCODE(), getParams(false), HttpRequest.HttpMethod.POST, this);
    }

    /**
     * With flag false, only the phone is checked (non-empty, then PhoneUtils format), which is all
     * a code request needs. With flag true, the password, the code and a password longer than five
     * characters are also required. Checks run in order and stop at the first failure, which shows
     * a message and focuses that field. Values are trimmed first, so "   " counts as empty.
     */
    private boolean judgeEmpty(boolean flag) {
        if (TextUtils.isEmpty(editaccount.getText().toString().trim())) {
            T.showMsg(this, R.string.promptphoneempty);
            editaccount.requestFocus();
            return false;
        }
        if (!PhoneUtils.isChinaMobileNumber(editaccount.getText().toString().trim())) {
            T.showMsg(this, R.string.prompt_geshibuzhengque);
            editaccount.requestFocus();
            return false;
        }
        if (flag && TextUtils.isEmpty(editpwd.getText().toString().trim())) {
            T.showMsg(this, R.string.promptpwdempty);
            editpwd.requestFocus();
            return false;
        }
        if (flag && TextUtils.isEmpty(editcode.getText().toString().trim())) {
            T.showMsg(this, R.string.promptcodeempty);
            editcode.requestFocus();
            return false;
        }
        if (flag && !isPasswordValid(editpwd.getText().toString().trim())) {
            T.showMsg(this, R.string.prompt_legth);
            editpwd.requestFocus();
            return false;
        }
        return true;
    }

    // 6个字符
    private boolean isPasswordValid(String password) {
        // The trimmed length must exceed 5: "abcde" fails and "abcdef" passes.
        return password.length() > 5;
    }

    private HashMap<String, String> getParams(boolean flag) {
        // pkOrg comes from R.string.pkOrg when that string is non-empty; otherwise private_pk_org
        // is used, but only when is_private is set. With neither, the key is left out.
        boolean isPrivate = getApplicationContext().getResources().getBoolean(R.bool.is_private);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", editaccount.getText().toString().trim());
        params.put("openid", "1");
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else if (isPrivate) {
            params.put("pkOrg", getApplicationContext().getResources().getString(R.string.private_pk_org));
        }
        params.put("source", "register");
        // Only registration (flag true) sends the code and the password; a code request carries
        // just phone, openid, pkOrg and source.
        if (flag) {
            params.put("validatecode", editcode.getText().toString().trim());
            params.put("password", editpwd.getText().toString().trim());
        }
        return params;
    }

    @Override
    public void onSuccess(String s) {
        btnComplete.setClickable(true);
        switch (requestType) {
            case 0:
                T.showMsg(RegisterActivity.this, R.string.prompt_sendsuccess);
                // The countdown starts on a successful reply rather than when the request is sent,
                // so a failed send leaves the code button usable.
                timeCount.start();
                break;
            case 1:
                T.showMsg(RegisterActivity.this, R.string.prompt_registersuccess);
                // The credentials are stored and the phone number becomes the JPush alias before
                // the login screen opens. The alias callback ignores its result.
                ShareImpel.saveLogin(this, editaccount.getText().toString().trim(), editpwd.getText().toString().trim());
                setAlia();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    private void setAlia() {
        JPushInterface.setAlias(this, editaccount.getText().toString().trim(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
    }

    @Override
    public void onError(int statusCode, String text) {
        // Status 600 shows a message specific to the pending request and unlocks the code button;
        // any other status goes to T.show.
        btnComplete.setClickable(true);
        if (requestType == 1) {
            if (statusCode == 600) {
                btnCode.setClickable(true);
                T.showMsg(RegisterActivity.this, getResources().getString(R.string.prompt_codeerror));
            } else {
                T.show(statusCode, this);
            }
        } else {
            if (statusCode == 600) {
                btnCode.setClickable(true);
                T.showMsg(RegisterActivity.this, getResources().getString(R.string.prompt_cishoujihaozhuce));
            } else {
                T.show(statusCode, this);
            }
        }
    }
    /**
     * This callback pair is handed to timeCount in addListener; onTick receives the remaining
     * milliseconds.
     */
    public interface TimeCountListener {
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
