/*
 * Robolectric tests of adding a smart-monitor camera and of the device screen after it is rebuilt,
 * both run after a login. The first test types the camera number, checks the first family member,
 * names the device in a dialog and expects DeviceActivity to start. The second recreates
 * DeviceActivity, counts its NewHomeFragment instances and waits until both the old and the new
 * list have an adapter.
 */
package com.library.secretary;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.library.secretary.activity.SmartHelp.BindFamilySmartActivity;
import com.library.secretary.activity.SmartHelp.SmartInputBarcodeActivity;
import com.library.secretary.activity.home.DeviceActivity;
import com.library.secretary.fragment.order.NewHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Adding a smart-monitor camera by its typed number. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /** The camera's number typed in, bound to a family member's address under a name. */
    @Test
    public void typedCameraIsBoundToAnAddress() {
        Screens.login();
        SmartInputBarcodeActivity in = Screens.start(SmartInputBarcodeActivity.class, null);
        Screens.type(in, R.id.device_num_et, "SM000000000000000001");
        Screens.click(in, R.id.assistant_ok_btn);
        // The intent the OK button started is used to build the bind screen.
        BindFamilySmartActivity bind = Screens.start(BindFamilySmartActivity.class, Screens.awaitStarted());
        ListView members = bind.findViewById(R.id.family_member_lv);
        Screens.await(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        // The first family member is checked before agreeing, which picks the address to bind to.
        members.setItemChecked(0, true);
        Screens.click(bind, R.id.id_agree_bound_btn);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_smarthelp_name)).setText("客厅");
        name.findViewById(R.id.btn_confirm_smart_name).performClick();
        assertEquals(DeviceActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
    }

    /** Turning the phone rebuilds the device screen with its one list. */
    @Test
    public void aRecreatedDeviceScreenHoldsOneList() {
        Screens.login();
        ActivityController<DeviceActivity> c = Robolectric.buildActivity(DeviceActivity.class).setup();
        // The first instance's list is kept so its adapter can still be awaited after recreate.
        ListView before = c.get().findViewById(R.id.listview_home);
        c.recreate();
        int lists = 0;
        // A count of 1 means the restored fragment was reused rather than a second one being added
        // on top.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) if (f instanceof NewHomeFragment) lists++;
        assertEquals(1, lists);
        // both screens' lists are in: no answer of theirs runs in a later test
        ListView after = c.get().findViewById(R.id.listview_home);
        Screens.await(() -> before.getAdapter() != null && after.getAdapter() != null);
    }
}
