package com.library.secretary;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.library.secretary.activity.AddOldManActivity;
import com.library.secretary.activity.DeviceAcvtivationActivity;
import com.library.secretary.activity.MipcaActivityCapture;
import com.library.secretary.activity.SmartHelp.SmartInputBarcodeActivity;
import com.library.secretary.activity.assistant.ManualInputActivity;
import com.library.secretary.activity.assistant.ManualPhoneNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import camera.QrScanCamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34/35: adding a device by scanning the code on its card (the camera stand-in reads the card held up); a device already bound. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {

    Intent scan(Intent capture, String card) {
        QrScanCamera.hold(card);
        MipcaActivityCapture m = Robolectric.buildActivity(MipcaActivityCapture.class, capture).setup().get();
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = shadowOf(m).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void scannedAssistantGoesOnToItsNumber() {
        Screens.login();
        CelerySpUtils.putBoolen("HAS_FamilyArchives", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DeviceAcvtivationActivity d = Robolectric.buildActivity(DeviceAcvtivationActivity.class).setup().get();
        d.findViewById(R.id.btn_dev).performClick();
        Intent input = scan(shadowOf(d).getNextStartedActivity(), "123456789012311");
        assertEquals(ManualInputActivity.class.getName(), input.getComponent().getClassName());

        ManualInputActivity mi = Robolectric.buildActivity(ManualInputActivity.class, input).setup().get();
        assertEquals("123456789012311", ((EditText) mi.findViewById(R.id.device_num_et)).getText().toString());
        mi.findViewById(R.id.assistant_ok_btn).performClick();
        Intent[] next = new Intent[1];
        Screens.await(() -> (next[0] = shadowOf(mi).getNextStartedActivity()) != null);
        assertEquals(ManualPhoneNumActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("123456789012311", next[0].getStringExtra("KEY_IMEI_NUM"));
    }

    @Test
    public void frameIsBoundOnceOnly() {
        Screens.login();
        Intent frame = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("type", 100);
        Intent next = scan(frame, "F0001");
        assertEquals("F0001", next.getStringExtra("deviceId"));
        pickFirstMember(next);
        Screens.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        pickFirstMember(scan(frame, "F0001"));
        Screens.await(() -> ShadowToast.showedToast("绑定失败"));
        assertEquals("该设备已被绑定", ShadowToast.getTextOfLatestToast());
    }

    void pickFirstMember(Intent addOldMan) {
        AddOldManActivity a = Robolectric.buildActivity(AddOldManActivity.class, addOldMan).setup().get();
        ListView members = a.findViewById(R.id.listview_oldman);
        Screens.await(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        members.performItemClick(null, 0, 0);
    }

    @Test
    public void scannedCameraGoesToItsNumberEntry() {
        Intent capture = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class).putExtra("type", 101);
        Intent next = scan(capture, "SM0001");
        assertEquals(SmartInputBarcodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SM0001", next.getStringExtra("resultString"));
    }
}
