/*
 * Holds named millisecond durations, from half a second up to one day, as int constants, each
 * written as a product of units so its span can be read off directly.
 */
package igs.android.protocol.constants;

/**
 * The largest, DAY1, is 24*60*60*1000 = 86,400,000, well under the int maximum of about 2.147
 * billion, so none of these products overflows.
 */
public class TimeSpace {
	/** 每500毫秒 */
	public static final int SECOND0_5 = 500;
	/** 每1秒 */
	public static final int SECOND1 = 1000;
	/** 每2秒 */
	public static final int SECOND2 = 2000;
	/** 每3秒 */
	public static final int SECOND3 = 3000;
	/** 每5秒 */
	public static final int SECOND5 = 5000;
	/** 每10秒 */
	public static final int SECOND10 = 10000;
	/** 每15秒 */
	public static final int SECOND15 = 15000;
	/** 每20秒 */
	public static final int SECOND20 = 20000;
	/** 每30秒 */
	public static final int SECOND30 = 30000;
	/** 每分钟 */
	public static final int MINUTE1 = 60 * 1000;
	/** 每2分钟 */
	public static final int MINUTE2 = 2 * 60 * 1000;
	/** 每3分钟 */
	public static final int MINUTE3 = 3 * 60 * 1000;
	/** 每5分钟 */
	public static final int MINUTE5 = 5 * 60 * 1000;
	/** 每10分钟 */
	public static final int MINUTE10 = 10 * 60 * 1000;
	/** 每小时 */
	public static final int HOUR1 = 60 * 60 * 1000;
	/** 每天的毫秒数 */
	public static final int DAY1 = 24 * 60 * 60 * 1000;
	/** 每3.5秒 */
	public static final int SECOND3_5 = 3500;

}
