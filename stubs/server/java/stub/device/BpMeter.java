package stub.device;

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
 * serve() puts it at an address: it answers on each socket the app opens there (RfcommDevice).
 */
public class BpMeter {
    public volatile int sys = 128, dia = 82, pulse = 71;
    /** When non-zero the measurement ends with this error code instead of a result. */
    public volatile int error;
    public volatile int starts;

    /** A meter at this address, answering each link the app opens to it. */
    public static BpMeter serve(String address) {
        BpMeter m = new BpMeter();
        RfcommDevice.serve(address, s -> RfcommDevice.answer(s, "bp-meter", m::run));
        return m;
    }

    private void run(InputStream in, OutputStream out) {
        DataInputStream r = new DataInputStream(in);
        try {
            while (true) {
                byte[] head = new byte[4];
                r.readFully(head);
                byte[] rest = new byte[(head[3] & 255) + 1];
                r.readFully(rest);
                int flag = rest[0], sflag = rest[1];
                if (flag == 1 && sflag >= 1 && sflag <= 4 || flag == 3) send(out, flag, sflag, 0);
                if (flag == 1 && sflag == 2) measure(out);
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

    private void measure(OutputStream out) throws IOException {
        starts++;
        send(out, 1, 5, 0, 0, 0, 0, 80, 0);
        send(out, 1, 5, 0, 0, 0, 0, 150, 0);
        if (error != 0) {
            send(out, 1, 7, error);
            return;
        }
        Calendar c = Calendar.getInstance();
        send(out, 1, 6, 0, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                sys >> 8, sys, dia >> 8, dia, pulse >> 8, pulse);
    }

    private static void send(OutputStream out, int flag, int sflag, int... data) throws IOException {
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
