/*
 * Robolectric tests of the Bluetooth measuring screen BpMessureActivity. pairedMeter logs in,
 * enables the default adapter and bonds one named device. Each meter test serves BpMeter on that
 * device's address before open builds the screen with member key 102. open also stamps the start
 * time that connectCheckDone uses to wait out the screen's delayed connect check. The tests cover
 * a normal reading that is shown and uploaded, a low reading's dial angle, a meter error,
 * reconnecting on a second visit, Sphygmomanometer turning a date reply into a listener event, and
 * an empty bonded set.
 */
package com.library.secretary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.library.secretary.activity.health.BpMessureActivity;
import com.library.secretary.bluetooth.event.QueryDateEvent;
import com.library.secretary.bluetooth.listener.BpListener;
import com.library.secretary.bluetooth.model.Sphygmomanometer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;

import stub.device.BpMeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Measuring blood pressure with the Bluetooth meter (its stand-in) and storing the result; a meter error; the next visit; no meter paired. */
@RunWith(RobolectricTestRunner.class)
public class BpMessureTest {
    /**
     * The bonded device from pairedMeter; its address tells BpMeter.serve which device to answer
     * for.
     */
    BluetoothDevice rbp;
    /**
     * Wall-clock time of the latest open, read in teardown.
     */
    long opened;

    @Before
    public void pairedMeter() throws Exception {
        Screens.login();
        BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
        shadowOf(a).setEnabled(true);
        BluetoothDevice d = a.getRemoteDevice("00:15:83:00:12:34");
        shadowOf(d).setName("RBP-9000");
        // A one-element set makes this the only bonded device the screen can find.
        shadowOf(a).setBondedDevices(new HashSet<>(Collections.singletonList(d)));
        rbp = d;
    }

    ActivityController<BpMessureActivity> open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BpMessureActivity.class)
                .putExtra("KEY_HEALTH_PKMEMBER", 102).putExtra("KEY_CURRENT_FAMILY_MEMBER_NAME", "李秀英");
        // Stamped before setup, so the wait in teardown counts from no later than the connection
        // attempt.
        opened = System.currentTimeMillis();
        return Robolectric.buildActivity(BpMessureActivity.class, i).setup();
    }

    /** The screen's connect check fires 3 s after a connection (a Timer): it toasts in this test, not in the next. */
    @After
    public void connectCheckDone() throws InterruptedException {
        // Sleeps until 3200 ms after the last open, 200 ms past the timer; opening at t and
        // tearing down at t+1000 sleeps 2200 ms. Math.max keeps the argument non-negative, since
        // Thread.sleep throws on a negative value.
        Thread.sleep(Math.max(0, opened + 3200 - System.currentTimeMillis()));
        // Runs whatever the timer posted to the main looper, so its toast lands in this test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void meterMeasuresAndTheResultIsStored() throws Exception {
        BpMeter meter = BpMeter.serve(rbp.getAddress());
        BpMessureActivity a = open().get();
        TextView ssy = a.findViewById(R.id.ssy_tv);
        // The systolic field is awaited first; once it is set, the other fields are read directly.
        Screens.await(() -> "128".equals(ssy.getText().toString()));
        assertEquals("82", ((TextView) a.findViewById(R.id.szy_tv)).getText().toString());
        assertEquals("71", ((TextView) a.findViewById(R.id.xl_tv)).getText().toString());
        assertEquals("正常", ((TextView) a.findViewById(R.id.bp_desc_tv)).getText().toString());
        assertEquals("150", ((TextView) a.findViewById(R.id.current_value_tv)).getText().toString());

        // measuring again sends the last result to the server first
        a.findViewById(R.id.connect_btn).performClick();
        Screens.await(() -> "添加成功!".equals(ShadowToast.getTextOfLatestToast()));
        // starts counts the measurements the meter has begun; 2 means the click started a second
        // one after the upload.
        Screens.await(() -> meter.starts == 2);

        // a new visit reads the server's count of device readings (the first is there now)
        BpMessureActivity b = open().get();
        TextView total = b.findViewById(R.id.total_measure_count_tv);
        String none = b.getString(R.string.bp_messure_unit_text, 0);
        // The count must be non-empty and differ from the text formatted with 0, proving the
        // server count now includes the first reading.
        Screens.await(() -> total.getText().length() > 0 && !none.equals(total.getText().toString()));
    }

    @Test
    public void aLowReadingPointsTheDialIntoTheLowBand() throws Exception {
        BpMeter meter = BpMeter.serve(rbp.getAddress());
        // 85 over 70 is a reading the screen labels 偏低.
        meter.sys = 85;
        meter.dia = 70;
        BpMessureActivity a = open().get();
        TextView desc = a.findViewById(R.id.bp_desc_tv);
        Screens.await(() -> "偏低".equals(desc.getText().toString()));
        // the normal band starts at 60
        assertTrue((int) ReflectionHelpers.getField(a.findViewById(R.id.pannalView), "angle") < 60);
    }

    @Test
    public void meterReportsAnError() throws Exception {
        // Error code 2 is set before opening, so the first measurement ends in an error.
        BpMeter.serve(rbp.getAddress()).error = 2;
        BpMessureActivity a = open().get();
        Screens.await(() -> "测量出错!".equals(ShadowToast.getTextOfLatestToast()));
        // After the error, the connect button's label offers to measure again.
        assertEquals("重新测量", ((Button) a.findViewById(R.id.connect_btn)).getText().toString());
    }

    @Test
    public void meterConnectsOnTheNextVisit() throws Exception {
        BpMeter meter = BpMeter.serve(rbp.getAddress());
        ActivityController<BpMessureActivity> first = open();
        // Waits until the first visit has started measuring before destroying it, so the second
        // visit has to connect again on its own.
        Screens.await(() -> meter.starts == 1);
        first.pause().stop().destroy();
        TextView ssy = open().get().findViewById(R.id.ssy_tv);
        Screens.await(() -> "128".equals(ssy.getText().toString()));
    }

    /** The meter's answer to a date query (flag 4, sub-flag 2): 2024-06-17 09:30:00, its month counted from 0. */
    @Test
    public void theMetersDateReachesTheListener() {
        // A one-slot array lets the anonymous listener pass its result out.
        Calendar[] got = {null};
        Sphygmomanometer bp = new Sphygmomanometer(null);
        bp.setIbpListener(new BpListener() {
            @Override
            public void onQueryDate(QueryDateEvent e) {
                got[0] = Calendar.getInstance();
                got[0].setTime(e.getDate());
            }
        });
        // The frame goes straight to callback with no connection involved; the assertions right
        // after it rely on onQueryDate having run on this thread.
        bp.callback(new byte[]{(byte) 0xaa, (byte) 0x80, 2, 8, 4, 2, 24, 5, 17, 9, 30, 0, 0});
        assertEquals(2024, got[0].get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, got[0].get(Calendar.MONTH));
        assertEquals(17, got[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(9, got[0].get(Calendar.HOUR_OF_DAY));
        assertEquals(30, got[0].get(Calendar.MINUTE));
    }

    @Test
    public void noMeterPairedMeansNoConnection() {
        // Replaces the bonded set from pairedMeter with an empty one.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<BluetoothDevice>());
        BpMessureActivity m = open().get();
        assertEquals("连接设备出错", ShadowToast.getTextOfLatestToast());
        // Without a meter, the connect button stays disabled as well as the toast being shown.
        assertFalse(m.findViewById(R.id.connect_btn).isEnabled());
    }
}
