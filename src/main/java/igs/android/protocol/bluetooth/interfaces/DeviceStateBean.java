/*
 * Serializable snapshot of device readings and status codes, delivered through
 * doWork_ReadDeviceStatusReturn.
 */
package igs.android.protocol.bluetooth.interfaces;

import java.io.Serializable;

public class DeviceStateBean implements Serializable {

	public float Temperature_Indoor;		// 硬件箱内外温度
	public float Humidity_Indoor;			// 环境湿度
	public int BedStatus;					// 床上下状态
	public int NetState;					// 网络连接状态
	public int UploadStatus;				// 上传状态
}
