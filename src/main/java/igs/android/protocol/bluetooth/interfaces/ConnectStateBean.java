/*
 * Serializable connection outcome that BluetoothThread broadcasts with rescan and retry hints.
 */
package igs.android.protocol.bluetooth.interfaces;

import java.io.Serializable;

public class ConnectStateBean implements Serializable {

	public boolean bool_ConnectResult;

	public boolean bool_NeedScan;

	public int tryTimes;
}
