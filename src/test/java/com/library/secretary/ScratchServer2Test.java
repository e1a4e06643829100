package com.library.secretary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.secretary.entity.MechanismBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.MainServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchServer2Test {
    static void texts(View v, StringBuilder b) {
        if (v instanceof AbsListView) b.append("[list ").append(((AbsListView) v).getAdapter() == null ? "null" : ((AbsListView) v).getAdapter().getCount()).append("]");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isShown()) b.append(((TextView) v).getText()).append("|");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    void show(Class<? extends Activity> c, Intent in) {
        try {
            ShadowToast.reset();
            Activity a = Screens.start(c, in);
            long end = System.currentTimeMillis() + 2500;
            while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            StringBuilder b = new StringBuilder();
            texts(a.getWindow().getDecorView(), b);
            System.out.println("SCRATCH " + c.getSimpleName() + ": " + b.toString().replace("\n", " ") + " TOAST=" + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            System.out.println("SCRATCH " + c.getSimpleName() + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void screens() throws Exception {
        Screens.login();
        show(com.library.secretary.activity.mine.FamilyArchivesActivity.class, null);
        show(com.library.secretary.activity.fuwu.homeservice.SelectServiceAddressActivity.class, null);
        show(com.library.secretary.activity.my.TombstoneActivity.class, null);
        show(com.library.secretary.activity.fuwu.ActivityListActivity.class, null);
        show(com.library.secretary.activity.mine.OrderManageActivity.class, null);
        show(com.library.secretary.activity.question.FrequentlyQuestionActivity.class, null);
        // bind a device, then the device list and the assistant screens
        String base = com.library.secretary.base.BaseConfig.SERVER_PATH;
        String uid = "123456789012311";
        call(base + "api/memberdevice/" + uid + "/bind", "pkMember", "101", "deviceType", "Assistant", "number", "13900000009");
        call(base + "api/memberdevice/assistant/" + uid + "/remind", "week", "12", "remindTime", "1714532400000", "title", "吃药");
        String w = call(base + "api/memberdevice/querywithframe", "pkUser", "1");
        MechanismBean m = new Gson().fromJson(w, MechanismBean.class);
        MechanismBean.DeviceMemsBean d = m.getDeviceMems().get(0);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "api/memberdevice/assistant/" + uid + "/location?latitude=22.84&longitude=113.25&steps=3200").openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true); c.getOutputStream().close(); System.out.println("SCRATCH report " + c.getResponseCode());
        show(com.library.secretary.activity.home.DeviceActivity.class, null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.library.secretary.activity.assistant.XiaoYiAssistantActivity.class).putExtra("Position", d);
        show(com.library.secretary.activity.assistant.XiaoYiAssistantActivity.class, i);
        show(com.library.secretary.activity.assistant.RemindActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.library.secretary.activity.assistant.RemindActivity.class).putExtra("mechanismBean", d));
        show(com.library.secretary.activity.assistant.SetUpActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.library.secretary.activity.assistant.SetUpActivity.class).putExtra("Bean", d));
        show(com.library.secretary.activity.health.XueyaDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), com.library.secretary.activity.health.XueyaDetailsActivity.class).putExtra("mbmberpk", 101));
        show(com.library.secretary.activity.fuwu.ServiceInfoActivity.class, null);
    }

    static String call(String url, String... kv) throws Exception {
        java.util.HashMap<String, String> p = new java.util.HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        final String[] got = {null};
        new com.library.secretary.net.RequestManager().requestXutils(RuntimeEnvironment.getApplication(), url, p,
                url.contains("querywithframe") ? com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET : com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                new com.library.secretary.net.IResponseParser() {
                    public void onSuccess(String s) { got[0] = s; }
                    public void onError(int e, String s) { got[0] = "ERR " + e + s; }
                });
        Screens.await(() -> got[0] != null);
        System.out.println("SCRATCH call " + url + " -> " + got[0].substring(0, Math.min(200, got[0].length())));
        return got[0];
    }
}
