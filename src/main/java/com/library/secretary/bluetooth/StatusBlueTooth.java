/*
 * Callbacks made by BTManager's receiver as Bluetooth broadcasts arrive, which by default happens
 * on the main thread.
 */
package com.library.secretary.bluetooth;

/**
 * 蓝牙状态回调
 */
public interface StatusBlueTooth {

    // 扫描状态：110 开始扫描，112 扫描结束
    void BTDeviceSearchStatus(int status);

    // 扫描到的设备
    void BTSearchFindItem(BTItem btItem);

    // 蓝牙开关状态（BluetoothAdapter.STATE_*）
    void BTEnableStatus(int btStatus);

    // 设备连接状态（BluetoothAdapter.STATE_*）
    void BTConnectStatus(int connectionState);

    /**
     * Called with the device address taken from the ACL connected broadcast.
     */
    void BTDeviceConnected(String deviceAddress);

    void BTDeviceDisconnected(String deviceAddress);
}
