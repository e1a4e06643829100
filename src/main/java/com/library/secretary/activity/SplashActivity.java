/*
 * Start-up screen that sets the server path, then routes by a stored exit flag: "0" shows the
 * privacy dialog, "2" goes straight to login, and any other value waits SPLASHTIME milliseconds
 * before checking the saved credentials. Only when both the stored account and password are
 * non-empty does getMsg fetch the user profile. onSuccess then saves the profile, sets request
 * headers and opens the main screen through ARouter. Every error reply, and any reply containing
 * "html", falls back to LoginActivity.
 */
package com.library.secretary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.secretarylibrary.App;
import com.evvirio.secretarylibrary.views.ServicePrivacyDialog;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;
import com.library.secretary.activity.my.Guide2Activity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.UserBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.sharemanager.ShareImpel;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.SpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends CeleryBaseActivity implements IResponseParser {

    private static final int SPLASHTIME = 1200;
    /**
     * Stays 0 until getMsg runs; onSuccess treats 1 as the profile reply.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> pathMap = ShareImpel.getPathShow(this);
        // The server path is set before any request: SERVER_PATH1 when "show" is empty, otherwise
        // the stored address that the register screen also displays.
        if (pathMap.get("show").equals("")) {
            BaseConfig.setPath(BaseConfig.SERVER_PATH1);
        } else {
            BaseConfig.setPath(pathMap.get("address"));
        }
        final String str = ShareImpel.getExit(this);
        if (str.equals("0")) {
            // 隐私协议
            ServicePrivacyDialog.show(this, new ServicePrivacyDialog.OnClickListener() {
                @Override
                public void cancel() {
                    // Declining turns off JCollectionAuth and records the refusal; this handler
                    // starts no screen.
                    JCollectionAuth.setAuth(SplashActivity.this, false);
                    CelerySpUtils.putBoolen("SP_PRIVACY_AGREEMENT", false);
                }

                @Override
                public void confirm() {
                    CelerySpUtils.putBoolen("SP_PRIVACY_AGREEMENT", true);
                    // Accepting initialises the SDK before enabling collection. It then stores
                    // "1", so later launches skip the dialog and take the timed path.
                    App.initSDK(getApplication());
                    JCollectionAuth.setAuth(SplashActivity.this, true);
                    ShareImpel.saveExit(SplashActivity.this, "1");
                    Intent intent = new Intent(SplashActivity.this, Guide2Activity.class);
                    intent.putExtra("str1", "0");
                    startActivity(intent);
                    finish();
                }
            });
        } else if (str.equals("2")) {
            // 进入登陆
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // This Handler is created on the main thread, so the run body executes there after
            // 1200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HashMap<String, String> login = ShareImpel.getLogin(SplashActivity.this);
                    String account = login.get("account");
                    String pwd = login.get("pwd");
                    if (account.equals("") || pwd.equals("")) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        getMsg();
                    }
                }
            }, SPLASHTIME);
        }
    }

    /**
     * Any message posted here, whatever its what value, triggers getMsg on the main thread.
     */
    Handler hanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getMsg();
        }
    };

    public void getMsg() {
        type = 1;
        HashMap<String, String> params = new HashMap<>();
        // fetchProperties asks the server for the dotted profile fields; the values read in
        // onSuccess (pkUser, name, sex, organization, pkPersonalInfo) are among them.
        params.put("fetchProperties", "personalInfo.pkPersonalInfo,personalInfo.address," +
                "commonUser.name,commonUser.code,commonUser.email,commonUser.pkUser,commonUser.version," +
                "personalInfo.sex.value,personalInfo.birthday,commonUser.organization.pkOrganization,commonUser.organization.name");
        RequestManager rm = new RequestManager();
        rm.requestXutils(this, BaseConfig.GETMSG(), params, HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String s) {
        if (type == 0) {
            // A success reply while type is still 0 only posts to hanlder, which then calls
            // getMsg.
            hanlder.sendEmptyMessage(1);
        } else {
            // An empty body does nothing and leaves the splash open. A body containing "html" is
            // taken as a page rather than the JSON profile, and sends the user to login.
            if (!s.equals("")) {
                if (s.contains("html")) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Log.d("SplashActivity", s);
                    UserBean bean = JsonUtils.getGson().fromJson(s, UserBean.class);
                    L.json(s);
                    Map<String, String> headers = new HashMap<>();
                    try {
                        // All stores share one try block. If one throws, for example on a null
                        // commonUser, the later stores and the cookie header are skipped, yet the
                        // headers are still applied and navigation still happens.
                        CelerySpUtils.putString("UserJson", s);
                        CelerySpUtils.putString("Cookie", (String) SpUtil.get(mContext, "Cookie", ""));
                        CelerySpUtils.putInt("pkMember", bean.getCommonUser().getPkUser());
                        CelerySpUtils.putString("NickName", bean.getCommonUser().getName());
                        // Sex is "2" only when a sex key exists and is not "Male": "Female" gives
                        // "2", while a missing personalInfo, sex or key gives "1".
                        CelerySpUtils.putString("Sex", bean.getPersonalInfo() != null && bean.getPersonalInfo().getSex() != null && bean.getPersonalInfo().getSex().getKey() != null && (!bean.getPersonalInfo().getSex().getKey().equals("Male")) ? "2" : "1");
                        // Without an organization, -1 is stored.
                        CelerySpUtils.putInt("pkOrganization", bean.getCommonUser().getOrganization() == null ? -1 : bean.getCommonUser().getOrganization().getPkOrganization());
                        if (bean.getPersonalInfo() != null) {
                            CelerySpUtils.putInt("pkPersonalInfo", bean.getPersonalInfo().getPkPersonalInfo());
                        }
                        headers.put("cookie", (String) SpUtil.get(mContext, "Cookie", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CoreLibrary.initHeaders(headers);
                    MyApplication.bean = bean;
                    // MainActivity receives the cookie and the raw profile JSON as extras,
                    // matching the values just saved.
                    ARouter.getInstance().build("/secretarylibrary/MainActivity")
                            .withString("Cookie", (String) SpUtil.get(this, "Cookie", ""))
                            .withString("UserJson", s).navigation();
                    finish();
                }
            }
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
    public void onError(int statusCode, String text) {
        // Any error status sends the user to the login screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
