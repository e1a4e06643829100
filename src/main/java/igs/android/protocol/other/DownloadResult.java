/*
 * Lists the outcomes of a download attempt. parse uses Enum.valueOf, which throws
 * IllegalArgumentException for an unknown name; valuesCopy returns a cloned array of all the
 * constants.
 */
package igs.android.protocol.other;

/** 下载结果 */
public enum DownloadResult {
	/** 远程文件不存在 */
	Remote_File_Noexist,
	/** 本地文件大于远程文件 */
	Local_Bigger_Remote,
	/** 断点续传成功 */
	Download_From_Break_Success,
	/** 断点续传失败 */
	Download_From_Break_Failed,
	/** 全新下载成功 */
	Download_New_File_Success,
	/** 全新下载失败 */
	Download_New_File_Failed;

	/** 由名字解析成下载结果 */
	public static DownloadResult parse(final String name) {
		return Enum.valueOf(DownloadResult.class, name);
	}

	/** 获得所有结果值的拷贝 */
	public static DownloadResult[] valuesCopy() {
		return DownloadResult.values().clone();
	}
}
