/*
 * Exercises the static ProtocolBluetooth API under Robolectric: connecting to a sensor over a
 * shadowed RFCOMM socket served by SensorDevice or RfcommDevice, pairing, configuring Wi-Fi and
 * upload mode, reading status, and looking up a device's sensors from an HTTP server started once
 * per class on port 80. Each test gets a new Host context, which queues every connect-state
 * broadcast, and a Callback that queues the device replies; setUp passes both to
 * ProtocolBluetooth.init, and tearDown ends any link with closeConnect_Bluetooth. All waits are
 * bounded polls. Broadcasts are taken off Host's queue directly, while device replies and lookup
 * results need the main looper idled, because they are delivered there.
 */
package igs.android.protocol.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import igs.android.protocol.bluetooth.bean.DeviceBean;
import igs.android.protocol.bluetooth.bean.SensorBean;
import igs.android.protocol.bluetooth.constants.ConstantsBluetooth;
import igs.android.protocol.bluetooth.constants.UploadModel;
import igs.android.protocol.bluetooth.constants.WifiPasswordModel;
import igs.android.protocol.bluetooth.interfaces.ConfigStateBean;
import igs.android.protocol.bluetooth.interfaces.ConnectStateBean;
import igs.android.protocol.bluetooth.interfaces.DeviceStateBean;
import igs.android.protocol.bluetooth.interfaces.ProtocolBluetoothCallbackInterface;
import igs.android.protocol.bluetooth.thread.BluetoothThread;
import igs.android.protocol.tool.OnFinishListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.device.RfcommDevice;
import stub.device.SensorDevice;
import stub.server.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's calls against the sensor device stand-in on the shadowed RFCOMM socket and the
 * sensor server stand-in at sensor.example:80 (needs -Djdk.net.hosts.file=stubs/server/hosts and port 80).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolBluetoothTest {
    /**
     * KEY is passed to init and sent with lookups; MATTRESS is the address the connect tests
     * serve, and BOX the one whose sensors the server lists.
     */
    static final String KEY = "igs-demo-key", MATTRESS = "98:D3:31:FD:5A:01", BOX = "98:D3:31:FD:5A:02";
    /**
     * Shared by every test in the class and set only once startServer has bound the port.
     */
    static MainServer server;

    /** The app context as the library holds it: records each connect-state broadcast when it is sent. */
    static class Host extends ContextWrapper {
        final BlockingQueue<ConnectStateBean> states = new LinkedBlockingQueue<>();
        /** Interrupts the connect thread after a failed try, so its 3 s retry wait ends at once. */
        volatile boolean skipWaits;

        /**
         * Wraps the Robolectric application, so the system services and real broadcasts still come
         * from it.
         */
        Host(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public void sendBroadcast(Intent intent) {
            // The broadcast still goes out through the base context, so registered receivers such
            // as the one at 664 get it as well.
            super.sendBroadcast(intent);
            // Every broadcast sent through this context is read as a connect-state broadcast
            // carrying a ConnectStateBean.
            ConnectStateBean b = (ConnectStateBean) intent.getSerializableExtra(ConstantsBluetooth.Name_ConnectState_Bluetooth);
            states.add(b);
            // sendBroadcast runs on the connect thread that sends it, so interrupting the current
            // thread sets that thread's interrupt flag and cuts short its next wait.
            if (skipWaits && !b.bool_ConnectResult) Thread.currentThread().interrupt();
        }

        ConnectStateBean next() throws InterruptedException {
            // Waits up to 5 s for the next broadcast, then fails the test.
            ConnectStateBean b = states.poll(5, TimeUnit.SECONDS);
            assertNotNull("no connect-state broadcast", b);
            return b;
        }
    }

    static class Callback implements ProtocolBluetoothCallbackInterface {
        final BlockingQueue<Object> got = new LinkedBlockingQueue<>();
        volatile Looper looper;

        @Override
        public void doWork_ReadDeviceStatusReturn(DeviceStateBean b) {
            looper = Looper.myLooper();
            got.add(b);
        }

        @Override
        public void doWork_ConfigDeviceParamsReturn(ConfigStateBean b) {
            got.add(b);
        }

        /** Runs the main looper while it waits, since the replies are handed over there. */
        Object next() throws InterruptedException {
            Object o = null;
            // Each 10 ms poll is preceded by an idle of the main looper, so queued replies are
            // delivered; after 5 s the null result fails the assertion.
            for (long end = System.currentTimeMillis() + 5000; o == null && System.currentTimeMillis() < end; o = got.poll(10, TimeUnit.MILLISECONDS))
                shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("no reply from the device", o);
            return o;
        }
    }

    /**
     * Collects whichever listener path the lookup takes: the sensors on success, the description
     * on failure, the type code on an exception, and done once onFinally runs.
     */
    static class Lookup extends OnFinishListener<List<SensorBean>> {
        List<SensorBean> sensors;
        String failed;
        int code;
        boolean done;

        @Override
        public void onComplete() {
        }

        @Override
        public void onSucceed(List<SensorBean> result) {
            sensors = result;
        }

        @Override
        public void onFail(String desc) {
            failed = desc;
        }

        @Override
        public void onException(int type, Exception e) {
            code = type;
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onFinally() {
            done = true;
        }
    }

    Host host;
    Callback cb = new Callback();
    BluetoothAdapter adapter;

    @BeforeClass
    public static void startServer() throws Exception {
        // Tries to bind port 80 up to 21 times, i from 0 to 20, 500 ms apart, which is about 10 s,
        // then rethrows the last IOException.
        for (int i = 0; server == null; i++) {
            try {
                MainServer.start(80);
                server = MainServer.last;
            } catch (IOException e) {
                // port 80 held by another run
                if (i == 20) throw e;
                Thread.sleep(500);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    @Before
    public void setUp() throws Exception {
        host = new Host(RuntimeEnvironment.getApplication());
        // Some tests call init again with other arguments (639, 749); this call puts KEY and the
        // new Host back for each test.
        ProtocolBluetooth.init(host, cb, KEY);
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    @After
    public void tearDown() {
        ProtocolBluetooth.closeConnect_Bluetooth();
    }

    /**
     * Builds the SensorBean the library connects to: the MAC, type and nick go into its
     * DeviceBean, and Device_Bluetooth holds the BluetoothDevice whose socket is opened.
     */
    static SensorBean sensor(BluetoothDevice d, int type, int number) {
        SensorBean s = new SensorBean();
        s.Device = new DeviceBean();
        s.Device.DeviceMAC = d.getAddress();
        s.Device.DeviceType = type;
        s.Device.DeviceNick = "床垫";
        s.SensorNumber = number;
        s.Device_Bluetooth = d;
        return s;
    }

    /** Puts the device stand-in at the address of the sockets the library will open, then connects. */
    SensorDevice connect(String mac) throws Exception {
        // The device is served first, so something is listening at that address when the library
        // opens its socket.
        SensorDevice device = SensorDevice.serve(mac);
        link(mac);
        return device;
    }

    /** Connects (again: the end of the last link may be broadcast first). */
    void link(String mac) throws Exception {
        // The loop below discards failure broadcasts, such as the close of the previous link,
        // until one reports success; host.next fails the test if 5 s pass with none.
        ProtocolBluetooth.connectSensor(sensor(adapter.getRemoteDevice(mac), 1, 1));
        while (!host.next().bool_ConnectResult) ;
        awaitLink();
    }

    /** Waits until the connect thread has taken the socket's streams (just after its success broadcast). */
    public static void awaitLink() throws Exception {
        // Reads the private static bluetoothThread, then polls up to 500 times 10 ms, which is 5
        // s, for its output stream; after that it returns without failing.
        Field f = ProtocolBluetooth.class.getDeclaredField("bluetoothThread");
        f.setAccessible(true);
        for (int i = 0; i < 500 && ((BluetoothThread) f.get(null)).getOutput() == null; i++) Thread.sleep(10);
    }

    Lookup lookup(String mac) throws InterruptedException {
        Lookup l = new Lookup();
        // The lookup's result comes through the main looper, so it is idled every 10 ms until
        // onFinally sets done or 5 s pass.
        ProtocolBluetooth.requestSensorListByDevice(adapter.getRemoteDevice(mac), l);
        for (long end = System.currentTimeMillis() + 5000; !l.done && System.currentTimeMillis() < end; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        return l;
    }

    @Test
    public void initKeepsAppContextAndDebugModeShowsToasts() throws Exception {
        assertTrue(ProtocolBluetooth.getApplicationContext() instanceof Host);
        BluetoothDevice d = adapter.getRemoteDevice(MATTRESS);
        // A device that is still bonding is not connected. The first call shows no toast; after
        // enableDebugModel, the same call shows the expected pairing toast.
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDING);
        ProtocolBluetooth.connectSensorOrBondDevice(sensor(d, 1, 1));
        assertNull(ShadowToast.getLatestToast());
        ProtocolBluetooth.enableDebugModel();
        ProtocolBluetooth.connectSensorOrBondDevice(sensor(d, 1, 1));
        assertEquals("正在配对蓝牙，请稍候...", ShadowToast.getTextOfLatestToast());

        // Once the adapter reports no Bluetooth support, init throws, and the expected message is
        // checked.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        try {
            ProtocolBluetooth.init(host, cb, KEY);
            fail("init without Bluetooth");
        } catch (Exception e) {
            assertEquals("本机没有找到蓝牙硬件或驱动！", e.getMessage());
        }
    }

    @Test
    public void lookupReturnsTheDevicesSensors() throws Exception {
        Lookup skipped = new Lookup();
        // Its listener never reaches onFinally, and done stays false even after the BOX lookup
        // below has finished.
        ProtocolBluetooth.requestSensorListByDevice(adapter.getRemoteDevice("00:0E:0B:00:00:01"), skipped);
        Lookup l = lookup(BOX);
        assertFalse(skipped.done);
        // BOX has two sensors; the second has number 2, type 2 and its MAC, and its name ends in
        // an underscore and the sensor number.
        assertEquals(2, l.sensors.size());
        SensorBean s = l.sensors.get(1);
        assertEquals("S2002", s.SensorID);
        assertEquals(2, s.SensorNumber);
        assertEquals(2, s.Device.DeviceType);
        assertEquals(BOX, s.Device.DeviceMAC);
        assertEquals("客厅控制盒_2", s.getSensorName());
    }

    @Test
    public void pairThenConnectBroadcastsAndCloseHangsUp() throws Exception {
        List<ConnectStateBean> received = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                received.add((ConnectStateBean) i.getSerializableExtra(ConstantsBluetooth.Name_ConnectState_Bluetooth));
            }
        }, new IntentFilter(ConstantsBluetooth.Action_ConnectState_Bluetooth));
        BluetoothDevice d = adapter.getRemoteDevice(MATTRESS);
        // setCreatedBond(true) makes createBond succeed, so the first call below bonds the device
        // rather than connecting to it, and no broadcast is sent yet.
        shadowOf(d).setCreatedBond(true);
        SensorDevice device = SensorDevice.serve(MATTRESS);

        SensorBean s = sensor(d, 2, 3);
        ProtocolBluetooth.connectSensorOrBondDevice(s);
        assertEquals(BluetoothDevice.BOND_BONDED, d.getBondState());
        assertTrue(host.states.isEmpty());
        ProtocolBluetooth.connectSensorOrBondDevice(s);
        // The second call connects; SensorType_Device then holds 3, the value given as
        // SensorNumber to sensor(d, 2, 3).
        assertEquals(3, s.SensorType_Device);
        ConnectStateBean b = host.next();
        assertTrue(b.bool_ConnectResult);
        // tryTimes counts the tries left out of five, so success on the first try reports 4.
        assertEquals(4, b.tryTimes);
        // The registered receiver only runs when the main looper is idled, and then it gets
        // exactly one broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        awaitLink();
        ProtocolBluetooth.closeConnect_Bluetooth();
        // Closing hangs up the link, so the device's link thread must end within 5 s.
        device.link.join(5000);
        assertFalse(device.link.isAlive());
    }

    @Test
    public void configureSendsWifiAndUploadModeAndReportsTheReply() throws Exception {
        SensorDevice device = connect(MATTRESS);
        // The key is looked up from the WPA/WPA2 AES value, and after the reply the device holds
        // the SSID, password, security key and upload mode that were sent.
        assertTrue(ProtocolBluetooth.sendData_ConfigDeviceParams("HomeWifi", "pass1234",
                WifiPasswordModel.getWifiPasswordModelKeyByValue(WifiPasswordModel.Value_WPA_WPA2_AES), UploadModel.BEDLEAVE));
        assertTrue(((ConfigStateBean) cb.next()).bool_ConfigResult);
        assertEquals("HomeWifi", device.ssid);
        assertEquals("pass1234", device.password);
        assertEquals(WifiPasswordModel.Key_WPA_WPA2_AES, device.securityType);
        assertEquals(UploadModel.BEDLEAVE, device.uploadMode);
    }

    @Test
    public void readStatusReportsTheDevicesState() throws Exception {
        SensorDevice device = connect(MATTRESS);
        // Sets what the device will report, and the status reply must carry the same temperature
        // and humidity (within 0.001), bed status and upload mode.
        device.ssid = "HomeWifi";
        device.uploadMode = UploadModel.REALTIME;
        device.temperature = 26.5f;
        device.humidity = 48f;
        device.bedStatus = 0;
        assertTrue(ProtocolBluetooth.sendData_ReadDeviceStatus());
        DeviceStateBean s = (DeviceStateBean) cb.next();
        assertEquals(26.5f, s.Temperature_Indoor, 0.001f);
        assertEquals(48f, s.Humidity_Indoor, 0.001f);
        assertEquals(0, s.BedStatus);
        assertEquals(1, s.NetState);
        assertEquals(UploadModel.REALTIME, s.UploadStatus);
    }

    // one link answers each call, on the main thread (a caller may toast or make a Handler there)
    @Test
    public void oneLinkAnswersEachCallOnTheMainThread() throws Exception {
        connect(MATTRESS);
        // Two reads on the same link must each get their own reply; the looper check then covers
        // the last one.
        for (int i = 0; i < 2; i++) {
            assertTrue(ProtocolBluetooth.sendData_ReadDeviceStatus());
            assertTrue(cb.next() instanceof DeviceStateBean);
        }
        assertEquals(Looper.getMainLooper(), cb.looper);
    }

    // the README's example: configure, link again, read the status (the device keeps its settings)
    @Test
    public void configureThenLinkAgainReadsTheStatus() throws Exception {
        connect(MATTRESS);
        ProtocolBluetooth.sendData_ConfigDeviceParams("HomeWifi", "pass1234", WifiPasswordModel.Key_WPA_WPA2_AES, UploadModel.REALTIME);
        assertTrue(((ConfigStateBean) cb.next()).bool_ConfigResult);
        // link skips the close broadcast of the previous link. The status read afterwards still
        // shows NetState 1 and REALTIME, so the settings outlive the reconnect.
        link(MATTRESS);
        assertTrue(ProtocolBluetooth.sendData_ReadDeviceStatus());
        DeviceStateBean s = (DeviceStateBean) cb.next();
        assertEquals(1, s.NetState);
        assertEquals(UploadModel.REALTIME, s.UploadStatus);
    }

    // network check and server states through HttpUtil / GsonTool
    @Test
    public void lookupReportsOfflineUnknownDeviceAndBadKey() throws Exception {
        // An unknown address fails with a message ending in that address. A wrong key is reported
        // through onException with code 3, and no network with code -1 and no sensors.
        assertEquals("设备不存在：AA:BB:CC:DD:EE:FF", lookup("AA:BB:CC:DD:EE:FF").failed);
        // This key stays in effect until the next setUp calls init again.
        ProtocolBluetooth.init(host, cb, "wrong-key");
        assertEquals(3, lookup(BOX).code);
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Lookup offline = lookup(BOX);
        assertEquals(-1, offline.code);
        assertNull(offline.sensors);
    }

    // a failed connection: five tries with a broadcast each, or one when the cause needs a new scan
    @Test
    public void failedConnectionBroadcastsEachTryThenStops() throws Exception {
        BluetoothDevice d = adapter.getRemoteDevice(MATTRESS);
        // out of reach: each socket the library opens is closed, its connect throws this
        String[] why = {"read failed, socket might closed or timeout, read ret: -1"};
        RfcommDevice.serve(MATTRESS, s -> {
            ((ShadowBluetoothSocket) Shadow.extract(s)).setConnectException(new IOException(why[0]));
            try {
                s.close();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // Without this, each failed try would wait its 3 s before the next one.
        host.skipWaits = true;
        ProtocolBluetooth.connectSensor(sensor(d, 1, 1));
        // Five failure broadcasts arrive with tryTimes counting down 4, 3, 2, 1, 0, none asking
        // for a scan; then nothing more may come within 300 ms.
        for (int left = 4; left >= 0; left--) {
            ConnectStateBean b = host.next();
            assertFalse(b.bool_ConnectResult || b.bool_NeedScan);
            assertEquals(left, b.tryTimes);
        }
        assertNull(host.states.poll(300, TimeUnit.MILLISECONDS));

        // With this message, the first failure asks for a new scan (tryTimes 4), and no other try
        // follows.
        why[0] = "Service discovery failed";
        ProtocolBluetooth.connectSensor(sensor(d, 1, 1));
        ConnectStateBean b = host.next();
        assertTrue(b.bool_NeedScan);
        assertEquals(4, b.tryTimes);
        assertNull(host.states.poll(300, TimeUnit.MILLISECONDS));
    }

    // closed while the phone is still connecting: that try fails and no other follows
    @Test
    public void closeWhileConnectingStopsTrying() throws Exception {
        RfcommDevice.serve(MATTRESS, s -> {
            // Closing from inside the serve callback happens while the library is still inside its
            // connect call, so that try fails, and the close must keep any retry from running.
            ProtocolBluetooth.closeConnect_Bluetooth();
            ((ShadowBluetoothSocket) Shadow.extract(s)).setConnectException(new IOException("read failed, socket might closed or timeout, read ret: -1"));
            try {
                s.close();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        host.skipWaits = true;
        ProtocolBluetooth.connectSensor(sensor(adapter.getRemoteDevice(MATTRESS), 1, 1));
        assertFalse(host.next().bool_ConnectResult);
        assertNull(host.states.poll(300, TimeUnit.MILLISECONDS));
    }
}
