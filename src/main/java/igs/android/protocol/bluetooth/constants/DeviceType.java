/*
 * Integer constants identifying hardware device types, numbered 0 to 2.
 */
package igs.android.protocol.bluetooth.constants;

/**
 * 设备（硬件）类型相关常量类。
 */
public class DeviceType {

	public static final int Type0 = 0;
	
	/** 	1	床垫 */
	public static final int Type1 = 1;
	
	/** 	2	控制盒 */
	public static final int Type2 = 2;
}
