/*
 * Static fields shared between classes for one Bluetooth link; the values last for the whole
 * process until some code reassigns them.
 */
package com.library.secretary.bluetooth;

/**
 * 蓝牙连接的共享状态
 */
public class BluetoothMsg {

    public enum ServerOrCilent {
        NONE, SERVICE, CILENT
    }

    // 作为服务端还是客户端连接
    public static ServerOrCilent serviceOrCilent = ServerOrCilent.NONE;
    // 要连接的设备地址
    public static String BlueToothAddress = null;
    public static String lastblueToothAddress = null;
    // 是否已发起连接
    public static boolean isOpen = false;
}
