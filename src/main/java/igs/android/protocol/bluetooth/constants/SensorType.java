/*
 * Sensor type codes 0 to 2, kept as plain int constants.
 */
package igs.android.protocol.bluetooth.constants;

/**
 * 传感器类型相关常量类。
 */
public class SensorType {

	public static final int Type0 = 0;
	
	/** 	1	智能床垫 */
	public static final int Type1 = 1;
	
	/** 	2	无线插座 */
	public static final int Type2 = 2;
}
