// Stand-in for the TUTK sample's AVFrame: one received frame with its codec id and flags from the
// frame info header.
package utils;

public class AVFrame {
    public final int frameNo, codecId, flags, size;
    public final byte[] data;

    public AVFrame(int frameNo, byte[] frameInfo, byte[] data, int size) {
        this.frameNo = frameNo;
        this.codecId = (frameInfo[0] & 0xFF) | (frameInfo[1] & 0xFF) << 8;
        this.flags = frameInfo[2];
        this.data = data;
        this.size = size;
    }
}
