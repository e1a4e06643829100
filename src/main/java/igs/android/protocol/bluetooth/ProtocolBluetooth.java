/*
 * Static entry point for reaching sensor devices over Bluetooth. init stores the application
 * context, callback, secret key and default adapter, and has to run before the other calls. A
 * sensor list can be fetched over HTTP by device MAC. A chosen sensor is then either bonded or
 * connected. Connecting replaces any running BluetoothThread and hands the new one to
 * BluetoothProtocol, which the sendData methods write through. All state is static, so only one
 * connection is held at a time.
 */
package igs.android.protocol.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import igs.android.protocol.bean.GenericBean;
import igs.android.protocol.bluetooth.bean.SensorBean;
import igs.android.protocol.bluetooth.interfaces.ProtocolBluetoothCallbackInterface;
import igs.android.protocol.bluetooth.thread.BluetoothThread;
import igs.android.protocol.other.BluetoothPairHelper;
import igs.android.protocol.other.BluetoothProtocol;
import igs.android.protocol.other.RequestTask;
import igs.android.protocol.tool.OnFinishListener;
import igs.android.protocol.tool.Sysout;
import igs.android.protocol.tool.ToastCustom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ProtocolBluetooth {

	private static ProtocolBluetoothCallbackInterface mCallbackInterface;
	private static Context context;
	/**
	 * Set only to true in this class; getBool_ShowToast reports it.
	 */
	private static boolean debugMode = false;
	private static String secretKey;
	private static BluetoothAdapter mBluetoothAdapter;
	private static BluetoothThread bluetoothThread;
	private static SensorBean currentSensor;

	private ProtocolBluetooth() {
	}

	public static void init(Context context, ProtocolBluetoothCallbackInterface callback, String secretKey)
			throws Exception {
		// Stores the application-wide context rather than the caller's, since this static field
		// outlives the caller.
		ProtocolBluetooth.context = context.getApplicationContext();
		mCallbackInterface = callback;
		ProtocolBluetooth.secretKey = secretKey;

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Without Bluetooth, init shows a toast and throws, and the adapter stays null for later
		// calls.
		if (mBluetoothAdapter == null) {
			ToastCustom.showToast(ProtocolBluetooth.context, "本机没有找到蓝牙硬件或驱动！", Toast.LENGTH_SHORT);
			throw new Exception("本机没有找到蓝牙硬件或驱动！");
		}
	}

	/*
	 * 获得设备关联的传感器列表；地址以00:0E:0B:开头的设备不请求。
	 */
	public static void requestSensorListByDevice(BluetoothDevice device, OnFinishListener<List<SensorBean>> listener) {
		// For addresses with this prefix nothing is requested and the listener is not called.
		if(!device.getAddress().startsWith("00:0E:0B:")){
			Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("SecretKey", secretKey);
		paramsMap.put("DeviceMAC", device.getAddress());

		// The request sends SecretKey and DeviceMAC and parses the reply as a GenericBean wrapping
		// a list of SensorBean.
		RequestTask<List<SensorBean>> request = new RequestTask<List<SensorBean>>(paramsMap,
				new TypeToken<GenericBean<List<SensorBean>>>() {
				}.getType());
		// Each call creates a new cached thread pool to run the request.
		request.executeOnExecutor(Executors.newCachedThreadPool(), "http://sensor.example:80/api/3.0/sensor/list_by_deviceMac");
		request.setListener(listener);
		}
	}

	/*
	 * 设备蓝牙已配对则连接传感器；未配对则进行配对。
	 */
	public static void connectSensorOrBondDevice(SensorBean sensor) {
		BluetoothDevice device = sensor.Device_Bluetooth;
		// A device that is still bonding falls through to the last branch, which only shows a wait
		// toast.
		if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
			connectSensor(sensor);
		} else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
			bondDevice(device);
		} else {
			ToastCustom.showToast(context, "正在配对蓝牙，请稍候...", Toast.LENGTH_SHORT);
		}
	}

	/*
	 * 配对设备蓝牙
	 * 
	 * @param device：待配对的设备蓝牙
	 */
	public static void bondDevice(BluetoothDevice device) {
		try {
			BluetoothPairHelper.createBond(device.getClass(), device);
		} catch (Exception e) {
			Sysout.println("配对蓝牙发生异常！" + e);
			ToastCustom.showToast(context, "配对蓝牙发生未知异常！请尝试重新配对！", Toast.LENGTH_SHORT);
		}
	}

	/*
	 * 连接至设备蓝牙
	 * 
	 * @param sensor：待连接的传感器，包含所关联设备与蓝牙信息
	 */
	public static void connectSensor(SensorBean sensor) {
		// Device type 1 is addressed as sensor type 0. Any other type uses the sensor's own
		// SensorNumber.
		if (sensor.Device.DeviceType == 1) {
			sensor.SensorType_Device = 0;
		} else {
			sensor.SensorType_Device = sensor.SensorNumber;
		}
		// startBluetoothThread reads the MAC from this field, so it has to be set first.
		currentSensor = sensor;
		ToastCustom.showToast(context, "正在连接设备[" + sensor.getSensorName() + "]，请稍候...",Toast.LENGTH_SHORT);
		startBluetoothThread();
	}

	private static void startBluetoothThread() {
		// enable() is asked for when the adapter is off, and the thread is started right after.
		if (!mBluetoothAdapter.isEnabled()) {
			mBluetoothAdapter.enable();
			ToastCustom.showToast(context, "打开蓝牙！", Toast.LENGTH_SHORT);
		}

		// Stops any earlier thread first so the static field holds only the new connection.
		closeConnect_Bluetooth();

		// 创建蓝牙线程，并开启线程
		// 串口服务UUID
		String uuid = "00001101-0000-1000-8000-00805F9B34FB";
		bluetoothThread = new BluetoothThread(mBluetoothAdapter, currentSensor.Device.DeviceMAC, uuid, mCallbackInterface);
		bluetoothThread.start();
		// BluetoothProtocol receives the new thread here, so sendConfig and requestDeviceStatus go
		// to the latest connection.
		BluetoothProtocol.init(bluetoothThread, mCallbackInterface);
	}

	public static void closeConnect_Bluetooth() {
		if (bluetoothThread != null) {
			// 停止并清理蓝牙线程
			bluetoothThread.stopThread();
			bluetoothThread = null;
		}
	}

	/*
	 * 通过蓝牙配置设备参数。
	 */
	public static boolean sendData_ConfigDeviceParams(String paramName, String paramValue) {
		// Defaults to sensor type 0 and CMD0 2.
		return sendData_ConfigDeviceParams(paramName, paramValue, 0, 2);
	}

	/*
	 * 通过蓝牙配置设备参数。
	 * 
	 * @param sensorType_Device:传感器类型编号
	 */
	public static boolean sendData_ConfigDeviceParams(String paramName, String paramValue, int sensorType_Device,
			int CMD0) {
		// Returns whatever BluetoothProtocol reports for the send, so the result depends on the
		// thread passed in the last connect.
		return BluetoothProtocol.sendConfig(paramName, paramValue, sensorType_Device, CMD0);
	}

	/*
	 * 通过蓝牙请求设备运行状态。
	 */
	public static boolean sendData_ReadDeviceStatus() {
		return BluetoothProtocol.requestDeviceStatus();
	}

	public static void enableDebugModel() {
		debugMode = true;
		// Turns on debug output in Sysout as well as the toast flag.
		Sysout.enableDebugModel();
	}

	public static void enableDebugModel(String tag) {
		debugMode = true;
		Sysout.enableDebugModel(tag);
	}

	public static Context getApplicationContext() {
		return context;
	}

	public static boolean getBool_ShowToast() {
		return debugMode;
	}
}
