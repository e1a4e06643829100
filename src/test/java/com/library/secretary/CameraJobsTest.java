/*
 * Robolectric tests of the camera screen CameraChatActivity and the screens opened from it, run
 * against a stub main server and its Store. openCamera builds the camera activity and pumps the
 * main looper until the screen says it is online. menuItem picks a row of the latest popup window:
 * row 0 opens the Wi-Fi list, 1 button pairing and 2 unbinding. The system properties tutk.wifi
 * and tutk.buttons set the networks and buttons the camera reports; closeCamera clears them and
 * tears down any camera screen kept in camera. Other tests cover the offline state, the portrait
 * video frame, the hub's meal-history entry, hold-to-talk, an over-long Wi-Fi password and one-key
 * setup off Wi-Fi.
 */
package com.library.secretary;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.secretarylibrary.TestApp;
import com.google.gson.JsonObject;
import com.library.secretary.activity.IntelligentNursing.GetWifiActivity;
import com.library.secretary.activity.IntelligentNursing.OnekeySetUpWifiActivity;
import com.library.secretary.activity.MainActivity;
import com.library.secretary.activity.SmartHelp.ButtonMathActivity;
import com.library.secretary.activity.SmartHelp.CameraChatActivity;
import com.library.secretary.activity.SmartHelp.SosReceiveActivity;
import com.library.secretary.activity.fuwu.FoodBeverageActivity;
import com.library.secretary.application.MyApplication;
import com.player.view.GL2JNIView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.server.MainServer;
import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The smart-monitor camera's live video, SOS records and unbinding; its Wi-Fi setup. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * One camera uid is shared by the binding record, the alarm intent, the camera screens and the
     * paired button's smartMonitor field.
     */
    static final String UID = "SM000000000000000001";
    /**
     * The camera screen a test opened, or null if it opened none; teardown destroys it so it does
     * not outlive the test.
     */
    ActivityController<CameraChatActivity> camera;

    @After
    public void closeCamera() {
        // Both properties are cleared every time, so a later test sees the camera's default lists.
        System.clearProperty("tutk.wifi");
        System.clearProperty("tutk.buttons");
        if (camera != null) camera.pause().stop().destroy();
    }

    /** From a button's alarm, the camera's live video and its SOS records; unbinding returns to the hub. */
    @Test
    public void liveVideoSosRecordsAndUnbind() throws Exception {
        Screens.login();
        // Adds a fresh bound record for this uid after marking any earlier ones UnBind, so the
        // status checked at the end belongs to this test.
        JsonObject binding = boundCamera();
        // the button's alarm as the camera reports it
        AssistantJobsTest.fetch("POST", TestApp.baseUrl() + "api/messageflow/querybymemdvc?uid=" + UID + "&type=Sos&content=%E5%BA%8A%E5%A4%B4", null);
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), SosReceiveActivity.class).putExtra("KEY_SMART_CHAT_TYPE", 1)
                .putExtra("uid", UID).putExtra("deviceName", "客厅").putExtra("pkMemberDevice", "1103").putExtra("buttonName", "床头")
                .putExtra("pkMemberDeviceAddress", Store.get(binding, "pkMemberDeviceAddress"));
        // Clicking look starts the camera screen; awaitStarted returns that intent and openCamera
        // checks that it targets CameraChatActivity.
        Screens.click(Screens.start(SosReceiveActivity.class, alarm), R.id.tv_look);
        openCamera(Screens.awaitStarted());
        CameraChatActivity c = camera.get();
        ListView records = c.findViewById(R.id.lv_helprecord);
        Screens.await(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        View video = c.findViewById(R.id.gl2jniview);
        // The flag is cleared first, so the wait below passes only on a redraw after this point,
        // proving that frames keep arriving.
        shadowOf(video).clearWasInvalidated();
        Screens.await(() -> shadowOf(video).wasInvalidated());

        Screens.click(c, R.id.morelayout);
        // The third row of the popup menu starts unbinding, and confirming it goes back to the
        // hub.
        menuItem(2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Empties the queue of started activities, so awaitStarted returns the one the confirm
        // click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm.findViewById(R.id.btn_confirm_smart_name).performClick();
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        // The stored binding's status key must change on the server.
        assertEquals("UnBind", Store.get(binding, "bindStatus.key"));
    }

    /** A camera that can't be reached: the screen says offline and offers to reload. */
    @Test
    public void unreachableCameraIsOffline() {
        camera = Robolectric.buildActivity(CameraChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraChatActivity.class)
                .putExtra("KEY_SMART_CHAT_TYPE", 2).putExtra("uid", "")).setup();
        TextView online = camera.get().findViewById(R.id.tv_online), loading = camera.get().findViewById(R.id.tv_loading);
        Screens.await(() -> "离线".equals(online.getText().toString()));
        assertEquals("加载失败 点击刷新", loading.getText().toString());
    }

    /** Back in portrait on a screen of a ratio not listed (the default 320x470): the video keeps a 16:9 frame. */
    @Test
    public void portraitOfAnUnlistedRatioKeepsA16To9Video() {
        camera = Robolectric.buildActivity(CameraChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraChatActivity.class)
                .putExtra("KEY_SMART_CHAT_TYPE", 2).putExtra("uid", "")).setup();
        // Handing the screen its current portrait configuration runs its resizing of the video
        // frame.
        camera.get().onConfigurationChanged(camera.get().getResources().getConfiguration());
        ViewGroup.LayoutParams video = camera.get().findViewById(R.id.rl_gl2jniview).getLayoutParams();
        // Integer division fixes the height at width×9/16; a width of 320 gives 180.
        assertEquals(video.width * 9 / 16, video.height);
    }

    /** The hub's service tab: its meal-history entry opens the meal records. */
    @Test
    public void hubMealHistoryOpensTheMealRecords() {
        Screens.login();
        MainActivity hub = Screens.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bean", MyApplication.getUserBean()));
        hub.findViewById(R.id.RadioButton2).performClick();
        // Runs the work the tab switch posted before the grid is read.
        ShadowLooper.idleMainLooper();
        AbsListView grid = hub.findViewById(R.id.fuwugridview);
        Screens.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Position 2 with id 2 is the meal-history entry.
        grid.performItemClick(null, 2, 2);
        assertEquals(FoodBeverageActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
    }

    /** Hold-to-talk let go at once: the speaker stops even when its thread has not begun yet. */
    @Test
    public void talkReleasedAtOnceStops() throws Exception {
        openCamera(new Intent(RuntimeEnvironment.getApplication(), CameraChatActivity.class)
                .putExtra("KEY_SMART_CHAT_TYPE", 2).putExtra("uid", UID).putExtra("alias", "客厅"));
        GL2JNIView video = camera.get().findViewById(R.id.gl2jniview);
        // Start and stop run back to back on another thread, so a hang shows up as a live thread
        // instead of a blocked test.
        Thread tap = new Thread(() -> {
            video.startSpeaker();
            video.stopSpeaker();
        });
        tap.start();
        // Waits at most 5 s for the pair of calls to return.
        tap.join(5000);
        assertFalse(tap.isAlive());
    }

    /** The camera lists the networks it sees; the one picked is sent to it with its password. */
    @Test
    public void wifiPickedFromTheCameraListIsSet() {
        // Three names are listed, yet the screen shows two, with Office second.
        System.setProperty("tutk.wifi", "Home-5G,abc,Office");
        openCamera(new Intent(RuntimeEnvironment.getApplication(), CameraChatActivity.class)
                .putExtra("KEY_SMART_CHAT_TYPE", 2).putExtra("uid", UID).putExtra("alias", "客厅"));
        Screens.click(camera.get(), R.id.morelayout);
        menuItem(0).performClick();
        GetWifiActivity list = Screens.start(GetWifiActivity.class, Screens.awaitStarted());
        ListView nets = list.findViewById(R.id.id_list_wifi);
        Screens.await(() -> nets.getAdapter() != null);
        // The one-name gap against the three names listed is checked here.
        assertEquals(2, nets.getAdapter().getCount());
        assertEquals("Office", nets.getAdapter().getItem(1));
        // Picking Office opens the setup screen with that name already filled in.
        nets.performItemClick(null, 1, 1);
        OnekeySetUpWifiActivity set = Screens.start(OnekeySetUpWifiActivity.class, Screens.awaitStarted());
        assertEquals("Office", ((TextView) set.findViewById(R.id.editView_wifi_name)).getText().toString());
        Screens.type(set, R.id.editView_wifi_password, "12345678");
        Screens.click(set, R.id.btn_lj_wifi);
        assertEquals("WIFI设置成功", Screens.awaitToast());
        // On success, the setup screen closes itself.
        assertTrue(set.isFinishing());
    }

    /** A WPA password longer than the 44 bytes the camera takes: refused, the screen stays. */
    @Test
    public void tooLongWifiPasswordIsRefused() {
        OnekeySetUpWifiActivity set = Screens.start(OnekeySetUpWifiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OnekeySetUpWifiActivity.class).setAction("KEY_INTENT_WIFI_ACTION_TWO").putExtra("KEY_INTENT_WIFI", "Office"));
        // This passphrase is 50 ASCII characters, so 50 bytes, which is over the 44 allowed.
        Screens.type(set, R.id.editView_wifi_password, "correct-horse-battery-staple-and-a-long-passphrase");
        Screens.click(set, R.id.btn_lj_wifi);
        // Unlike the success case, nothing here expects the screen to finish.
        assertEquals("WIFI设置失败", Screens.awaitToast());
    }

    /** A button the camera finds is paired with it under a name. */
    @Test
    public void buttonFoundByTheCameraIsPaired() {
        // The camera reports exactly one button, which is what pairFoundButton waits for.
        System.setProperty("tutk.buttons", "100001");
        Screens.login();
        pairFoundButton("床头");
        assertEquals("绑定成功", Screens.awaitToast());
        // The server's device record for the button now names this camera's uid as its
        // smartMonitor.
        assertEquals(UID, Store.get(MainServer.last.store.one("devices", "uid", "100001"), "smartMonitor"));
    }

    /** A button whose number takes under three bytes is paired as well. */
    @Test
    public void buttonWithAShortNumberIsPaired() {
        System.setProperty("tutk.buttons", "1001");
        Screens.login();
        MainServer.last.store.add("devices", "pkMemberDevice", MainServer.obj("uid", "1001", "deviceType", "SmartButton", "name", "求助按钮", "version", 0));
        pairFoundButton("门口");
        assertEquals("绑定成功", Screens.awaitToast());
    }

    /** One-key setup broadcasts the phone's own Wi-Fi: off Wi-Fi the screen says so and closes. */
    @Test
    public void oneKeySetupNeedsThePhoneOnWifi() {
        OnekeySetUpWifiActivity set = Screens.start(OnekeySetUpWifiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OnekeySetUpWifiActivity.class).setAction("KEY_INTENT_WIFI_ACTION_ONE"));
        assertEquals("未连接WiFi", Screens.awaitToast());
        assertTrue(set.isFinishing());
    }

    void openCamera(Intent intent) {
        // Guards that the given intent, often taken from awaitStarted, targets the camera screen.
        assertEquals(CameraChatActivity.class.getName(), intent.getComponent().getClassName());
        camera = Robolectric.buildActivity(CameraChatActivity.class, intent).setup();
        TextView online = camera.get().findViewById(R.id.tv_online);
        // the picture shows for 2 s of the app's clock before the screen says 在线
        Screens.await(() -> {
            // Each poll moves the app clock on 20 ms, so the 2 s before 在线 takes about 100 polls.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return "在线".equals(online.getText().toString());
        });
    }

    /** From the camera screen's menu: the one button the camera finds is bound under that name. */
    void pairFoundButton(String alias) {
        openCamera(new Intent(RuntimeEnvironment.getApplication(), CameraChatActivity.class)
                .putExtra("KEY_SMART_CHAT_TYPE", 2).putExtra("uid", UID).putExtra("alias", "客厅").putExtra("pkSmartMonitor", "1103"));
        Screens.click(camera.get(), R.id.morelayout);
        menuItem(1).performClick();
        ButtonMathActivity pair = Screens.start(ButtonMathActivity.class, Screens.awaitStarted());
        ListView found = pair.findViewById(R.id.lv_button_math);
        // Waits for exactly one found button, matching the single number set in tutk.buttons.
        Screens.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        // The row's view is built straight from the adapter and its bind button clicked, with no
        // list layout pass needed.
        Screens.click(found.getAdapter().getView(0, null, found), R.id.btn_bd);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_smarthelp_name)).setText(alias);
        name.findViewById(R.id.btn_confirm_smart_name).performClick();
    }

    static View menuItem(int i) {
        // The popup's content view holds one child per menu row, in menu order.
        return ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(i);
    }

    /** The user's camera bound to an address. */
    static JsonObject boundCamera() {
        Store st = MainServer.last.store;
        // Every existing binding of this uid is set to UnBind, so only the record added below is
        // bound.
        for (JsonObject b : st.where("deviceAddresses", "memberDevice.uid", UID)) b.add("bindStatus", MainServer.en("UnBind", "未绑定"));
        // The stored record is returned, and callers read fields such as pkMemberDeviceAddress and
        // bindStatus.key from it.
        return st.add("deviceAddresses", "pkMemberDeviceAddress", MainServer.obj("pkUser", 1, "memberDevice", MainServer.obj("pkMemberDevice", 1103, "uid", UID,
                "deviceType", "SmartMonitor", "version", 0), "contactAddress", MainServer.obj("pkContactAddress", 601, "version", 0), "alias", "客厅",
                "bindStatus", MainServer.en("Bind", "绑定"), "version", 0));
    }
}
