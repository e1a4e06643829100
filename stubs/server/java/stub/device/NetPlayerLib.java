// Stand-in for the camera player's native libraries (libmp4, libnetplayer) behind com.norvoro.netplayer.
package stub.device;

import com.norvoro.netplayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A Robolectric shadow (robolectric.properties, which also instruments the class: its loadLibrary calls become
 * no-ops); players count the frames they are handed and "draw" the newest one (no picture is decoded); audio is
 * G.711 A-law/u-law to and from 16-bit little-endian PCM.
 */
@Implements(netplayer.class)
public class NetPlayerLib {
    private static final AtomicLong handles = new AtomicLong();
    /** player handle: {frames in, frames drawn} */
    private static final Map<Long, long[]> players = new ConcurrentHashMap<>();
    /** decoder handle: its type, DECODER_PCMA or DECODER_PCMU */
    private static final Map<Long, Integer> decoders = new ConcurrentHashMap<>();

    @Implementation
    protected static int inital() {
        return 0;
    }

    @Implementation
    protected static int unInital() {
        return 0;
    }

    @Implementation
    protected static long playerCreate() {
        long h = handles.incrementAndGet();
        players.put(h, new long[2]);
        return h;
    }

    @Implementation
    protected static int inputVideo(long ppre, byte[] data, int datalen, byte[] resolution, int frameType) {
        long[] p = players.get(ppre);
        if (p == null || data == null || datalen <= 0) return -1;
        synchronized (p) {
            p[0]++;
        }
        return datalen;
    }

    /** Returns 1 when a newer frame than the last drawn one was there, 0 when none. */
    @Implementation
    protected static int playerDraw(long ppre) {
        long[] p = players.get(ppre);
        if (p == null) return -1;
        synchronized (p) {
            if (p[1] == p[0]) return 0;
            p[1] = p[0];
            return 1;
        }
    }

    @Implementation
    protected static int playerDestroy(long ppre) {
        return players.remove(ppre) == null ? -1 : 0;
    }

    @Implementation
    protected static long createDecoder(int dType, int dNumChannels, int dSamplerate, int dBitsPerSample) {
        if (dType != netplayer.DECODER_PCMA && dType != netplayer.DECODER_PCMU) return 0;
        long h = handles.incrementAndGet();
        decoders.put(h, dType);
        return h;
    }

    @Implementation
    protected static int destroyDecoder(long sDecoder) {
        return decoders.remove(sDecoder) == null ? -1 : 0;
    }

    @Implementation
    protected static int decodeAudio(long sDecoder, byte[] aInbuff, int len, byte[] aOutBuf) {
        Integer type = decoders.get(sDecoder);
        if (type == null || len * 2 > aOutBuf.length) return -1;
        for (int i = 0; i < len; i++) {
            int s = type == netplayer.DECODER_PCMA ? alaw2linear(aInbuff[i]) : ulaw2linear(aInbuff[i]);
            aOutBuf[2 * i] = (byte) s;
            aOutBuf[2 * i + 1] = (byte) (s >> 8);
        }
        return len * 2;
    }

    /** 16-bit PCM (len bytes) scaled by des to A-law; returns the A-law byte count. */
    @Implementation
    protected static int encodeAlaw(byte[] aInbuff, int len, byte[] aOutBuf, float des) {
        int n = Math.min(len / 2, aOutBuf.length);
        for (int i = 0; i < n; i++) {
            int s = (short) ((aInbuff[2 * i] & 0xFF) | aInbuff[2 * i + 1] << 8);
            s = (int) Math.max(-32768, Math.min(32767, s * des));
            aOutBuf[i] = linear2alaw(s);
        }
        return n;
    }

    // G.711
    static byte linear2alaw(int pcm) {
        int mask = pcm >= 0 ? 0xD5 : 0x55;
        int v = pcm >= 0 ? pcm >> 3 : (-pcm - 1) >> 3;
        int seg = 0;
        while (seg < 8 && v > (0x20 << seg) - 1) seg++;
        if (seg >= 8) return (byte) (0x7F ^ mask);
        int aval = seg << 4 | (seg < 2 ? v >> 1 : v >> seg) & 0x0F;
        return (byte) (aval ^ mask);
    }

    static int alaw2linear(byte a) {
        int v = (a ^ 0x55) & 0xFF;
        int t = (v & 0x0F) << 4, seg = (v & 0x70) >> 4;
        t = seg == 0 ? t + 8 : seg == 1 ? t + 0x108 : (t + 0x108) << (seg - 1);
        return (v & 0x80) != 0 ? t : -t;
    }

    static int ulaw2linear(byte u) {
        int v = ~u & 0xFF;
        int t = (((v & 0x0F) << 3) + 0x84) << ((v & 0x70) >> 4);
        return (v & 0x80) != 0 ? 0x84 - t : t - 0x84;
    }
}
