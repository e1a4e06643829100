package igs.android.protocol.bluetooth.constants;

/**
 * 智能床垫协议领域相关常量类。
 */
public class ConstantsBluetooth {
	
	/** 服务器域名（HTTP端口80） */
	public static final String ServerAddress_HTTP = "api.example";
	
	/** 服务器端口（HTTP端口80） */
	public static final int ServerPort_HTTP = 80;
	
	/**
	 * 服务器域名（蓝牙传输通道）。
	 */
	public static final String ServerAddress_Bluetooth = "relay.example";
	
	/**
	 * 服务器端口（蓝牙传输通道）。
	 */
	public static final int ServerPort_Bluetooth = 17904;
	
	/** 服务器接口根路径 */
	public static final String BaseURL = "http://" + ServerAddress_HTTP + ":" + ServerPort_HTTP + "/api/";
	
	/** “获取传感器信息”接口特定路径 */
	public static final String URL_Sensor = "3.0/sensor/list_by_deviceMac";
	
	/** Socket连接UUID */
	public static final String UUID_Bluetooth = "00001101-0000-1000-8000-00805F9B34FB";
	
	/** 应答结果编码 */
	public static final String Encode_Bluetooth = "ASCII";
	
	/** 应答内容版本号 */
	public static final int Version_Bluetooth = 1;
	
	/** 应答内容各字段默认值 */
	public static final byte byte_default_Bluetooth = 0;
	
	/** 应答内容首字节 */
	public static final byte Byte1 = -21;
	
	/** 应答内容次字节 */
	public static final byte Byte2 = -112;
	
	/** 操作ID—配置设备参数 */
	public static final int ID_0X05_ConfigDeviceParams = 0X05;
	
	/** 操作ID—配置设备参数（返回） */
	public static final int ID_0X06_ConfigDeviceParamsReturn = 0X06;
	
	/** 操作ID—读取设备状态 */
	public static final int ID_0X07_ReadDeviceStatus = 0X07;
	
	/** 操作ID—读取设备状态（返回） */
	public static final int ID_0X08_ReadDeviceStatusReturn = 0X08;
	
	/** 蓝牙连接状态变更通知名称 */
	public static final String Name_ConnectState_Bluetooth = "ConnectState_Bluetooth";
	
	/** 蓝牙连接状态变更广播Action */
	public static final String Action_ConnectState_Bluetooth = "igs.android.protocol.bluetooth.Action_ConnectState_Bluetooth";
	
	/** 蓝牙配对请求Action */
	public static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
}
