/*
 * Checks, under Robolectric, the bytes the Bluetooth protocol writes to an RFCOMM socket and the
 * ring buffer that cuts frames out of received bytes. The first test starts the protocol with a
 * do-nothing callback and shows that both send calls fail before a link exists. It then has a
 * device accept the connection, reads each frame back through the socket's shadow and feeds the
 * frame to a ByteRingBuffer. The second test feeds the buffer a corrupted frame and then a frame
 * split in two.
 */
package igs.android.protocol.other;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import igs.android.protocol.bluetooth.ProtocolBluetooth;
import igs.android.protocol.bluetooth.ProtocolBluetoothTest;
import igs.android.protocol.bluetooth.bean.DeviceBean;
import igs.android.protocol.bluetooth.bean.SensorBean;
import igs.android.protocol.bluetooth.interfaces.ConfigStateBean;
import igs.android.protocol.bluetooth.interfaces.DeviceStateBean;
import igs.android.protocol.bluetooth.interfaces.ProtocolBluetoothCallbackInterface;
import igs.android.protocol.bluetooth.thread.BluetoothThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stub.device.RfcommDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The frame rules: 0xEB 0x90, int16 length of the whole frame, version 1, op, body, XOR check after the header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothProtocolTest {
    /**
     * The ReadDeviceStatus frame: length 7 counts the whole frame, op is 7, and the last byte 1 is
     * the XOR of bytes 2 to 5: 0 ^ 7 ^ 1 ^ 7 = 1.
     */
    static final byte[] READ_STATUS = {(byte) 0xEB, (byte) 0x90, 0, 7, 1, 7, 1};

    @Test
    public void framesSentToTheDeviceCarryLengthVersionAndCheck() throws Exception {
        ProtocolBluetooth.init(RuntimeEnvironment.getApplication(), new ProtocolBluetoothCallbackInterface() {
            @Override
            public void doWork_ReadDeviceStatusReturn(DeviceStateBean b) {
            }

            @Override
            public void doWork_ConfigDeviceParamsReturn(ConfigStateBean b) {
            }
        }, "igs-demo-key");
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("98:D3:31:FD:5A:01");
        // no link up yet: both calls fail
        BluetoothProtocol.init(new BluetoothThread(BluetoothAdapter.getDefaultAdapter(), d.getAddress(), "", null), null);
        // With ||, the second send runs only after the first has returned false, so the assertion
        // holds only when both report failure.
        assertFalse(ProtocolBluetooth.sendData_ReadDeviceStatus() || ProtocolBluetooth.sendData_ConfigDeviceParams("HomeWifi", "pass1234"));
        BlockingQueue<BluetoothSocket> sockets = new LinkedBlockingQueue<>();
        // Each socket the device accepts at this address goes into the queue, which lets the test
        // reach the socket that connectSensor opens.
        RfcommDevice.serve(d.getAddress(), sockets::add);
        SensorBean s = new SensorBean();
        s.Device = new DeviceBean();
        s.Device.DeviceMAC = d.getAddress();
        ProtocolBluetooth.connectSensor(s);
        // poll waits up to five seconds for that socket and gives null if none came.
        ShadowBluetoothSocket link = Shadow.extract(sockets.poll(5, TimeUnit.SECONDS));
        try {
            ProtocolBluetoothTest.awaitLink();
            // The sink yields, in order, the bytes the protocol writes to its socket's output
            // stream.
            DataInputStream sent = new DataInputStream(link.getOutputStreamSink());

            assertTrue(ProtocolBluetooth.sendData_ReadDeviceStatus());
            byte[] f = new byte[7];
            sent.readFully(f);
            assertArrayEquals(READ_STATUS, f);

            assertTrue(ProtocolBluetooth.sendData_ConfigDeviceParams("HomeWifi", "pass1234"));
            // 142 bytes are a 6-byte header, a 135-byte body and the check byte; the length field
            // carries 142 as 0 followed by (byte) 142.
            f = new byte[142];
            sent.readFully(f);
            assertArrayEquals(new byte[]{(byte) 0xEB, (byte) 0x90, 0, (byte) 142, 1, 5, 'H'}, Arrays.copyOf(f, 7));
            // "HomeWifi" fills bytes 6 to 13, so byte 14 must be zero; the password is expected
            // from byte 38, 32 bytes after the SSID starts.
            assertEquals(0, f[6 + 8]);
            assertEquals('p', f[38]);
            assertEquals(0, f[70]);
            assertEquals(2, f[137]);
            byte x = 0;
            // The XOR over everything from byte 2, check included, is zero exactly when the check
            // equals the XOR of bytes 2 to 140.
            for (int i = 2; i < f.length; i++) x ^= f[i];
            assertEquals(0, x);

            // Passing the sent frame through the receive buffer shows that the parser accepts what
            // the sender builds.
            ByteRingBuffer in = new ByteRingBuffer();
            in.write(f, f.length);
            assertArrayEquals(f, in.readPacket());
        } finally {
            // Closing in finally keeps a failed assertion from leaving the link open; closing the
            // feeder ends the socket's input stream, so a read on it returns -1 instead of
            // blocking.
            ProtocolBluetooth.closeConnect_Bluetooth();
            link.getInputStreamFeeder().close();
        }
    }

    @Test
    public void ringBufferDropsABadCheckAndWaitsForTheRestOfASplitFrame() {
        ByteRingBuffer in = new ByteRingBuffer();
        byte[] bad = READ_STATUS.clone();
        // Flipping bit 0 turns the check into 0, while the XOR of bytes 2 to 5 is still 1.
        bad[6] ^= 1;
        in.write(bad, bad.length);
        // Only the first 3 of the good frame's 7 bytes follow the bad frame.
        in.write(READ_STATUS, 3);
        // Neither read may give a frame: the bad frame must not come out, and the good one still
        // lacks 4 bytes.
        assertNull(in.readPacket());
        assertNull(in.readPacket());
        in.write(Arrays.copyOfRange(READ_STATUS, 3, 7), 4);
        // The last 4 bytes complete the frame, which comes out whole; the next read finds no
        // further frame.
        assertArrayEquals(READ_STATUS, in.readPacket());
        assertNull(in.readPacket());
    }
}
