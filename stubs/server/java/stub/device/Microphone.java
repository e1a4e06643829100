package stub.device;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stand-in for the phone's microphone (ShadowAudioRecord's source): it hears a tone, 16 kHz 16-bit
 * samples, as fast as they are spoken.
 */
public class Microphone implements ShadowAudioRecord.AudioRecordSource {

    @Override
    public int readInByteArray(byte[] buf, int offset, int size, boolean blocking) {
        try {
            Thread.sleep(size / 32);
        } catch (InterruptedException e) {
            return 0;
        }
        for (int i = 0; i + 1 < size; i += 2) {
            short s = (short) (3000 * Math.sin(i / 8.0));
            buf[offset + i] = (byte) s;
            buf[offset + i + 1] = (byte) (s >> 8);
        }
        return size;
    }
}
