package igs.android.protocol.bean;

/**
 * 泛型解析任意服务器返回值。
 * 
 * @param <T>
 *            泛型，实现类
 */
public class GenericBean<T> {

	public int state;
	/**
	 * Payload type; the caller fixes T through a TypeToken.
	 */
	public T data;
	public String message;

}
