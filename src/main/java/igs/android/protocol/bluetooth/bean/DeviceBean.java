/*
 * Serializable record of a device's ID, type, nickname and MAC address.
 */
package igs.android.protocol.bluetooth.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {

	public String DeviceID;
	public int DeviceType;
	public String DeviceNick;
	public String DeviceMAC;
}
