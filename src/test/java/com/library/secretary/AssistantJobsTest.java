/*
 * Exercises the assistant device screens against the test server. Requests from the app go through
 * RequestManager via call, while fetch plays the device or the web view with plain HTTP. Tests
 * bind the device UID to member 102 first, then report positions, create reminders or open
 * emergency help, and check what the screens show. Where no view exposes the map state, the tests
 * read private fields by reflection. The dashboard is built through a controller kept in a field,
 * so the @After method destroys it and its polling stops before the next test.
 */
package com.library.secretary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.model.LatLng;
import com.evvirio.secretarylibrary.TestApp;
import com.library.secretary.View.ToggleButton;
import com.library.secretary.activity.assistant.NewRecordActivity;
import com.library.secretary.activity.assistant.NewRemindActivity;
import com.library.secretary.activity.assistant.RemindActivity;
import com.library.secretary.activity.assistant.StepsWebActivity;
import com.library.secretary.activity.assistant.ThermodynamicDiagramActivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;
import com.library.secretary.activity.fuwu.EmergencyhelpActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.entity.MemberBean;
import com.library.secretary.entity.RemindListBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the assistant's dashboard: location heat map and steps; reminders with a voice. */
@RunWith(RobolectricTestRunner.class)
public class AssistantJobsTest {
    /**
     * The device id used in the bind, location and reminder URLs of these tests.
     */
    static final String UID = "123456789012311";

    static String call(String url, HashMap<String, String> params, HttpMethod method) {
        // A bare activity, set up only to give the request a host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous callback can hand the answer back to this method.
        String[] got = new String[1];
        new RequestManager().requestXutils(host, url, params, method, new IResponseParser() {
            public void onSuccess(String response) {
                got[0] = response;
            }

            public void onError(int code, String msg) {
                // Errors become a string rather than an exception, so a failed request shows up in
                // the assertion that compares the answer.
                got[0] = "error " + msg;
            }
        });
        // Waits until either callback has run, then returns the answer as text.
        Screens.await(() -> got[0] != null);
        return got[0];
    }

