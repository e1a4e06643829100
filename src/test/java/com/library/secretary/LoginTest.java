/*
 * Robolectric tests of login and the account screens, each starting from Screens.fresh. tryLogin
 * fills the account and password on a new LoginActivity and clicks login. The tests then check the
 * started intent, a toast, the stored preferences or MainServer's store. Some tests change shared
 * state: the server path, a user's fails counter, or the session cookie. passwordRulesAndLocking
 * resets the counter in a finally block.
 */
package com.library.secretary;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvirio.secretarylibrary.aty.BaseUrlSettingActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.secretarylibrary.TestApp;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.google.gson.JsonObject;
import com.library.secretary.activity.ForceUpdateActivity;
import com.library.secretary.activity.ForgetPwdActivity;
import com.library.secretary.activity.SplashActivity;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.activity.RegisterProtocolActivity;
import com.library.secretary.activity.my.FeedBackActivity;
import com.library.secretary.base.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In com.library.secretary, from the login on: log in and automatic login, the hidden server switch,
 * register and reset the password, session expiry, the forced update. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void path() {
        Screens.fresh();
    }

    private LoginActivity tryLogin(String pwd) {
        LoginActivity a = Screens.start(LoginActivity.class, null);
        Screens.type(a, R.id.editaccount, "13800138000");
        Screens.type(a, R.id.editpwd, pwd);
        Screens.click(a, R.id.button_login);
        return a;
    }

    @Test
    public void logsInAndOpensTheMainScreen() {
        LoginActivity a = tryLogin("Test@1234");
        Intent main = Screens.awaitStarted();
        // The host's main screen is named by string, and it must receive the session cookie as an
        // extra.
        assertEquals("com.evvirio.secretarylibrary.aty.MainActivity", main.getComponent().getClassName());
        assertTrue(main.getStringExtra("Cookie").startsWith("JSESSIONID="));
        assertTrue(CelerySpUtils.getString("UserJson").contains("13800138000"));
        // The logged-in member's key is stored, here member 1.
        assertEquals(1, CelerySpUtils.getInt("pkMember"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNetworkErrorAtLoginRestartsIntoThePhoneApp() {
        // a server that does not answer
        BaseConfig.setPath("http://127.0.0.1:9/");
        tryLogin("Test@1234");
        Intent restart = Screens.awaitStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK on the restart intent means the login screen's task is replaced.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void passwordRulesAndLocking() {
        // a password without upper case, digit and sign is refused before anything is sent
        LoginActivity a = tryLogin("abcdef");
        assertEquals(a.getString(R.string.prompt_legth), ShadowToast.getTextOfLatestToast());
        // The user record is fetched before the attempts so the finally block can reset it.
        JsonObject user = MainServer.last.store.one("users", "phone", "13800138000");
        try {
            ShadowToast.reset();
            tryLogin("Wrong@1234");
            // Starting from 0 fails, one wrong password must give a count of 1 in the toast.
            assertEquals("密码输入错误 1 次，超过5次账户将被封存", Screens.awaitToast());
            // Setting 5 fails on the stored user passes the limit, so even the right password is
            // refused.
            user.addProperty("fails", 5);
            ShadowToast.reset();
            tryLogin("Test@1234");
            assertEquals("密码输入错误超过5次，账户已被封存，如需解封请联系管理员", Screens.awaitToast());
        } finally {
            // Reset even when an assertion fails, so later logins of this user are not refused.
            user.addProperty("fails", 0);
        }
    }

    @Test
    public void hiddenServerSwitch() {
        LoginActivity a = Screens.start(LoginActivity.class, null);
        TextView path = a.findViewById(R.id.titlepath);
        // An account of the form evvirioApp: followed by a URL switches the server path instead of
        // logging in and shows the path label. The account reset restores SERVER_PATH1 and hides
        // the label.
        Screens.type(a, R.id.editaccount, "evvirioApp:http://other.example/");
        Screens.click(a, R.id.button_login);
        assertEquals("http://other.example/", BaseConfig.SERVER_PATH);
        assertEquals(View.VISIBLE, path.getVisibility());
        Screens.type(a, R.id.editaccount, "reset");
        Screens.click(a, R.id.button_login);
        assertEquals(BaseConfig.SERVER_PATH1, BaseConfig.SERVER_PATH);
        assertEquals(View.GONE, path.getVisibility());
        // Eight clicks on the tips title open the base URL settings.
        for (int i = 0; i < 8; i++) Screens.click(a, R.id.tipstitle);
        assertEquals(BaseUrlSettingActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void registersOrResetsThePassword() {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        Screens.click(login, R.id.register);
        assertEquals("com.evvirio.secretarylibrary.aty.RegisterStep1Activity", Screens.awaitStarted().getComponent().getClassName());
        // the registration agreement, routed for the host
        ARouter.getInstance().build("/library/RegisterProtocolActivity").navigation();
        RegisterProtocolActivity protocol = Screens.start(RegisterProtocolActivity.class, Screens.awaitStarted());
        WebView page = protocol.findViewById(R.id.protocolwebview);
        // The agreement arrives as loaded data rather than a URL, and the test waits for it.
        Screens.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
        // Back on the first login screen, which is still usable after the routing above.
        Screens.click(login, R.id.forgetpwd);
        assertEquals(ForgetPwdActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        ForgetPwdActivity a = Screens.start(ForgetPwdActivity.class, null);
        Screens.type(a, R.id.editforgetaccount, "13800138000");
        Screens.click(a, R.id.btncode);
        assertEquals(a.getString(R.string.prompt_sendsuccess), Screens.awaitToast());
        // The code is read from the store where the server saved it for that phone.
        String code = MainServer.last.store.one("validateCodes", "phone", "13800138000").get("code").getAsString();
        Screens.type(a, R.id.editforgetcode, code);
        Screens.type(a, R.id.editnewpwd, "Test@1234");
        // Cleared so awaitToast reports the completion toast, not the earlier send confirmation.
        ShadowToast.reset();
        Screens.click(a, R.id.button_complete);
        assertEquals(a.getString(R.string.prompt_findpwdsuccess), Screens.awaitToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        Screens.login();
        // the server no longer knows the session
        RuntimeEnvironment.getApplication().getSharedPreferences("CookiePrefsFile", 0).edit().putString("JSESSIONID", "expired").commit();
        FeedBackActivity a = Screens.start(FeedBackActivity.class, null);
        Screens.type(a, R.id.editcontent, "送餐时间能否提前");
        Screens.click(a, R.id.button_sure);
        Intent login = Screens.awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void logsInAgainByItselfAfterARestart() {
        Screens.login();
        // Clearing after login stands for an app restart; the splash screen must log in again from
        // what was stored.
        Screens.fresh();
        Screens.start(SplashActivity.class, null);
        // Advances main-looper time past the splash screen's delay so it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent main = Screens.awaitStarted();
        assertEquals("com.evvirio.secretarylibrary.aty.MainActivity", main.getComponent().getClassName());
        assertTrue(main.getStringExtra("UserJson").contains("13800138000"));
    }

    @Test
    public void forcedUpdateDownloadsTheNewApp() {
        // as RequestManager opens it when the server answers that this version must be replaced
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ForceUpdateActivity.class).putExtra("version", "1")
                .putExtra("downloadUrl", TestApp.baseUrl() + "api/attachment/app/library.apk").putExtra("comment", "修复已知问题");
        ForceUpdateActivity a = Screens.start(ForceUpdateActivity.class, in);
        // its storage permission request
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // After the click, the next started intent must install an APK.
        Screens.click(a, R.id.btn_update);
        Intent install = Screens.awaitStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content URI, so the downloaded file is given to the installer through a provider
        // rather than as a file path.
        assertEquals("content", install.getData().getScheme());
    }
}
