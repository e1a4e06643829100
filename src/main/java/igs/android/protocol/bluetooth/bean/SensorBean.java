/*
 * Serializable sensor record tied to a server device or a Bluetooth device.
 */
package igs.android.protocol.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public class SensorBean implements Serializable {

	public String SensorID;
	public int SensorNumber;
	public int SensorType_Device;
	public DeviceBean Device;
	public String DeviceMac_Bluetooth;
	public BluetoothDevice Device_Bluetooth;

	/**
	 * Yields name_number, e.g. Bed_2; Device_Bluetooth must be set when Device is null.
	 */
	public final String getSensorName() {
		return (Device == null) ? Device_Bluetooth.getName() + "_" + SensorNumber : Device.DeviceNick + "_" + SensorNumber;
	}
}
