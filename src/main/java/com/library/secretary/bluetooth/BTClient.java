/*
 * Runs one Bluetooth RFCOMM link. connectBTServer connects on a new thread and reports the outcome
 * to the handler; on success that same thread stays in read, which splits the stream into frames
 * and passes each one on. sendmsg writes on the caller's thread once the output stream exists.
 * closeBTClient sets closed and closes the socket, so the blocked read throws and the loop ends.
 */
package com.library.secretary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.library.secretary.bluetooth.model.Sphygmomanometer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * 蓝牙客户端：连接血压计（SPP），发送命令帧，收到的帧交给 Sphygmomanometer。
 * 连接结果以 what=0 发给 handler（5001 成功，5002 失败），收到的帧以 what=1 发出。
 */
public class BTClient {

    private static final String TAG = "BTClient";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothAdapter adapter;
    private Handler handler;
    private BluetoothSocket socket;
    private OutputStream out;
    private Sphygmomanometer sphygmomanometer;
    /**
     * Volatile because closeBTClient writes it on a different thread from the one running the read
     * loop.
     */
    private volatile boolean closed;

    public BTClient(BluetoothAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    public void setSphygmomanometer(Sphygmomanometer sphygmomanometer) {
        this.sphygmomanometer = sphygmomanometer;
    }

    public void connectBTServer(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothDevice device = adapter.getRemoteDevice(address);
                    // Discovery is stopped first because a running scan slows a connect.
                    adapter.cancelDiscovery();
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    out = socket.getOutputStream();
                } catch (Exception e) {
                    Log.e(TAG, "connect " + address + " failed", e);
                    // The status code goes in obj as a boxed Integer, not in arg1.
                    handler.obtainMessage(0, 5002).sendToTarget();
                    return;
                }
                handler.obtainMessage(0, 5001).sendToTarget();
                read();
            }
        }, "BTClient").start();
    }

    // 帧：帧头2 版本1 长度1 标志1 子标志1 数据(长度-2) 校验1
    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (!closed) {
                byte[] head = new byte[4];
                in.readFully(head);
                // The mask makes the length unsigned, 0 to 255. For example, a length byte of 5
                // gives a 10-byte frame: the 4 head bytes, then 6 more holding flag, sub-flag, 3
                // data bytes and the checksum.
                int len = head[3] & 0xff;
                byte[] frame = Arrays.copyOf(head, 4 + len + 1);
                in.readFully(frame, 4, len + 1);
                // The handler gets the frame as text such as "[1, 2]"; the Sphygmomanometer gets
                // the raw bytes.
                handler.obtainMessage(1, Arrays.toString(frame)).sendToTarget();
                if (sphygmomanometer != null) {
                    sphygmomanometer.callback(frame);
                }
            }
        } catch (IOException e) {
            Log.i(TAG, "link closed: " + e.getMessage());
        }
    }

    public void sendmsg(byte[] msg) {
        try {
            // Until a connect succeeds, out is null and the message is dropped without notice.
            if (out != null) {
                out.write(msg);
                out.flush();
            }
        } catch (IOException e) {
            Log.e(TAG, "send failed", e);
        }
    }

    public void closeBTClient() {
        closed = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
