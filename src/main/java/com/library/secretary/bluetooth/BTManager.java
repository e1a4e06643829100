/*
 * Singleton wrapping the default BluetoothAdapter: getBtAdapter fetches it fresh on every call,
 * and scanDevice restarts discovery. Once registerBluetoothReceiver has run, one BroadcastReceiver
 * turns adapter and device broadcasts into StatusBlueTooth calls on the listener set by
 * setBlueListner. Scan results arrive only through that receiver, so registering must come before
 * scanDevice, and unregisterBluetooth must be paired with it.
 */
package com.library.secretary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙状态管理：开关、扫描、配对列表，系统广播转给 StatusBlueTooth
 */
public class BTManager {

    private static BTManager instance;

    private StatusBlueTooth blueListner;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no listener set, every broadcast is dropped rather than queued.
            if (blueListner == null) {
                return;
            }
            String action = intent.getAction();
            // Only the ACTION_FOUND and ACL branches use the device, and each of them checks it
            // for null.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Passes the adapter state, or BluetoothAdapter.ERROR when the extra is missing.
                blueListner.BTEnableStatus(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                blueListner.BTDeviceSearchStatus(110);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action) && device != null) {
                blueListner.BTSearchFindItem(toItem(device));
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                blueListner.BTDeviceSearchStatus(112);
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                blueListner.BTConnectStatus(intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR));
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) && device != null) {
                blueListner.BTDeviceConnected(device.getAddress());
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action) && device != null) {
                blueListner.BTDeviceDisconnected(device.getAddress());
            }
        }
    };

    public static synchronized BTManager getInstance() {
        if (instance == null) {
            instance = new BTManager();
        }
        return instance;
    }

    public BluetoothAdapter getBtAdapter() {
        // Null on hardware without Bluetooth; each method below checks for that.
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void setBlueListner(StatusBlueTooth blueListner) {
        this.blueListner = blueListner;
    }

    public boolean isBtEnable() {
        BluetoothAdapter btAdapter = getBtAdapter();
        return btAdapter != null && btAdapter.isEnabled();
    }

    /**
     * 已配对的设备，没有蓝牙时返回 null
     */
    public List<BTItem> getPairBluetoothItem() {
        BluetoothAdapter btAdapter = getBtAdapter();
        if (btAdapter == null) {
            // Null means there is no adapter; an adapter with nothing paired gives an empty list
            // instead.
            return null;
        }
        List<BTItem> items = new ArrayList<BTItem>();
        for (BluetoothDevice device : btAdapter.getBondedDevices()) {
            items.add(toItem(device));
        }
        return items;
    }

    public void scanDevice() {
        BluetoothAdapter btAdapter = getBtAdapter();
        if (btAdapter == null) {
            return;
        }
        // A call made mid-scan restarts discovery rather than leaving the old scan running.
        if (btAdapter.isDiscovering()) {
            btAdapter.cancelDiscovery();
        }
        btAdapter.startDiscovery();
    }

    public void registerBluetoothReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Registers the same receiver object on every call, so register once per context;
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered.
        context.registerReceiver(receiver, filter);
    }

    public void unregisterBluetooth(Context context) {
        context.unregisterReceiver(receiver);
    }

    private static BTItem toItem(BluetoothDevice device) {
        String name = device.getName();
        // A device may report no name; it becomes an empty string, so BTItem names are never null.
        return new BTItem(name == null ? "" : name, device.getAddress());
    }
}
