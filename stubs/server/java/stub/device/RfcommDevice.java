// Stand-in for a Bluetooth device's RFCOMM service: a shadow of BluetoothDevice (robolectric.properties).
package stub.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Robolectric's BluetoothDevice shadow, but each createRfcommSocketToServiceRecord gives a new socket, as a phone
 * does (Robolectric's hands out one for all); the stand-in that serves the device's address takes the far end of each.
 */
@Implements(BluetoothDevice.class)
public class RfcommDevice extends ShadowBluetoothDevice {
    /** By address: what answers on each new link to the device. */
    private static final Map<String, Consumer<BluetoothSocket>> served = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice real;

    /** The device at this address answers on each socket opened to it from now on. */
    public static void serve(String address, Consumer<BluetoothSocket> device) {
        served.put(address, device);
    }

    /** The device's side of one link on its own thread: it reads what the app writes and writes what the app reads. */
    public static Thread answer(BluetoothSocket socket, String name, BiConsumer<InputStream, OutputStream> device) {
        ShadowBluetoothSocket s = Shadow.extract(socket);
        Thread link = new Thread(() -> device.accept(s.getOutputStreamSink(), s.getInputStreamFeeder()), name);
        link.setDaemon(true);
        link.start();
        return link;
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Consumer<BluetoothSocket> device = served.get(real.getAddress());
        if (device != null) {
            device.accept(socket);
        }
        return socket;
    }
}
