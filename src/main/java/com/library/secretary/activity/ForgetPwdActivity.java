/*
 * Password reset by phone. The user first requests a verification code, then submits phone, code
 * and new password through RequestManager; this activity is the response callback for both
 * requests. requestType records which request is in flight so onSuccess and onError can tell them
 * apart. isComplete blocks a second submit until a reply arrives, and a 60 second TimeCount locks
 * the code button after a code is sent. A successful reset saves the phone and new password
 * through ShareImpel and closes the screen.
 */
package com.library.secretary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.PhoneUtils;
import com.library.secretary.utils.TimeCount;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends CeleryBaseActivity implements View.OnClickListener,
        IResponseParser {
    private Button btnCode, btnComplete;
    private TimeCount timeCount;
    private EditText editpwd, editaccount, editcode;
    private TextView tipstitle, tvright, cancel, titlepath;
    /**
     * 0 for the code request and 1 for the reset submit; it is set just before each request and
     * read by the shared callbacks.
     */
    int requestType = 0;
    /**
     * True while a submit waits for its reply; both callbacks clear it.
     */
    private boolean isComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // 60000 ms in total with 1000 ms ticks, about 60 updates of the code button.
        timeCount = new TimeCount(60000, 1000);
        init();
        addListener();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop updating views of a destroyed activity.
        timeCount.cancel();
        super.onDestroy();
    }

    private void init() {

        tipstitle = (TextView) findViewById(R.id.tipstitle);
        tipstitle.setText(R.string.prompt_forgettitle);
        tvright = (TextView) findViewById(R.id.tvright);
        tvright.setVisibility(View.GONE);
        cancel = (TextView) findViewById(R.id.cancel);
        btnCode = (Button) findViewById(R.id.btncode);
        btnComplete = (Button) findViewById(R.id.button_complete);
        editpwd = (EditText) findViewById(R.id.editnewpwd);
        editaccount = (EditText) findViewById(R.id.editforgetaccount);
        editcode = (EditText) findViewById(R.id.editforgetcode);
        titlepath = (TextView) findViewById(R.id.titlepath);
        HashMap<String, String> map = ShareImpel.getPathShow(this);
        // An empty show value hides the path header; otherwise the stored address is shown. The
        // map must hold a show entry, since equals is called on it.
        if (map.get("show").equals("")) {
            titlepath.setVisibility(View.GONE);
        } else {
            titlepath.setVisibility(View.VISIBLE);
            titlepath.setText(map.get("address"));
        }

    }

    private void addListener() {
        btnCode.setOnClickListener(this);
        btnComplete.setOnClickListener(this);

        cancel.setOnClickListener(this);

        timeCount.setOnTimeCountListener(new RegisterActivity.TimeCountListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick disables the button and shows the whole seconds left; for example,
                // 59000 ms shows 59 followed by the tips text.
                btnCode.setClickable(false);
                btnCode.setText((millisUntilFinished / 1000) + getString(R.string.time_count_tips));
            }

            @Override
            public void onFinish() {
                btnCode.setText(R.string.reget);
                btnCode.setClickable(true);
            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btncode) {// 获取验证码
            getCode();
        } else if (id == R.id.button_complete) {// 提交
            submit();
        } else if (id == R.id.cancel) {// 取消
            finish();
        }
    }

    /**
     * 提交完成修改密码数据
     */
    private void submit() {
        // Validation runs before the duplicate check, so bad input still gets its prompt while a
        // submit is pending.
        if (!judgeEmpty(true))
            return;
        if (isComplete)
            return;
        isComplete = true;
        requestType = 1;
        RequestManager request = new RequestManager();
        request.requestXutils(this, BaseConfig.REGISTERORFORGET(),
                getParams(true), HttpRequest.HttpMethod.POST, this);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The code button is locked only after a successful send, by the countdown started in
        // onSuccess.
        if (!judgeEmpty(false))
            return;
        requestType = 0;
        RequestManager request = new RequestManager();
        request.requestXutils(this, BaseConfig.GETCODE(), getParams(false),
                HttpRequest.HttpMethod.POST, this);
    }

    /**
     * 获取请求需要的参数
     */
    private HashMap<String, String> getParams(boolean isCheck) {
        // pkOrg comes from the pkOrg string when it is non-empty, else from private_pk_org when
        // is_private is set; otherwise it is left out.
        boolean isPrivate = getApplicationContext().getResources().getBoolean(R.bool.is_private);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", editaccount.getText().toString().trim());
        params.put("openid", "1");
        params.put("source", "forget");

        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            params.put("pkOrg", getString(R.string.pkOrg));
        } else if (isPrivate) {
            params.put("pkOrg", getApplicationContext().getResources().getString(R.string.private_pk_org));
        }

        // The code request sends only phone, openid, source and pkOrg; the reset also sends the
        // code and new password.
        if (isCheck) {
            params.put("validatecode", editcode.getText().toString().trim());
            params.put("password", editpwd.getText().toString().trim());
        }
        return params;
    }

    /**
     * 检查输入是否合法
     */
    private boolean judgeEmpty(boolean isCheck) {

        // Checks run in this order: phone empty, phone format, then for a submit code empty,
        // password empty and password strength. The first failure shows its prompt, focuses that
        // field and returns false.
        if (TextUtils.isEmpty(editaccount.getText().toString().trim())) {
            T.showMsg(this, R.string.promptphoneempty);
            editaccount.requestFocus();
            return false;
        }
        if (!PhoneUtils.isChinaMobileNumber(editaccount.getText().toString()
                .trim())) {
            T
                    .showMsg(this, R.string.prompt_geshibuzhengque);
            editaccount.requestFocus();
            return false;
        }
        if (isCheck) {
            if (TextUtils.isEmpty(editcode.getText().toString().trim())) {
                T.showMsg(this, R.string.promptcodeempty);
                editcode.requestFocus();
                return false;
            }
            if (TextUtils.isEmpty(editpwd.getText().toString().trim())) {
                T.showMsg(this, R.string.promptpwdempty);
                editpwd.requestFocus();
                return false;
            }

            if (!isPassword(editpwd.getText().toString().trim())) {
                T.showMsg(this, R.string.prompt_legth);
                editpwd.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * 这个是判断密码 验证是否符合条件 密码要同时包括大小写字母、数字及特殊字符，长度6到18位
     */
    public boolean isPassword(String pass) {
        // Each lookahead rejects a password built from only three of the four kinds, so an
        // uppercase letter, a lowercase letter, a digit and a non-word character are all required.
        // The class allows 6 to 18 characters and excludes underscore. Abc12! passes; abc12! fails
        // the second lookahead because it has no uppercase letter.
        String s = "^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{6,18}$";
        Pattern p = Pattern.compile(s);
        Matcher m = p.matcher(pass);
        return m.matches();
    }

    /**
     * 判断密码长度
     */
    private boolean isPasswordValid(String password) {
        if (password.length() > 5) {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(String t) {
        // Code sent: show a notice and start the 60 s lock. Reset done: clear the guard, save
        // phone and new password as the login, and close.
        switch (requestType) {
            case 0:
                T.showMsg(this, R.string.prompt_sendsuccess);
                timeCount.start();
                break;
            case 1:
                T.showMsg(this, R.string.prompt_findpwdsuccess);
                isComplete = false;
                ShareImpel.saveLogin(ForgetPwdActivity.this, editaccount.getText()
                        .toString().trim(), editpwd.getText().toString().trim());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Errors also clear the submit guard, so the user can retry.
        isComplete = false;
        if (requestType == 1) {
            // On a submit, error 600 resets the code button so a new code can be requested at
            // once; on a code request it shows a different prompt. Other codes go to T.show.
            if (errorCode == 600) {
                btnCode.setText(R.string.reget);
                btnCode.setClickable(true);
                T.showMsg(this,
                        getResources().getString(R.string.prompt_codeerror));
            } else {
                T.show(errorCode, this);
            }
        } else {
            if (errorCode == 600) {
                T.showMsg(this,
                        getResources().getString(R.string.prompt_cishoujihaozhuce1));
            } else {
                T.show(errorCode, this);
            }
        }
    }
}
