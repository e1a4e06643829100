package stub.device;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the igs Bluetooth sensor (smart mattress / control box) at the far end of the RFCOMM link.
 * It reads the app's frames (0xEB 0x90, int16 length of the whole frame, version 1, op, body, XOR of all bytes
 * after the header that makes them 0), keeps the network settings of op 0x05 and answers 0x06, and answers
 * op 0x07 with 0x08 carrying its state. Frames with a bad check are dropped. serve() puts it at an address:
 * it answers on each socket the library opens there (RfcommDevice), keeping its settings between links, and
 * hangs up a link when the app closes its end.
 */
public class SensorDevice {
    public volatile String ssid = "", password = "";
    public volatile int securityType, uploadMode;
    public volatile float temperature = 25.5f, humidity = 45.2f;
    /** 1: someone in bed, 0: bed empty. */
    public volatile int bedStatus = 1;
    /** Frames read from the app (after the check). */
    public volatile int framesRead;
    /** The latest link's thread. */
    public volatile Thread link;

    /** A device at this address, answering each link the app opens to it. */
    public static SensorDevice serve(String address) {
        SensorDevice d = new SensorDevice();
        RfcommDevice.serve(address, s -> d.link = RfcommDevice.answer(s, "sensor-device", d::run));
        return d;
    }

    private void run(InputStream in, OutputStream out) {
        DataInputStream r = new DataInputStream(in);
        try {
            while (true) {
                if (r.readUnsignedByte() != 0xEB) continue;
                if (r.readUnsignedByte() != 0x90) continue;
                int len = r.readUnsignedShort();
                if (len < 6) continue;
                byte[] f = new byte[len];
                f[0] = (byte) 0xEB;
                f[1] = (byte) 0x90;
                f[2] = (byte) (len >> 8);
                f[3] = (byte) len;
                r.readFully(f, 4, len - 4);
                byte x = 0;
                for (int i = 2; i < len; i++) x ^= f[i];
                if (x != 0) continue;
                framesRead++;
                handle(f, out);
            }
        } catch (EOFException e) {
            // the app closed the link
        } catch (IOException e) {
            // link lost
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(byte[] f, OutputStream out) throws IOException {
        int op = f[5];
        if (op == 0x05 && f.length >= 6 + 32 + 32 + 1 + 64 + 2 + 1) {
            ssid = text(f, 6, 32);
            password = text(f, 38, 32);
            securityType = f[70] & 255;
            uploadMode = f[70 + 1 + 64 + 2] & 255;
            send(out, 0x06, new byte[]{1});
        } else if (op == 0x07) {
            boolean online = !ssid.isEmpty();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(new byte[6], 0, 6);
            b.write(online ? uploadMode : 0);
            b.write(online ? 1 : 0);
            b.write(bedStatus);
            b.write(new byte[2], 0, 2);
            short16(b, Math.round((temperature + 60) * 100));
            short16(b, Math.round(humidity * 100));
            b.write(new byte[8], 0, 8);
            send(out, 0x08, b.toByteArray());
        }
    }

    private static String text(byte[] f, int from, int max) {
        int n = 0;
        while (n < max && f[from + n] != 0) n++;
        return new String(f, from, n, StandardCharsets.US_ASCII);
    }

    private static void short16(ByteArrayOutputStream b, int v) {
        b.write(v >> 8);
        b.write(v);
    }

    /** Writes one frame: header, length, version 1, op, body, XOR check. */
    private static void send(OutputStream out, int op, byte[] body) throws IOException {
        int len = body.length + 7;
        byte[] f = new byte[len];
        f[0] = (byte) 0xEB;
        f[1] = (byte) 0x90;
        f[2] = (byte) (len >> 8);
        f[3] = (byte) len;
        f[4] = 1;
        f[5] = (byte) op;
        System.arraycopy(body, 0, f, 6, body.length);
        byte x = 0;
        for (int i = 2; i < len - 1; i++) x ^= f[i];
        f[len - 1] = x;
        out.write(f);
        out.flush();
    }
}
