/*
 * Fixed package and build settings kept as compile-time constants; enabled is computed by parsing
 * the literal "true", so it always evaluates to true.
 */
package igs.android.protocol.other;

public final class AppConfig {

	/** 包名 */
	public static final String packageName = "igs.android.protocol.bluetooth";

	/** 编译模式 */
	public static final String buildMode = "debug";

	/** 版本号 */
	public static final int versionCode = 1;

	/** 版本名称 */
	public static final String versionName = "1.0";

	/** 空字符串 */
	public static final String emptyString = "";

	/** 默认可发布 */
	public static final boolean enabled = Boolean.parseBoolean("true");

}