    /** A plain request from outside the app (the device's report, the web view's page). */
    static byte[] fetch(String method, String url, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        // Sent only when given, since the web view's page needs its session cookie.
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte reads until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, not at its
            // superclasses; any reflective failure becomes an IllegalStateException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row of the reminder list that shows the title, or -1. */
    static int row(RemindActivity list, String title) {
        ListView rows = list.findViewById(R.id.listView_tx);
        // The adapter is set once the list has loaded, so waiting for it guards the loop below.
        Screens.await(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built afresh with no reused view, and the first row with a matching
            // title wins.
            View row = rows.getAdapter().getView(i, null, rows);
            if (title.equals(((TextView) row.findViewById(R.id.tv_tx_event)).getText().toString())) return i;
        }
        return -1;
    }

    ActivityController<XiaoYiAssistantActivity> dashboard;

    /** The dashboard polls the device's position every 2 minutes until it is destroyed: not into later tests. */
    @After
    public void closeDashboard() {
        if (dashboard != null) dashboard.destroy();
    }

    /** The assistant bound to the second member; its dashboard opened with its entry of my devices. */
    XiaoYiAssistantActivity dashboard() {
        // Logs in, then grants the runtime permissions the dashboard asks for, so no prompt blocks
        // it.
        Screens.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HashMap<String, String> bind = new HashMap<>();
        bind.put("pkMember", "102");
        bind.put("deviceType", "Assistant");
        bind.put("number", "13800138002");
        assertEquals("{\"msg\":\"bindSuccess\"}", call(BaseConfig.REMOVEBINDING() + UID + "/bind", bind, HttpMethod.POST));
        // GETORG lists the user's devices; the entry with this UID is passed to the dashboard as
        // Position, and bean stays null if none matches.
        MechanismBean devices = JsonUtils.getGson().fromJson(call(BaseConfig.GETORG(), new HashMap<>(), HttpMethod.GET), MechanismBean.class);
        MechanismBean.DeviceMemsBean bean = null;
        for (MechanismBean.DeviceMemsBean d : devices.getDeviceMems()) if (UID.equals(d.getMemberDevice().getUid())) bean = d;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), XiaoYiAssistantActivity.class).putExtra("Position", bean);
        // Kept in the field so that closeDashboard can destroy it after the test.
        dashboard = Robolectric.buildActivity(XiaoYiAssistantActivity.class, open).setup();
        return dashboard.get();
    }

    /** Binds the assistant to the family member 102, as the member's 绑定 screen does; returns the server's answer. */
    static String bindToMember102() {
        HashMap<String, String> bind = new HashMap<>();
        bind.put("pkMember", "102");
        bind.put("deviceType", "Assistant");
        bind.put("number", "13800138002");
        return call(BaseConfig.REMOVEBINDING() + UID + "/bind", bind, HttpMethod.POST);
    }

    /** The assistant's calls for help are listed in its member's emergency help, with where each was made. */
    @Test
    public void helpRecordsShowTheAssistantsCalls() {
        Screens.login();
        assertEquals("{\"msg\":\"bindSuccess\"}", bindToMember102());
        // Only pkMember is set; the help screen loads its records for member 102.
        MemberBean member = JsonUtils.getGson().fromJson("{pkMember:102}", MemberBean.class);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EmergencyhelpActivity.class).putExtra("memberbean", member);
        AbsListView rows = Screens.start(EmergencyhelpActivity.class, in).findViewById(R.id.recordlistview);
        Screens.await(() -> rows.getAdapter().getCount() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(UID, ((TextView) row.findViewById(R.id.helptime)).getText().toString());
        assertEquals("广东省佛山市顺德区大良街道金榜路8号", ((TextView) row.findViewById(R.id.helpaddress)).getText().toString());
    }

    /** A reminder switched off in the list stays off when its row is built again. */
    @Test
    public void reminderSwitchedOffStaysOffInItsRow() {
        Screens.login();
        bindToMember102();
        HashMap<String, String> walk = new HashMap<>();
        walk.put("title", "散步");
        walk.put("week", "1");
        walk.put("remindTime", "08:00");
        // Creates the reminder directly on the server before the list is opened.
        call(BaseConfig.NEWREMIND() + UID + "/remind", walk, HttpMethod.POST);
        // A device bean holding only the uid is enough for the list to load this device's
        // reminders.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), RemindActivity.class)
                .putExtra("mechanismBean", JsonUtils.getGson().fromJson("{memberDevice:{uid:'" + UID + "'}}", MechanismBean.DeviceMemsBean.class));
        RemindActivity list = Screens.start(RemindActivity.class, in);
        int at = row(list, "散步");
        ListView rows = list.findViewById(R.id.listView_tx);
        // The switch is clicked on one built row; a second row, built afresh, must read the off
        // state from the data, not from the clicked view.
        rows.getAdapter().getView(at, null, rows).findViewById(R.id.switch_remind).performClick();
        assertFalse(((ToggleButton) rows.getAdapter().getView(at, null, rows).findViewById(R.id.switch_remind)).isToggleOn());
    }

    /** The track the device reported today reaches the full-screen heat map; the steps page is served for the member. */
    @Test
    @SuppressWarnings("unchecked")
    public void reportedTrackIsTheHeatMapAndStepsPageIsServed() throws Exception {
        // Three reports, each with 4021 steps: the first two lie within a few ten-thousandths of a
        // degree of each other, and the third is far off.
        for (String at : new String[]{"latitude=22.8412&longitude=113.2513", "latitude=22.8414&longitude=113.2509", "latitude=22.9&longitude=113.3"})
            fetch("POST", TestApp.baseUrl() + "api/memberdevice/assistant/" + UID + "/location?" + at + "&steps=4021", null);
        XiaoYiAssistantActivity a = dashboard();
        // btn_rlt shows the heat map and btn_quanping asks for it full screen; the intent carries
        // isRLT set to true.
        Screens.click(a, R.id.btn_rlt);
        Screens.click(a, R.id.btn_quanping);
        Intent full = Screens.awaitStarted();
        assertTrue(full.getBooleanExtra("isRLT", false));
        ThermodynamicDiagramActivity t = Screens.start(ThermodynamicDiagramActivity.class, full);
        Object map = field(t, "baiduMap");
        // The heat map is added after the track loads, so the test waits for baiduMap's heatMap
        // field.
        Screens.await(() -> field(map, "heatMap") != null);
        int here = 0;
        // Points are matched at three decimals: 22.8412 and 22.8414 both give 22.841, and 113.2513
        // and 113.2509 both give 113.251, so two points match while 22.9, 113.3 does not.
        for (LatLng p : (List<LatLng>) field(field(map, "heatMap"), "data"))
            if (p.latitude == 22.841 && p.longitude == 113.251) here++;
        assertEquals(2, here);

        // rl_bushu opens the steps page in a web view; its last loaded URL is fetched again with
        // the cookie the web view holds for it, so the server serves the logged-in member's page.
        Screens.click(t, R.id.rl_bushu);
        StepsWebActivity steps = Screens.start(StepsWebActivity.class, Screens.awaitStarted());
        String url = shadowOf((WebView) steps.findViewById(R.id.id_webView)).getLastLoadedUrl();
        String page = new String(fetch("GET", url, CookieManager.getInstance().getCookie(url)), StandardCharsets.UTF_8);
        // The page must show the 4021 steps reported above, against a target of 8000.
        assertTrue(page, page.contains("今日步数 4021 / 目标 8000"));
    }

    /** A voice recorded, given a title, two times and a weekday, goes up with the reminder and is listed; deleting it. */
    @Test
    public void voiceReminderIsSavedAndListed() throws Exception {
        Screens.click(dashboard(), R.id.btn_tixing);
        RemindActivity list = Screens.start(RemindActivity.class, Screens.awaitStarted());
        Screens.click(list, R.id.btn_add_tixing);
        // Mounted storage lets the record screen write under /sdcard; made notes whether /sdcard
        // was missing, so cleanup removes only what this run created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        boolean made = !new File("/sdcard").exists();
        NewRecordActivity rec = Screens.start(NewRecordActivity.class, Screens.awaitStarted());
        // The first tap starts recording and the second stops it; finish then opens the reminder
        // form with the recording path in KEY_NEW_REMIND.
        Screens.click(rec, R.id.audio_record_ib);
        Screens.click(rec, R.id.audio_record_ib);
        Screens.click(rec, R.id.audio_record_finish_tv);
        Intent next = Screens.awaitStarted();
        // the microphone's part: the recording lands where the recorder was told to write, in the folder the screen made
        File voice = new File(next.getStringExtra("KEY_NEW_REMIND"));
        // Nothing records in the test, so these bytes are written to the given path and later
        // compared with what the server stored.
        byte[] sound = "#!AMR\n recorded".getBytes(StandardCharsets.US_ASCII);
        try {
            Files.write(voice.toPath(), sound);
            NewRemindActivity remind = Screens.start(NewRemindActivity.class, next);
            Screens.type(remind, R.id.id_remind_title, "吃降压药");
            Screens.click(remind, R.id.date_one_ll);
            // Confirming the time dialog unchanged gives 08:00.
            ShadowDialog.getLatestDialog().findViewById(R.id.tvsure).performClick();
            assertEquals("08:00", ((TextView) remind.findViewById(R.id.date_one_time_tv)).getText().toString());
            // For the second time the dialog's minute is set to 45, which gives 08:45 when the
            // reminder is reopened.
            Screens.click(remind, R.id.date_two_ll);
            ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timerpicker)).setCurrentMinute(45);
            ShadowDialog.getLatestDialog().findViewById(R.id.tvsure).performClick();
            // week_one_ctv selects the weekday that is saved as week "1".
            Screens.click(remind, R.id.week_one_ctv);
            Screens.click(remind, R.id.id_new_remind_save);
            list = Screens.start(RemindActivity.class, Screens.awaitStarted());
        } finally {
            voice.delete();
            // Walks up from the file's folder, deleting each level under /sdcard; File.delete
            // fails on a folder that is not empty, so only emptied folders are removed.
            if (made) for (File f = voice.getParentFile(); f != null && f.getPath().startsWith("/sdcard"); f = f.getParentFile()) f.delete();
        }
        int at = row(list, "吃降压药");
        RemindListBean saved = (RemindListBean) ((ListView) list.findViewById(R.id.listView_tx)).getAdapter().getItem(at);
        assertEquals("1", saved.getWeek());
        // The voice file served at the saved URL must match, byte for byte, what was written.
        assertArrayEquals(sound, fetch("GET", TestApp.baseUrl() + saved.getUrl(), null));

        // opened again from the list, it shows both times and is deleted
        ((ListView) list.findViewById(R.id.listView_tx)).performItemClick(null, at, at);
        NewRemindActivity again = Screens.start(NewRemindActivity.class, Screens.awaitStarted());
        assertEquals("08:00", ((TextView) again.findViewById(R.id.date_one_time_tv)).getText().toString());
        assertEquals("08:45", ((TextView) again.findViewById(R.id.date_two_text_tv)).getText().toString());
        Screens.click(again, R.id.delete_remind_tv);
        // After delete_remind_tv, the reopened list no longer holds the title.
        assertEquals(-1, row(Screens.start(RemindActivity.class, Screens.awaitStarted()), "吃降压药"));
    }
}
