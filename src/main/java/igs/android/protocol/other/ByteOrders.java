/*
 * Compares a ByteOrder with ByteBuffer's default big-endian order: isBigEndian is true only for
 * BIG_ENDIAN, and false for LITTLE_ENDIAN or null. getNativeOrder reports the running platform's
 * order.
 */
package igs.android.protocol.other;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteOrders {
	/**
	 * 返回给定ByteOrder是否与Java默认顺序（大端）一致。
	 * 
	 * @param order
	 *            需要判断的顺序类型
	 * @return true代表与默认顺序一致，false代表不一致。
	 */

	public static boolean isBigEndian(ByteOrder order) {
		if (order == getDefaultOrder()) {
			return true;// 大顺序
		} else {
			return false;// 小顺序
		}
	}

	/** 获取默认（Java缓冲区缺省）的顺序值 */
	public static ByteOrder getDefaultOrder() {
		return ByteBuffer.allocate(0).order();
	}

	/** 获取系统（本地实际运行）的顺序值 */
	public static ByteOrder getNativeOrder() {
		return ByteOrder.nativeOrder();
	}
}
