package stub.device;

import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Stand-in for the Bluetooth blood-pressure meter ("RBP…") at the far end of the RFCOMM link that
 * com.library.secretary.bluetooth.BTClient opens. Frames both ways: 2-byte head, version, len, flag, sub-flag,
 * len-2 data bytes, XOR. It answers connect/start/stop/shutdown (flag 1, sub-flag 1..4) and set-date (flag 3)
 * with one status byte 0x00; after start it sends two pressure frames (sub-flag 5) and the result (sub-flag 6:
 * date from 2000, then sys, dia, pulse as big-endian 16-bit) or, with error set, sub-flag 7 with that code.
 */
public class BpMeter extends Thread {
    public volatile int sys = 128, dia = 82, pulse = 71;
    /** When non-zero the measurement ends with this error code instead of a result. */
    public volatile int error;
    public volatile int starts;

    private final InputStream in;
    private final OutputStream out;

    public BpMeter(InputStream fromApp, OutputStream toApp) {
        super("bp-meter");
        setDaemon(true);
        in = fromApp;
        out = toApp;
    }

    public static BpMeter attach(BluetoothSocket socket) {
        ShadowBluetoothSocket s = Shadow.extract(socket);
        BpMeter m = new BpMeter(s.getOutputStreamSink(), s.getInputStreamFeeder());
        m.start();
        return m;
    }

    @Override
    public void run() {
        DataInputStream r = new DataInputStream(in);
        try {
            while (true) {
                byte[] head = new byte[4];
                r.readFully(head);
                byte[] rest = new byte[(head[3] & 255) + 1];
                r.readFully(rest);
                int flag = rest[0], sflag = rest[1];
                if (flag == 1 && sflag >= 1 && sflag <= 4 || flag == 3) send(flag, sflag, 0);
                if (flag == 1 && sflag == 2) measure();
                if (flag == 1 && sflag == 4) break;
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void measure() throws IOException {
        starts++;
        send(1, 5, 0, 0, 0, 0, 80, 0);
        send(1, 5, 0, 0, 0, 0, 150, 0);
        if (error != 0) {
            send(1, 7, error);
            return;
        }
        Calendar c = Calendar.getInstance();
        send(1, 6, 0, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                sys >> 8, sys, dia >> 8, dia, pulse >> 8, pulse);
    }

    private synchronized void send(int flag, int sflag, int... data) throws IOException {
        byte[] f = new byte[data.length + 7];
        f[0] = (byte) 0xaa;
        f[1] = (byte) 0x80;
        f[2] = 2;
        f[3] = (byte) (data.length + 2);
        f[4] = (byte) flag;
        f[5] = (byte) sflag;
        byte x = 0;
        for (int i = 0; i < data.length; i++) f[6 + i] = (byte) data[i];
        for (int i = 2; i < f.length - 1; i++) x ^= f[i];
        f[f.length - 1] = x;
        out.write(f);
        out.flush();
    }
}
