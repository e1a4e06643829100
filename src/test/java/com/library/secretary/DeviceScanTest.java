/*
 * Robolectric tests that drive device binding against the test server by holding a card code up to
 * QrScanCamera, building MipcaActivityCapture and then building whichever screen it starts next.
 * bindAssistant walks the assistant through scan, number entry, SIM number and member choice to
 * the device list. Three tests start from that list to check the assistant's row, its dashboard
 * and unbinding, and its SOS phone setting. The dashboard's controller is kept in a field so
 * closeDashboard can destroy it after each test. Two other tests scan a frame twice and route a
 * camera code to its number entry.
 */
package com.library.secretary;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.secretarylibrary.TestApp;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.activity.AddOldManActivity;
import com.library.secretary.activity.DeviceAcvtivationActivity;
import com.library.secretary.activity.MipcaActivityCapture;
import com.library.secretary.activity.SmartHelp.SmartInputBarcodeActivity;
import com.library.secretary.activity.assistant.BoundSuccessActivity;
import com.library.secretary.activity.assistant.DeviceNameActivity;
import com.library.secretary.activity.assistant.ManualInputActivity;
import com.library.secretary.activity.assistant.ManualPhoneNumActivity;
import com.library.secretary.activity.assistant.SetUpActivity;
import com.library.secretary.activity.assistant.XiaoYiAssistantActivity;
import com.library.secretary.activity.home.DeviceActivity;
import com.library.secretary.entity.MechanismBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import camera.QrScanCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a device by scanning the code on its card (the camera stand-in reads the card held up) and seeing it among my devices on its dashboard, unbinding it; a device already bound. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {

    /**
     * Holds the code before the capture screen is built and set up, so it is in place when that
     * screen reads the camera. It then polls the capture activity's shadow until a started intent
     * appears, and returns it.
     */
    Intent scan(Intent capture, String card) {
        QrScanCamera.hold(card);
        MipcaActivityCapture m = Robolectric.buildActivity(MipcaActivityCapture.class, capture).setup().get();
        // A one-element array, because the lambda passed to await cannot assign a local but can
        // store into an array slot.
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = shadowOf(m).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Up to my devices: scan the assistant's card, give its SIM number, bind it to the first member. */
    DeviceActivity bindAssistant() {
        Screens.login();
        // Written before the activation screen is built, so the preference is already stored
        // during that screen's first lifecycle pass.
        CelerySpUtils.putBoolen("HAS_FamilyArchives", true);
        // CAMERA is granted on the application's shadow before any capture screen exists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceAcvtivationActivity d = Robolectric.buildActivity(DeviceAcvtivationActivity.class).setup().get();
        d.findViewById(R.id.btn_dev).performClick();
        // The capture intent is the one the activation screen started on btn_dev, so the scan runs
        // with whatever extras that screen set. The scanned code must come back prefilled in the
        // manual input screen.
        Intent input = scan(shadowOf(d).getNextStartedActivity(), "123456789012311");
        assertEquals(ManualInputActivity.class.getName(), input.getComponent().getClassName());

        ManualInputActivity mi = Robolectric.buildActivity(ManualInputActivity.class, input).setup().get();
        assertEquals("123456789012311", ((EditText) mi.findViewById(R.id.device_num_et)).getText().toString());
        // Confirming passes the number on as KEY_IMEI_NUM, which must equal the scanned code.
        mi.findViewById(R.id.assistant_ok_btn).performClick();
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = shadowOf(mi).getNextStartedActivity()) != null);
        assertEquals(ManualPhoneNumActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("123456789012311", next[0].getStringExtra("KEY_IMEI_NUM"));

        ManualPhoneNumActivity phone = Screens.start(ManualPhoneNumActivity.class, next[0]);
        Screens.type(phone, R.id.assistant_sim_num_et, "13800138002");
        Screens.click(phone, R.id.sim_num_ok_btn);
        BoundSuccessActivity bind = Screens.start(BoundSuccessActivity.class, Screens.awaitStarted());
        ListView members = bind.findViewById(R.id.family_member_lv);
        // Family members load after setup, so row 0 is only checked once the adapter has at least
        // one item. id_agree_bound_btn then binds to the checked member.
        Screens.await(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        members.setItemChecked(0, true);
        Screens.click(bind, R.id.id_agree_bound_btn);
        Intent list = Screens.awaitStarted();
        assertEquals(DeviceActivity.class.getName(), list.getComponent().getClassName());
        // The device list is built from the intent the bind screen started, and it is what the
        // three assistant tests begin from.
        return Screens.start(DeviceActivity.class, list);
    }

    /** The assistant's row: devices that earlier tests bound on the shared stand-in (a watch) may come first. */
    static int assistantRow(ListView rows) {
        // Starts at 1 because row 0 is the header. The loop has no upper bound and ends only by
        // returning a match or by getItem or the cast throwing. For example, with a watch bound
        // earlier at row 1, the assistant is found at row 2.
        for (int i = 1; ; i++)
            if ("123456789012311".equals(((MechanismBean.DeviceMemsBean) rows.getAdapter().getItem(i)).getMemberDevice().getUid())) return i;
    }

    @Test
    public void scannedAssistantIsBound() {
        // my devices now list it
        ListView rows = bindAssistant().findViewById(R.id.listview_home);
        // Rows arrive after setup, so reading starts only once there is at least one.
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // row 0 is the 小壹秘书 header
        View row = rows.getAdapter().getView(assistantRow(rows), null, rows);
        assertEquals("小壹助手", ((TextView) row.findViewById(R.id.tvtitle)).getText().toString());
    }

    /**
     * A field rather than a local, so closeDashboard can reach it even when an assertion fails
     * first.
     */
    ActivityController<XiaoYiAssistantActivity> dashboard;

    /** The dashboard polls the device's position every 2 minutes until it is destroyed: not into later tests. */
    @After
    public void closeDashboard() {
        // Null when the test that ran never opened the dashboard.
        if (dashboard != null) dashboard.destroy();
    }

    /** A newly bound assistant's dashboard shows what the device last reported; unbinding it from its settings. */
    @Test
    public void assistantDashboardShowsItsStepsAndUnbinds() throws Exception {
        ListView rows = bindAssistant().findViewById(R.id.listview_home);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Reports a position and a step count for the assistant's code to the server before the
        // dashboard opens. Checking for 200 makes a rejected report fail here instead of as a
        // timeout on the steps text.
        HttpURLConnection device = (HttpURLConnection) new URL(TestApp.baseUrl()
                + "api/memberdevice/assistant/123456789012311/location?latitude=22.84&longitude=113.25&steps=3512").openConnection();
        device.setRequestMethod("POST");
        assertEquals(200, device.getResponseCode());
        // The list row's DeviceMemsBean is passed as the Position extra, so the dashboard shows
        // the device just bound.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), XiaoYiAssistantActivity.class)
                .putExtra("Position", (MechanismBean.DeviceMemsBean) rows.getAdapter().getItem(assistantRow(rows)));
        dashboard = Robolectric.buildActivity(XiaoYiAssistantActivity.class, open).setup();
        XiaoYiAssistantActivity a = dashboard.get();
        TextView steps = a.findViewById(R.id.textView_jibu);
        // The reported 3512 steps must show with the unit suffix. The test waits because the text
        // is filled after setup.
        Screens.await(() -> "3512 步".equals(steps.getText().toString()));
        // when it reported, and that it is online
        assertTrue(((TextView) a.findViewById(R.id.textView_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(((TextView) a.findViewById(R.id.textView)).getText().toString().endsWith("(在线)"));

        // its settings unbind it
        Screens.click(a, R.id.btn_setup);
        SetUpActivity setUp = Screens.start(SetUpActivity.class, Screens.awaitStarted());
        Screens.click(setUp, R.id.btn_jcbd);
        // Unbinding is checked by its toast, and then the next started screen must be the device
        // list.
        Screens.await(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DeviceActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
    }

    /** The SOS phone is saved from the settings, which stay open as they were, and opens again with the number. */
    @Test
    public void sosPhoneIsSavedAndShownAgain() {
        ListView rows = bindAssistant().findViewById(R.id.listview_home);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Opens the settings screen directly with the same row bean and an Online status, without
        // going through the dashboard.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SetUpActivity.class).putExtra("Status", "Online")
                .putExtra("Bean", (MechanismBean.DeviceMemsBean) rows.getAdapter().getItem(assistantRow(rows)));
        // sosRow is used twice: here to reach the editor, and at the end on a new settings screen
        // to read the saved number back.
        DeviceNameActivity sos = Screens.start(DeviceNameActivity.class, sosRow(open));
        Screens.type(sos, R.id.editText_hard, "13800138009");
        Screens.click(sos, R.id.tvsave);
        // back to the settings screen there, not a new one without its status
        assertTrue((Screens.awaitStarted().getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // A second settings screen built from the same intent must pass the new number as the
        // assistant extra, so the number comes from what that screen loads and not from the
        // editor.
        assertEquals("13800138009", sosRow(open).getStringExtra("assistant"));
    }

    Intent sosRow(Intent open) {
        SetUpActivity setUp = Screens.start(SetUpActivity.class, open);
        // The private setUpBean field is read by reflection and awaited, so the row click below
        // happens only after the screen has loaded it.
        Screens.await(() -> org.robolectric.util.ReflectionHelpers.getField(setUp, "setUpBean") != null);
        ((ListView) setUp.findViewById(R.id.lv_setup)).performItemClick(null, 3, 3);
        return Screens.awaitStarted();
    }

    @Test
    public void frameIsBoundOnceOnly() {
        Screens.login();
        // Type 100 makes the capture screen hand the code on as deviceId to the member picker,
        // unlike the assistant flow's capture intent.
        Intent frame = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("type", 100);
        Intent next = scan(frame, "F0001");
        assertEquals("F0001", next.getStringExtra("deviceId"));
        pickFirstMember(next);
        Screens.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // The same intent and code again. The second binding of F0001 must be refused.
        pickFirstMember(scan(frame, "F0001"));
        // showedToast matches any toast shown, not only the latest, because the reason follows the
        // failure toast and becomes the latest.
        Screens.await(() -> ShadowToast.showedToast("绑定失败"));
        assertEquals("该设备已被绑定", ShadowToast.getTextOfLatestToast());
    }

    void pickFirstMember(Intent addOldMan) {
        AddOldManActivity a = Robolectric.buildActivity(AddOldManActivity.class, addOldMan).setup().get();
        ListView members = a.findViewById(R.id.listview_oldman);
        Screens.await(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        // Clicking the first member is the only action taken here; callers then wait for the
        // resulting toast.
        members.performItemClick(null, 0, 0);
    }

    @Test
    public void scannedCameraGoesToItsNumberEntry() {
        // Type 101 routes the code to SmartInputBarcodeActivity as resultString. This test does
        // not log in, since it stops at the started intent.
        Intent capture = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("type", 101);
        Intent next = scan(capture, "SM000000000000000001");
        assertEquals(SmartInputBarcodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SM000000000000000001", next.getStringExtra("resultString"));
    }
}
