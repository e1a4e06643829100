/*
 * Immutable pair of a device's display name and hardware address, built by BTManager for both
 * paired and discovered devices.
 */
package com.library.secretary.bluetooth;

/**
 * 蓝牙设备条目
 */
public class BTItem {

    private String buletoothName;
    private String bluetoothAddress;

    public BTItem(String buletoothName, String bluetoothAddress) {
        this.buletoothName = buletoothName;
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getBuletoothName() {
        return buletoothName;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }
}
