/*
 * Checks RequestManager.requestXutils end to end against a MainServer started on a free port for
 * each test. The tests cover storing and resending the session cookie, redirecting to
 * LoginActivity on a login-page reply, toasting an error body's message, opening
 * ForceUpdateActivity on an update reply, and reporting the offline error code. setUp points
 * BaseConfig at the new server. tearDown stops it and restores both the previous server path and
 * MainServer.last, so other test classes keep reaching the server they started. The request helper
 * blocks, idling the main looper, until the Answer gets a body or an error code or ten seconds
 * pass.
 */
package com.library.secretary.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evvirio.secretarylibrary.App;
import com.example.xsl.corelibrary.CoreLibrary;
import com.library.secretary.R;
import com.library.secretary.activity.ForceUpdateActivity;
import com.library.secretary.activity.LoginActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.utils.SpUtil;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the xUtils requests of com.library.secretary, against the main server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {
    private Activity activity;
    /**
     * host and hostPath hold what tearDown puts back; they are saved before the new server
     * replaces them.
     */
    private MainServer host;
    private String hostPath;

    /** What a request answered: body or error. */
    static class Answer implements IResponseParser {
        String body, error;
        /**
         * -1 means no error was reported yet; the wait loop in request treats -1 with a null body
         * as still pending.
         */
        int code = -1;

        @Override
        public void onSuccess(String response) {
            body = response;
        }

        @Override
        public void onError(int errorCode, String msg) {
            code = errorCode;
            error = msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        App.context = app;
        CoreLibrary.AtContext = app;
        host = MainServer.last;
        hostPath = BaseConfig.SERVER_PATH;
        // Port 0 lets the system choose a free port; start returns it, and it becomes the base of
        // every request path.
        BaseConfig.setPath("http://127.0.0.1:" + MainServer.start(0) + "/");
        // A plain Activity gives requests a context to start activities from, which
        // shadowOf(activity) then reads back.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only the server this test started is stopped, before MainServer.last is switched back.
        MainServer.last.stop();
        // the host's own stand-in stays the one other tests reach
        MainServer.last = host;
        BaseConfig.setPath(hostPath);
    }

    private Answer request(String path, HashMap<String, String> params, HttpRequest.HttpMethod method) throws Exception {
        return request(activity, path, params, method);
    }

    /**
     * The context passed here is the one RequestManager starts LoginActivity or
     * ForceUpdateActivity from, so tests pick their context to check where the start lands.
     */
    private Answer request(Context from, String path, HashMap<String, String> params, HttpRequest.HttpMethod method) throws Exception {
        Answer a = new Answer();
        new RequestManager().requestXutils(from, BaseConfig.SERVER_PATH + path, params, method, a);
        // The reply reaches the listener through the main looper, so the loop idles it between 10
        // ms sleeps. After 10 s the Answer is returned as it stands, with body possibly null.
        for (long end = System.currentTimeMillis() + 10000; a.body == null && a.code == -1 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return a;
    }

    private Answer login() throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("j_username", "13800138000");
        p.put("j_password", "Test@1234");
        return request("j_spring_security_check", p, HttpRequest.HttpMethod.POST);
    }

    @Test
    public void sessionCookieOfTheLoginIsStoredAndSentWithTheNextRequest() throws Exception {
        assertTrue(login().body.contains("true"));
        // The login reply's session cookie must be saved in prefs under Cookie for the next
        // request to reuse it.
        assertTrue(((String) SpUtil.get(activity, "Cookie", "")).startsWith("JSESSIONID="));

        // This succeeds only if the stored cookie is sent along, and no redirect to login may be
        // started.
        Answer me = request("api/appuser/me", new HashMap<String, String>(), HttpRequest.HttpMethod.GET);
        assertTrue(me.body.contains("13800138000"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginPageReplySendsTheUserToLogin() throws Exception {
        // Without a login the server answers with its login page; the body still reaches
        // onSuccess, and RequestManager also starts LoginActivity and toasts the logout string.
        Answer me = request("api/appuser/me", new HashMap<String, String>(), HttpRequest.HttpMethod.GET);
        assertTrue(me.body.contains("<title>登录</title>"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.logout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginPageReplyToAReceiverRequestSendsTheUserToLogin() throws Exception {
        // a receiver's or service's request has no activity to start from
        Application app = RuntimeEnvironment.getApplication();
        // A receiver's request can only start from the application context, so the LoginActivity
        // start is read from the application's shadow.
        request(app, "api/appuser/me", new HashMap<String, String>(), HttpRequest.HttpMethod.GET);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorBodyShowsItsExMessageAndAnUpdateOpensTheForcedUpdate() throws Exception {
        login();
        HashMap<String, String> p = new HashMap<>();
        // An empty content makes the server reply with an error body holding exMessage; onError
        // gets the body, and the toast shows only the message.
        p.put("content", "");
        Answer a = request("api/suggestion/savesuggestion", p, HttpRequest.HttpMethod.POST);
        assertTrue(a.error.contains("exMessage"));
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        p.clear();
        // An old versionNumber makes the query reply with an update, which starts
        // ForceUpdateActivity with a download URL. The latest toast stays the earlier one, so this
        // reply shows no toast of its own.
        p.put("versionNumber", "0.9");
        p.put("pkOrg", "1053");
        request("api/messagemanagement/query", p, HttpRequest.HttpMethod.GET);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("downloadUrl").endsWith("api/attachment/app/library.apk"));
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineReportsError101WithoutSending() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the request reports code 101 with an empty message through
        // onError.
        shadowOf(cm).setActiveNetworkInfo(null);
        Answer a = request("j_spring_security_check", new HashMap<String, String>(), HttpRequest.HttpMethod.POST);
        assertEquals(101, a.code);
        assertEquals("", a.error);
    }
}
