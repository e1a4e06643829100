/*
 * Drives the login screen: it checks the typed phone number and password, posts an AES-encrypted
 * login, then fetches the user profile, stores it in several preference stores and opens the main
 * screen through ARouter. The shared field type tells onSuccess which request answered: request
 * sets it to 0, and the login reply triggers getMsg through the handler, which sets it to 1 for
 * the profile reply. The account field also accepts commands that switch or reset the server
 * address. Rapid taps on the tips title open the server address settings.
 */
package com.library.secretary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.secretarylibrary.App;
import com.evvirio.secretarylibrary.aty.BaseUrlSettingActivity;
import com.evvirio.secretarylibrary.http.AESCipher;
import com.example.jpushlibrary.TagAliasSetting;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.library.secretary.R;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.LoginDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 *  登录界面类
 */
@Route(path = "/library/登录")
public class LoginActivity extends CeleryBaseActivity implements IResponseParser {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Which request the next onSuccess belongs to: 0 means the login POST and 1 means the profile
     * GET. It must be set before the request is sent.
     */
    private int type = 0;
    /**
     * Static handle to the live instance so other screens can finish it; onDestroy clears it.
     */
    public static Activity loginActivity;
    private EditText editaccount;
    private EditText editpwd;
    private TextView register;
    private TextView tipstitle;
    private Button btnLogin;
    private TextView tvRegister;
    private TextView tvForget;
    LoginDialog dialog;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the activity. Any message it gets, whatever its what value, starts the profile
     * fetch there.
     */
    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getMsg();

        }
    };

    private TextView titlepath;
    private TextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView, or Android throws, so this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);
        // Marks the privacy agreement as accepted on every launch of this screen, before the SDK
        // is initialised.
        CelerySpUtils.putBoolen("SP_PRIVACY_AGREEMENT",true);
        App.initSDK(getApplication());
        loginActivity = this;
        editaccount = findViewById(R.id.editaccount);
        editpwd = findViewById(R.id.editpwd);
        tipstitle = findViewById(R.id.tipstitle);
        register = findViewById(R.id.register);
        titlepath = findViewById(R.id.titlepath);
        register.setText(R.string.register);
        // Passes the saved cookie and a user-agent string to the registration screen;
        // Util.getUsetAgentStr may throw NameNotFoundException, which is only printed.
        register.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                try {
                    String usetAgentStr = Util.getUsetAgentStr();
                    ARouter.getInstance().build("/secretarylibrary/RegisterStep1Activity")
                            .withString("Cookie",(String)SpUtil.get(LoginActivity.this,"Cookie",""))
                            .withString("UserAgent",usetAgentStr)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP )
                            .withTransition(R.anim.slide_right_in, R.anim.slide_right_out)
                            .navigation();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        tipstitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFunction();
            }
        });


        tvForget = (TextView) findViewById(R.id.forgetpwd);
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
            }
        });
        btnLogin = (Button) findViewById(R.id.button_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        //获取保存的账号
        HashMap<String, String> data = ShareImpel.getLogin(this);
        editaccount.setText(data.get("account"));
        editpwd.setText(data.get("pwd"));

        HashMap<String, String> map1 = ShareImpel.getPathShow(this);
        // An empty "show" value means the default server is in use. Otherwise the saved custom
        // address is shown and applied to BaseConfig before any request is made.
        if (map1.get("show").equals("")) {
            titlepath.setVisibility(View.GONE);

        } else {
            titlepath.setVisibility(View.VISIBLE);
            titlepath.setText(map1.get("address"));
            BaseConfig.setPath(map1.get("address"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points here, so a newer instance created
        // meanwhile keeps its reference.
        if (loginActivity == this) {
            loginActivity = null;
        }

        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request code 9 with RESULT_OK reloads the saved credentials into the fields; every
        // other result is ignored.
        if (requestCode == 9) {

            HashMap<String, String> data1 = ShareImpel.getLogin(this);
            editaccount.setText(data1.get("account"));
            editpwd.setText(data1.get("pwd"));


        }
    }

    /**
     * Splits the input three ways: a prefixed account string sets a custom server, "reset"
     * restores SERVER_PATH1, and anything else is a real login.
     */
    public void attemptLogin() {

        // Store values at the time of the login attempt.
        String account = editaccount.getText().toString().trim();
        String password = editpwd.getText().toString().trim();
        if (account.startsWith("evvirioApp:")) {
            String path = account.replace("evvirioApp:", "");
            if (path.contains("https://") || path.contains("http://")) {
                //输入相同的地址，就将唯一标识去掉
                if (path.equals(BaseConfig.SERVER_PATH1)) {
                    titlepath.setVisibility(View.GONE);
                    ShareImpel.savePathShow(this, "", "");
                } else {
                    titlepath.setText(path);
                    titlepath.setVisibility(View.VISIBLE);
                    ShareImpel.savePathShow(this, "0", path);
                }
                editaccount.setText("");
                editaccount.requestFocus();
                // Applied last, so the server change takes effect for the next login attempt, and
                // the account field is emptied for the real number.
                BaseConfig.setPath(path);
            }
        } else if (account.equals("reset")) {
            BaseConfig.setPath(BaseConfig.SERVER_PATH1);
            titlepath.setVisibility(View.GONE);
            ShareImpel.savePathShow(this, "", "");
            editaccount.setText("");
            editaccount.requestFocus();
        } else {
            toLogin(account, password);
        }
    }

    /**
     * Checks that the account is a valid phone number and that the password meets isPassword,
     * showing a toast and stopping at the first failure. Only then does it show the progress
     * dialog and send the request.
     */
    private void toLogin(String account, String password) {

        if (TextUtils.isEmpty(account)) {
            T.showMsg(LoginActivity.this, getString(R.string.promptaccount));
            return;
        } else if (!CeleryToolsUtils.isPhoneNumberValid(account)) {
            T.showMsg(LoginActivity.this, getString(R.string.promptfuwuphoneworry));
            return;
        }

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            T.showMsg(LoginActivity.this, getString(R.string.prompt_pwd));
            return;
        } else if (!isPassword(password)) {
            T.showMsg(LoginActivity.this, getString(R.string.prompt_legth));
            return;
        }

        dialog = new LoginDialog(this, R.style.MyDialog1);
        dialog.show();
        dialog.settext(getString(R.string.prompt_loging));
        RequestManager.setClear(this);

        // When the pkOrg string resource is non-empty, the organisation key is appended to the
        // username after "@@@", e.g. account 13800000000 with pkOrg 5 is sent as 13800000000@@@5.
        if (!TextUtils.isEmpty(getString(R.string.pkOrg))) {
            request(account + "@@@" + getString(R.string.pkOrg), password);
        } else {
            request(account, password);
        }
    }

    /**
     * Accepts only 6 to 18 characters that together contain an uppercase letter, a lowercase
     * letter, a digit and a non-word character. Each negative lookahead rejects strings lacking
     * one of these classes: "Abc12!" passes, while "abc12!" fails because it has no uppercase.
     */
    public boolean isPassword(String pwd) {

        Pattern compile;
        boolean matches;

        //密码大小写字母 + 数字 + 特殊字符，长度6~18
        compile = Pattern.compile("^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{6,18}$");
        matches = compile.matcher(pwd).matches();

        Log.i(TAG, "isPassword: 是否密码正则匹配" + matches);

        return matches;
    }

    /**
     * Resets type to 0 before sending, so the reply is handled as the login step. The password is
     * AES-encrypted and aes_flag tells the server so.
     */
    public void request(String acount, String pwd) {
        type = 0;
        HashMap<String, String> map = new HashMap<>();
        map.put("j_username", acount);
        map.put("j_password", AESCipher.encryptAES(pwd));
        map.put("aes_flag", "true");
        map.put("_spring_security_remember_me", "on");
        new RequestManager().requestXutils(this, BaseConfig.LOGIN(), map, HttpRequest.HttpMethod.POST, this);
    }

    /**
     * Second step, reached only through the handler after a login reply. fetchProperties lists the
     * user, personal-info and organisation fields that UserBean is parsed from.
     */
    public void getMsg() {
        type = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("fetchProperties", "commonUser.userPhoto,personalInfo.pkPersonalInfo,personalInfo.address,commonUser.name,commonUser.code,commonUser.email,commonUser.pkUser,commonUser.version,personalInfo.sex.value,personalInfo.birthday,commonUser.organization.pkOrganization,commonUser.organization.name,commonUser.organization.phone");

        new RequestManager().requestXutils(this, BaseConfig.GETMSG(), map, HttpRequest.HttpMethod.GET, this);
    }

    private boolean isPasswordValid(String password) {
        return password.length() >= 5;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onSuccess(String response) {
        // A login reply stores the account and password and hands the profile fetch to the
        // handler; its body is not inspected.
        if (type == 0) {

            hanlder.sendEmptyMessage(1);
            CelerySpUtils.putString("SP_ACCOUNT_PHONE", editaccount.getText().toString().trim());
            ShareImpel.saveLogin(this, editaccount.getText().toString().trim(), editpwd.getText().toString().trim());

        } else if (!response.equals("")) {

            // A body containing "html" is reported as a connection timeout rather than parsed as
            // JSON.
            if (response.contains("html")) {
                T.showMsg(this, "连接超时");
            } else {

                // Registers the trimmed account as the push alias before the profile is parsed.
                setAlia();
                Log.d(TAG, response);
                final UserBean bean = JsonUtils.getGson().fromJson(response, UserBean.class);
                // The organisation phone is saved as the SOS assistant number only when every link
                // of the chain is present and the phone is non-empty.
                if (bean!=null && bean.getCommonUser()!=null &&
                        bean.getCommonUser().getOrganization()!=null && !TextUtils.isEmpty(bean.getCommonUser().getOrganization().getPhone())){
                    SpUtil.put(this,"KEY_SOS_ASSISTANT",bean.getCommonUser().getOrganization().getPhone());
                }

                // A matching stored icon clears the modified flag. A different, non-empty photo
                // replaces it and sets the flag. A different but empty photo leaves both values
                // unchanged.
                String userIcon = (String) SpUtil.get(this, "USER_ICON", "");
                if (TextUtils.equals(userIcon,bean.getCommonUser().getUserPhoto())){
                    SpUtil.put(this,"USER_ICON_IS_MODIFY",false);
                }else {
                    if (!TextUtils.isEmpty(bean.getCommonUser().getUserPhoto())){
                        SpUtil.put(this,"USER_ICON",bean.getCommonUser().getUserPhoto());
                        SpUtil.put(this,"USER_ICON_IS_MODIFY",true);
                    }
                }

                Map<String, String> headers = new HashMap<>();
                try {

                    CelerySpUtils.putString("account", editaccount.getText().toString().trim());
                    CelerySpUtils.putString("passWord", editpwd.getText().toString().trim());
                    CelerySpUtils.putString("UserJson", response);
                    CelerySpUtils.putString("Cookie", (String) SpUtil.get(this,"Cookie",""));
                    CelerySpUtils.putInt("pkMember", bean.getCommonUser().getPkUser());
                    CelerySpUtils.putString("Code", bean.getCommonUser().getCode());
                    CelerySpUtils.putString("NickName", bean.getCommonUser().getName());
                    CelerySpUtils.putString("UserPhoto", bean.getCommonUser().getUserPhoto());
                    // Sex is stored as "1" when personal info, sex or its key is missing or the
                    // key is "Male", and as "2" for any other key.
                    CelerySpUtils.putString("Sex", bean.getPersonalInfo() == null || bean.getPersonalInfo().getSex() == null || bean.getPersonalInfo().getSex().getKey() == null || bean.getPersonalInfo().getSex().getKey().equals("Male") ? "1" : "2");
                    // -1 stands for a user without an organisation.
                    CelerySpUtils.putInt("pkOrganization", bean.getCommonUser().getOrganization()==null?-1:bean.getCommonUser().getOrganization().getPkOrganization());
                    if (bean.getPersonalInfo()!=null){
                        CelerySpUtils.putInt("pkPersonalInfo", bean.getPersonalInfo().getPkPersonalInfo());
                    }
                    CelerySpUtils.putString("UserAgent",Util.getUsetAgentStr());

                    headers.put("cookie", (String) SpUtil.get(this,"Cookie",""));
                    headers.put("UserAgent", Util.getUsetAgentStr());
                    CelerySpUtils.putString("glide_sign_key", (String) SpUtil.get(this,"Cookie",""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //设置http请求头
               CoreLibrary.initHeaders(headers);

                MyApplication.bean=bean;
                ARouter.getInstance()
                        .build("/secretarylibrary/MainActivity")
                        .withString("Cookie", (String) SpUtil.get(this,"Cookie",""))
                        .withString("UserJson", response)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP )
                        .withTransition(R.anim.slide_right_in, R.anim.slide_right_out)
                        .navigation();

                // Closes this screen after launching the main one. A registration screen may not
                // exist, so a null RegisterActivity.register is caught and ignored.
                finish();
                try {
                    RegisterActivity.register.finish();
                } catch (NullPointerException e) {

                }
                //登陆成功后保存
                ShareImpel.saveExit(this, "1");
            }
            // The progress dialog is dismissed for both the timeout and the success path.
            try {
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Creates a chat account named after pkPersonalInfo on a background thread, because
     * createAccount blocks. A HyphenateException is swallowed.
     */
    private void huanxinRegister(final UserBean bean) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount("pkPersonalInfo"+bean.getPersonalInfo().getPkPersonalInfo(), "CHAT_PASSWORD_PLACEHOLDER");
                } catch (HyphenateException e) {
                }
            }
        }).start();
    }

    /**
     * Builds "app.<package>/<versionName>(...)" with the OS version, OS type, ANDROID_ID and model
     * as quoted pairs. It then splits on the package prefix and joins the first two pieces, so a
     * package starting with that prefix loses it, e.g. app.<prefix>secretary/2.1(...) becomes
     * app.secretary/2.1(...).
     */
    public static String getUsetAgentStr() throws PackageManager.NameNotFoundException {
                String deviceId = Settings.Secure.getString(MyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String osversion = Build.VERSION.RELEASE;//取出版本号
        String model = Build.MODEL;
        PackageInfo ver = MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
        String header = "app." +ver.packageName+ "/" + ver.versionName + "(\"osversion\":\""+ osversion + "\","+"\"ostype\":\"Android\""+","+"\"deviceid\":\""+deviceId+"\"" +","+"\"devicetype\":\""+model + "\""+")";
          String[] split = header.split("com.evvirio.");
        String s = split[0] + split[1];
        Log.d(TAG, s);
        return s;
    }

    /**
     *  描述：用用户名/手机号作为别名进行极光推送配置
     */
    private void setAlia(){
        // Uses the account as typed, not the "@@@"-suffixed name sent to the server.
        String name = editaccount.getText().toString().trim();
        TagAliasSetting.setTagAlias(getApplicationContext(), TagAliasSetting.ACTION.ALIAS_SET, name);
    }

    @Override
    public void onError(int error, String msg) {

        Log.d(TAG, error + "=========");
        if (dialog != null) {
            dialog.dismiss();
        }
        // For 401, the server message is matched against the known failed-attempt and lock texts,
        // and the matching one is shown. Any other 401 text falls back to the generic
        // password-error string.
        if (error == 401) {

            if(msg.contains("密码输入错误 1 次，超过5次账户将被封存")){
                T.showMsg(this,"密码输入错误 1 次，超过5次账户将被封存");
            }else if(msg.contains("密码输入错误 2 次，超过5次账户将被封存")){
                T.showMsg(this,"密码输入错误 2 次，超过5次账户将被封存");
            }else if(msg.contains("密码输入错误 3 次，超过5次账户将被封存")){
                T.showMsg(this,"密码输入错误 3 次，超过5次账户将被封存");
            }else if(msg.contains("密码输入错误 4 次，超过5次账户将被封存")){
                T.showMsg(this,"密码输入错误 4 次，超过5次账户将被封存");
            }else  if(msg.contains("密码输入错误超过5次，账户已被封存，如需解封请联系管理员")){
                T.showMsg(this,"密码输入错误超过5次，账户已被封存，如需解封请联系管理员");
            }else{
                T.showMsg(this, getResources().getString(R.string.prompt_pwderror));
            }


        } else {
            // Any non-401 error shows its code and restarts the app.
            T.show(error, this);

            Util.restartApp(this);


        }



    }
    /**
     * Time of the previous title tap in milliseconds; 0 makes the first tap count as a slow one.
     */
    private long lasterClickTime = 0;
    private int clickCount = 0;

    // 连续快速点击标题 7 次进入服务器地址设置
    private void hideFunction() {
        // A tap more than a second after the previous one resets the count to 0, so the first tap
        // only starts the timer. Seven further taps, each within a second of the previous one,
        // reach 7, open the settings screen and reset the count. From the fourth of those taps on,
        // a toast shows the count.
        if (System.currentTimeMillis() - lasterClickTime < 1000) {
            clickCount++;
            if (clickCount > 3){
                CeleryToast.showShort(mContext, "点击第 " + clickCount + " 次");
            }
            if (clickCount == 7 ) {
                clickCount = 0;
                startActivity(new Intent(mContext, BaseUrlSettingActivity.class));
            }
        } else {
            clickCount = 0;
        }
        lasterClickTime = System.currentTimeMillis();
    }

}
