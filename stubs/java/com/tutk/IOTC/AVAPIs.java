// Stand-in for the TUTK AV API: the camera at the other end of a session. It answers IO-control
// requests (reply type = request type + 1; the Wi-Fi networks it sees and the buttons paired with it
// come from the system properties tutk.wifi and tutk.buttons, comma-separated; Wi-Fi list 832 -> 833:
// per network its name in 32 bytes, mode 2, security 4, two zero bytes; set Wi-Fi 834: name in bytes
// 0-31, password in 32-75, taken when the camera sees that network; Wi-Fi state 836 -> 837: byte 0 is
// 1 once it is on a network it was given), and while streaming hands out 15 video frames (H.264
// codec id, dummy bytes) and 50 A-law silence frames a second.
package com.tutk.IOTC;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import utils.Packet;

public class AVAPIs {
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_TIMEOUT = -20011;
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;
    private static final int AV_ER_DATA_NOREADY = -20012;

    private static final Map<Integer, Channel> channels = new HashMap<>();
    /** camera UID: the Wi-Fi network it was set to */
    private static final Map<String, String> wifi = new HashMap<>();
    private static int nextIndex;

    private static class Channel {
        final int sid;
        final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
        long videoSince = -1, audioSince = -1, videoFrames, audioFrames;

        Channel(int sid) {
            this.sid = sid;
        }
    }

    private static synchronized Channel get(int avIndex) {
        return channels.get(avIndex);
    }

    private static int open(int sid) {
        if (!IOTCAPIs.connected(sid)) return AV_ER_INVALID_SID;
        synchronized (AVAPIs.class) {
            channels.put(nextIndex, new Channel(sid));
            return nextIndex++;
        }
    }

    static synchronized void sessionClosed(int sid) {
        for (Channel c : channels.values().toArray(new Channel[0])) {
            if (c.sid == sid) channels.values().remove(c);
        }
    }

    public static int avInitialize(int maxChannels) {
        return 0;
    }

    public static synchronized int avDeInitialize() {
        channels.clear();
        return 0;
    }

    /**
     * Account, password, timeoutSec and channel are ignored and no login happens here, unlike the
     * TUTK library, which authenticates with the camera; servType and resend always come back 0.
     */
    public static int avClientStart2(int sid, String account, String password, int timeoutSec,
                                     int[] servType, int channel, int[] resend) {
        resend[0] = 0;
        servType[0] = 0;
        return open(sid);
    }

    public static synchronized void avClientStop(int avIndex) {
        channels.remove(avIndex);
    }

    public static int avServStart(int sid, byte[] account, byte[] password, int timeoutSec, int servType, int channel) {
        return open(sid);
    }

    public static synchronized void avServStop(int avIndex) {
        channels.remove(avIndex);
    }

    public static int avSendIOCtrl(int avIndex, int type, byte[] buf, int size) {
        Channel c = get(avIndex);
        if (c == null) return AV_ER_INVALID_SID;
        long now = System.currentTimeMillis();
        synchronized (c) {
            switch (type) {
                case 0x01FF: c.videoSince = now; c.videoFrames = 0; return 0;
                case 0x02FF: c.videoSince = -1; return 0;
                case 0x0300: c.audioSince = now; c.audioFrames = 0; return 0;
                case 0x0301: c.audioSince = -1; return 0;
                case 0x0320: case 0x0350: case 0x0351: case 0x1001: return 0;
                default:
            }
        }
        // Any request type not handled here still gets a reply of type + 1 with four zero bytes,
        // where the library only forwards the request and any reply comes from the camera.
        byte[] reply = new byte[4];
        if (type == 0x0340) {
            String[] names = setting("tutk.wifi");
            reply = new byte[36 * names.length];
            for (int i = 0; i < names.length; i++) {
                byte[] n = names[i].getBytes();
                System.arraycopy(n, 0, reply, 36 * i, Math.min(n.length, 32));
                reply[36 * i + 32] = 2;
                reply[36 * i + 33] = 4;
            }
        } else if (type == 0x0342) {
            String name = new String(buf, 0, Math.min(size, 32));
            if (name.indexOf(0) >= 0) name = name.substring(0, name.indexOf(0));
            if (Arrays.asList(setting("tutk.wifi")).contains(name)) {
                synchronized (wifi) {
                    wifi.put(IOTCAPIs.uid(c.sid), name);
                }
            } else reply[0] = 1;
        } else if (type == 0x0344) {
            synchronized (wifi) {
                reply[0] = (byte) (wifi.containsKey(IOTCAPIs.uid(c.sid)) ? 1 : 0);
            }
        } else if (type == 0x6002) {
            String[] ids = setting("tutk.buttons");
            reply = new byte[4 * (ids.length + 1)];
            reply[0] = (byte) ids.length;
            for (int i = 0; i < ids.length; i++) {
                System.arraycopy(Packet.intToByteArray_Little(Integer.parseInt(ids[i].trim())), 0, reply, 4 * (i + 1), 4);
            }
        }
        c.replies.add(new Object[]{type + 1, reply});
        return 0;
    }

