/*
 * Polls a ByteRingBuffer on each cycle, passing framed packets to BluetoothProtocol.handleReceived
 * and only logging 16-byte raw chunks. Each cycle takes at most one packet, so the interval set by
 * setInterval limits throughput.
 */
package igs.android.protocol.other;

import igs.android.protocol.tool.Sysout;

/** 实时数据接收线程 */
public class RealtimeReceiveThread extends NoIdleLoopThread {
    private ByteRingBuffer source = null;

    public RealtimeReceiveThread(final ByteRingBuffer bytes) {
        source = bytes;
    }

    @Override
    protected void onCycle() {
        // 每轮从缓冲区读取一个数据包，带0xEB 0x90包头的交给协议处理
        byte[] readBuf = source.readPacket();
        if (readBuf != null) {
            if (-21 == readBuf[0] && -112 == readBuf[1]) {
                BluetoothProtocol.handleReceived(readBuf);
            } else {
                Sysout.printException("不是正常的协议，应该是实时数据。");
            }
        }
    }

    @Override
    protected void onStop() {

    }
}
