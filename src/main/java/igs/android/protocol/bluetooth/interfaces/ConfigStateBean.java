/*
 * Serializable carrier for a device configuration result, passed to
 * doWork_ConfigDeviceParamsReturn.
 */
package igs.android.protocol.bluetooth.interfaces;

import java.io.Serializable;

public class ConfigStateBean implements Serializable {

	public boolean bool_ConfigResult;
}
