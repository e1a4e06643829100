/*
 * Callbacks that receive device status and parameter configuration replies as bean objects.
 */
package igs.android.protocol.bluetooth.interfaces;

public abstract interface ProtocolBluetoothCallbackInterface {

	void doWork_ReadDeviceStatusReturn(DeviceStateBean paramDeviceStateBean);

	void doWork_ConfigDeviceParamsReturn(ConfigStateBean paramConfigStateBean);
}
