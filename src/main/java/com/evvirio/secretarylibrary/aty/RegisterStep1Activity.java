/*
 * Runs the first registration screen: it collects a phone number, SMS code and password, then asks
 * the presenter to send or check the code. A successful check moves on to RegisterStep2Activity.
 * onCreate sets the layout, fills the routed Cookie and UserAgent fields, binds the views, injects
 * the presenter, and passes those two values on as request headers. Each click that calls the
 * presenter first shows a loading dialog, and the two presenter callbacks close it. A Handler
 * drives the resend countdown on the code button and is emptied in onDestroy.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.RegisterStep1Contract;
import com.evvirio.secretarylibrary.mvp.presenter.RegisterStep1Presenter;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

@Route(path = "/secretarylibrary/RegisterStep1Activity")
public class RegisterStep1Activity extends BaseActivity implements RegisterStep1Contract.View {


    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tvright)
    TextView tvright;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;
    @BindView(R.id.isAgree)
    CheckBox isAgree;
    @BindView(R.id.registertips)
    TextView registertips;
    @BindView(R.id.tipstitle)
    TextView tipstitle;
    @BindView(R.id.vcode_edt)
    EditText vcodeEdt;
    @BindView(R.id.vcode_btn)
    Button vcodeBtn;

    @Inject
    RegisterStep1Presenter registerStep1Presenter;
    /**
     * Filled from intent extras by the ARouter injection in onCreate; stays null when the launcher
     * sent none.
     */
    @Autowired
    public String Cookie;
    @Autowired
    public String UserAgent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_step1);
        // Must run before the header map below reads Cookie and UserAgent. setContentView must
        // come before ButterKnife.bind so the views exist.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);

        DaggerActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);

        Map<String, String> map = new HashMap<>();
        map.put("Cookie", Cookie);
        // The header is named User-Agent while the extra key is UserAgent. A missing extra puts a
        // null value into the map.
        map.put("User-Agent", UserAgent);
        CoreLibrary.initHeaders(map);

    }

    @OnClick({R.id.cancel, R.id.tvright, R.id.vcode_btn, R.id.next_step_btn, R.id.registertips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.tvright:
                // 登录
                ARouter.getInstance().build("/library/登录")
                        .withTransition(R.anim.slide_right_in, R.anim.slide_right_out)
                        .navigation();
                break;
            case R.id.vcode_btn:
                // 获取验证码
                if (!TextUtils.isEmpty(phoneEdt.getText().toString())) {
                    LoadingDialog.show(mContext, "正在获取验证码...");
                    registerStep1Presenter.getVerifyCode(phoneEdt.getText().toString());
                } else
                    CeleryToast.showShort(mContext, "请先输入手机号");
                break;
            case R.id.next_step_btn:
                // 下一步
                if (checkWrite()) {
                    LoadingDialog.show(mContext, "正在提交...");
                    // The password is not sent in this request. It stays in its field and is
                    // handed to step 2 in backVerifyCodeCheck.
                    registerStep1Presenter.VerifyCodeYanZheng(phoneEdt.getText().toString(), vcodeEdt.getText().toString());

                }

                break;
            case R.id.registertips:
                //用户服务协议
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(getResources().getString(R.string.serviceaggrement)));
                startActivity(intent);
                break;
        }
    }

    /**
     * 校验注册输入
     */
    private boolean checkWrite() {
        // The checks run in a fixed order and stop at the first failure, each showing its own
        // message: empty phone, invalid phone, empty code, weak password, then unticked agreement.
        if (TextUtils.isEmpty(phoneEdt.getText().toString())) {
            CeleryToast.showShort(mContext, "请输入手机号码");
            return false;
        } else if (!CeleryToolsUtils.isPhoneNumberValid(phoneEdt.getText().toString())) {
            CeleryToast.showShort(mContext, "请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(vcodeEdt.getText().toString())) {
            CeleryToast.showShort(mContext, "请输入验证码");
            return false;
        } else if (!isPassword(passwordEdt.getText().toString())) {
            CeleryToast.showShort(mContext,
                    "请输入长度6-18位包含大小写字母特殊字符及数字的密码");
            return false;
        } else if (!isAgree.isChecked()) {
            Toast.makeText(mContext, "请先阅读并勾选服务条款及协议", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * 用来判断是否是合法的密码
     */
    public boolean isPassword(String str) {
        // Allows 6 to 18 characters, each a letter, digit or non-word character; underscore is a
        // word character and matches none of these, so it is rejected. Each lookahead rejects a
        // string that lacks one class. For example, "Abc12!" passes, "abc12!" fails for lacking an
        // uppercase letter, and "Abc123" fails for lacking a special character.
        Pattern pattern = Pattern.compile("^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{6,18}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Seconds left on the resend countdown. It is reset to 60 once it reaches 0.
     */
    private int total_time = 60;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Starting at 60, each message shows the count and schedules the next one a second
                // later, so the button reads 60s down to 1s. The 61st message finds 0, then
                // re-enables and restores the button and resets the count.
                if (total_time > 0) {
                    vcodeBtn.setBackgroundResource(R.drawable.drawable_button_grey_bg);
                    vcodeBtn.setText(total_time + "s");
                    total_time--;
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    total_time = 60;
                    vcodeBtn.setEnabled(true);
                    vcodeBtn.setText("获取验证码");
                    vcodeBtn.setBackgroundResource(R.drawable.drawable_button_login_bg);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes pending countdown messages so no tick touches the button after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void backVerifyCodeStatus(boolean success, String msg) {
        LoadingDialog.dismiss();
        if (success) {
            CeleryToast.showShort(mContext, "验证码发送成功");
            // The button stays disabled until the countdown's final tick re-enables it.
            vcodeBtn.setEnabled(false);
            handler.sendEmptyMessage(1);
        } else {
            CeleryToast.showShort(mContext, msg);
            vcodeBtn.setEnabled(true);
        }
    }

    @Override
    public void backVerifyCodeCheck(boolean success, String msg) {
        LoadingDialog.dismiss();
        if (success) {
            // Phone and password go to step 2 as extras named phone and pwd.
            Intent intent = new Intent(mContext, RegisterStep2Activity.class);
            intent.putExtra("phone", phoneEdt.getText().toString());
            intent.putExtra("pwd", passwordEdt.getText().toString());
            startActivity(intent);
        } else CeleryToast.showShort(mContext, msg);
    }
}
