// Stand-in for the TUTK sample's Packet helpers: little-endian ints and the 16-byte frame info header.
package utils;

public class Packet {
    public static byte[] intToByteArray_Little(int value) {
        return new byte[]{(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    /** codec id (2 bytes), flags, camera index, online count, 3 reserved, 4 reserved, timestamp. */
    public static byte[] parseContent(short codecId, byte flags, byte camIndex, byte onlineNum, int timestamp) {
        byte[] head = new byte[16];
        head[0] = (byte) codecId;
        head[1] = (byte) (codecId >>> 8);
        head[2] = flags;
        head[3] = camIndex;
        head[4] = onlineNum;
        System.arraycopy(intToByteArray_Little(timestamp), 0, head, 12, 4);
        return head;
    }
}
