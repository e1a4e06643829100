package igs.android.protocol.constants;

public class HttpState {
	/** 网络协议 - 操作状态 - 操作无效 */
	public static final int Invalid = -1;
	/** 网络协议 - 操作状态 - 类型无效 */
	public static final int TypeNull = -2;
	/** 网络协议 - 操作状态 - 匹配无效 */
	public static final int MatchError = -3;
	/** 网络协议 - 操作状态 - 操作无效 */
	public static final int OperationInvalid = -4;
	
	/** 网络协议 - 操作状态 - 正常 */
	public static final int OK = 1;
	/** 网络协议 - 操作状态 - 操作失败 */
	public static final int Failure = 2;
	/** 网络协议 - 操作状态 - 用户未登录 */
	public static final int NotLogin = 3;
	/** 网络协议 - 操作状态 - 服务器异常 */
	public static final int Exception = 4;
	/** 网络协议 - 操作状态 - 请求错误 */
	public static final int ErrorRequest = 5;
	/** 网络协议 - 操作状态 - 处理结果为空 */
	public static final int ResultNull = 6;
}