    public static int avRecvIOCtrl(int avIndex, int[] type, byte[] buf, int maxSize, int timeoutMs) {
        Channel c = get(avIndex);
        Object[] reply = null;
        try {
            if (c != null) reply = c.replies.poll(timeoutMs, TimeUnit.MILLISECONDS);
            else Thread.sleep(timeoutMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (reply == null) return c == null ? AV_ER_INVALID_SID : AV_ER_TIMEOUT;
        type[0] = (Integer) reply[0];
        byte[] data = (byte[]) reply[1];
        int n = Math.min(data.length, maxSize);
        System.arraycopy(data, 0, buf, 0, n);
        return n;
    }

    /**
     * The audio is dropped and 0 is returned for any open channel, where the library sends it to
     * the camera.
     */
    public static int avSendAudioData(int avIndex, byte[] data, int size, byte[] info, int infoSize) {
        return get(avIndex) == null ? AV_ER_INVALID_SID : 0;
    }

    public int avRecvFrameData2(int avIndex, byte[] buf, int bufSize, int[] outBufSize, int[] outFrameSize,
                                byte[] info, int infoSize, int[] outInfoSize, int[] outFrameIdx) {
        Channel c = get(avIndex);
        if (c == null) return AV_ER_INVALID_SID;
        int idx;
        synchronized (c) {
            // Frames are paced by the wall clock here: frame n is ready 66 ms × n after the start
            // command, so frame 15 is ready at 990 ms; flag 1 marks every 15th frame.
            if (c.videoSince < 0 || System.currentTimeMillis() - c.videoSince < c.videoFrames * 66) return AV_ER_DATA_NOREADY;
            idx = (int) c.videoFrames++;
        }
        int size = Math.min(bufSize, 256);
        Arrays.fill(buf, 0, size, (byte) idx);
        outInfoSize[0] = frameInfo(info, infoSize, 78, idx % 15 == 0 ? 1 : 0);
        outBufSize[0] = outFrameSize[0] = size;
        outFrameIdx[0] = idx;
        return size;
    }

    public int avCheckAudioBuf(int avIndex) {
        Channel c = get(avIndex);
        if (c == null) return AV_ER_INVALID_SID;
        synchronized (c) {
            if (c.audioSince < 0) return 0;
            long due = (System.currentTimeMillis() - c.audioSince) / 20;
            c.audioFrames = Math.max(c.audioFrames, due - 50);
            return (int) (due - c.audioFrames);
        }
    }

    public int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] info, int infoSize, int[] frameIdx) {
        Channel c = get(avIndex);
        if (c == null) return AV_ER_INVALID_SID;
        if (avCheckAudioBuf(avIndex) <= 0) return AV_ER_DATA_NOREADY;
        synchronized (c) {
            frameIdx[0] = (int) c.audioFrames++;
        }
        int size = Math.min(bufSize, 160);
        Arrays.fill(buf, 0, size, (byte) 0xD5);
        frameInfo(info, infoSize, 138, 0);
        return size;
    }

    private static int frameInfo(byte[] info, int infoSize, int codec, int flags) {
        byte[] head = Packet.parseContent((short) codec, (byte) flags, (byte) 0, (byte) 1, (int) System.currentTimeMillis());
        int n = Math.min(Math.min(infoSize, info.length), head.length);
        System.arraycopy(head, 0, info, 0, n);
        return n;
    }

    private static String[] setting(String key) {
        String v = System.getProperty(key, "").trim();
        return v.isEmpty() ? new String[0] : v.split(",");
    }
}
