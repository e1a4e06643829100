package igs.android.protocol.bluetooth.constants;

/**
 * 上传模式相关常量类。
 */
public class UploadModel {
	
	/** 实时多次 */
	public static final int REALTIME = 2;
	
	/** 下床一次 */
	public static final int BEDLEAVE = 1;
}
