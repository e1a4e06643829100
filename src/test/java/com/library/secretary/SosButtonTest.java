/*
 * Runs Robolectric checks on the help and SOS call flows. One test pairs a smart monitor in
 * ButtonMathActivity, clicks its help link and follows the started intent into HelpActivity, then
 * checks the URL the WebView loaded and fetches that URL over the network. The other two tests
 * open the assistant screen and the camera chat screen with extras built from server data. They
 * hand the screen's record list and call-button id to hotlineIsCalledOnceGranted, which checks
 * that nothing is dialled before CALL_PHONE is granted and that an ACTION_CALL follows the grant.
 * Each test destroys its controller in finally, so a failed assertion still tears the screen down.
 */
package com.library.secretary;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.library.secretary.activity.SmartHelp.ButtonMathActivity;
import com.library.secretary.activity.SmartHelp.CameraChatActivity;
import com.library.secretary.activity.SmartHelp.HelpActivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.MechanismBean;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stub.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The button-pairing screen opens the smart-monitor help page; the SOS records call the hotline. */
@RunWith(RobolectricTestRunner.class)
public class SosButtonTest {

    @Test
    public void pairingHelpShowsTheHelpPage() throws Exception {
        Screens.fresh();
        // setup() runs the create, start and resume steps, so ButtonMathActivity reads the
        // pkSmartMonitor extra before the click below.
        Intent pair = new Intent(RuntimeEnvironment.getApplication(), ButtonMathActivity.class).putExtra("pkSmartMonitor", "1103");
        ActivityController<ButtonMathActivity> c = Robolectric.buildActivity(ButtonMathActivity.class, pair).setup();
        try {
            Screens.click(c.get(), R.id.tv_help);
            // Robolectric only records started intents and never launches them, so the test reads
            // the intent back and starts HelpActivity itself with Screens.start.
            Intent help = Screens.awaitStarted();
            assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
            HelpActivity h = Screens.start(HelpActivity.class, help);
            WebView page = h.findViewById(R.id.help_webview);
            // The expected URL comes from BaseConfig, so a change to the server path there moves
            // the expectation with it.
            assertEquals(BaseConfig.GET_SMART_CAMERA_HELP_URL(), shadowOf(page).getLastLoadedUrl());
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // page as one token; this step needs real network access to the help URL.
            assertTrue(new java.util.Scanner(new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next().contains("求助按钮"));
        } finally {
            c.destroy();
        }
    }

    /** The hotline call confirmed in a row of the records: dialled once the user grants the phone permission, not before. */
    static void hotlineIsCalledOnceGranted(Activity screen, ListView records, int callButton) {
        Application app = RuntimeEnvironment.getApplication();
        // The adapter is set once the records have loaded, so the helper waits for it; the first
        // row is then assumed to exist.
        Screens.await(() -> records.getAdapter() != null);
        // Drops intents started earlier, such as during setup, so the assertNull below only sees
        // what the click and the dialog started.
        shadowOf(app).clearNextStartedActivities();
        // Builds the first row's view straight from the adapter rather than waiting on ListView
        // layout, then clicks the given call button inside that row.
        Screens.click(records.getAdapter().getView(0, null, records), callButton);
        // The click opens a dialog; button2 of its layout is the one that leads on to the
        // permission request checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.fragment_alertdialog_layout_button2).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The request code and permission array are taken from the screen's own request, so the
        // result fed back below matches what the screen expects.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Robolectric does not call onRequestPermissionsResult on its own, so the test grants the
        // permission and then calls the callback by hand with PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0757-22220001", call.getDataString());
    }

    @Test
    public void assistantSosLogCallsTheHotlineOnceAllowed() {
        Screens.login();
        AssistantJobsTest.bindToMember102();
        // The organisation reply is fetched and parsed with the app's Gson; the device list must
        // hold at least two members, since the one at index 1 is passed as the Position extra.
        MechanismBean devices = JsonUtils.getGson().fromJson(AssistantJobsTest.call(BaseConfig.GETORG(), new HashMap<>(), HttpMethod.GET), MechanismBean.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), XiaoYiAssistantActivity.class).putExtra("Position", devices.getDeviceMems().get(1));
        ActivityController<XiaoYiAssistantActivity> c = Robolectric.buildActivity(XiaoYiAssistantActivity.class, open).setup();
        try {
            // The assistant screen keeps its alarm records in listview_bjjl, with rl_btn_c as each
            // row's call button.
            hotlineIsCalledOnceGranted(c.get(), c.get().findViewById(R.id.listview_bjjl), R.id.rl_btn_c);
        } finally {
            c.destroy();
        }
    }

    @Test
    public void cameraSosRecordsCallTheHotlineOnceAllowed() {
        Screens.login();
        // The camera binding is made first, and its pkMemberDeviceAddress is passed on so the chat
        // screen loads that camera's help records.
        JsonObject binding = CameraJobsTest.boundCamera();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraChatActivity.class).putExtra("KEY_SMART_CHAT_TYPE", 2)
                .putExtra("uid", CameraJobsTest.UID).putExtra("alias", "客厅").putExtra("pkSmartMonitor", "1103")
                .putExtra("pkMemberDeviceAddress", Store.get(binding, "pkMemberDeviceAddress"));
        ActivityController<CameraChatActivity> c = Robolectric.buildActivity(CameraChatActivity.class, open).setup();
        try {
            hotlineIsCalledOnceGranted(c.get(), c.get().findViewById(R.id.lv_helprecord), R.id.rl_sosrecord_bai);
        } finally {
            // This screen is paused and stopped before it is destroyed, so its full teardown runs,
            // unlike the other tests, which only call destroy.
            c.pause().stop().destroy();
        }
    }
}
