/*
 * Decodes values from a byte array by advancing a read position one field at a time. Integer reads
 * go through readOrdered, which assembles big- or little-endian values according to the order
 * given at construction. Float and double reads always use little-endian byte order. A read with
 * too few bytes left returns 0 or null and leaves the position unchanged, so integer reads on a
 * short buffer give 0 instead of throwing. An optional StringBuilder log records each decoded
 * value for dump.
 */
package igs.android.protocol.other;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

/**
 * 二进制读取器，允许将字节和数值按照协议标准逆向解析成有效数据。
 * 
 */
public class ByteReader implements Serializable {
	/** 序列化编号 */
	private static final long serialVersionUID = 1L;

	/** Reader内部的缓冲区 */
	private byte[] data = null;
	/** Reader的解析位置，读取一个数据类型时会向后移动，初始为0 */
	private int position = 0;
	/** 给定顺序是否与默认（大端）顺序一致 */
	private final boolean bigEndian;

	/** 日志字符串 */
	private StringBuilder log = null;

	/** 内部使用的初始化函数 */
	private ByteReader(final byte[] bytes, final int position, final ByteOrder order) {
		data = bytes;
		this.position = position;
		// A null order falls back to the default, so bigEndian is true unless LITTLE_ENDIAN is
		// passed.
		bigEndian = ByteOrders.isBigEndian(order == null ? ByteOrders.getDefaultOrder() : order);
	}

	/** 构造函数，使用系统默认的字节顺序，默认从第一个字节读取 */
	public ByteReader(final byte[] bytes) {
		this(bytes, 0, ByteOrders.getDefaultOrder());
	}

	/** 构造函数，指定读取字节顺序，默认从第一个字节读取 */
	public ByteReader(final byte[] bytes, final ByteOrder order) {
		this(bytes, 0, order);
	}

	/**
	 * Turning logging on starts a fresh empty log; turning it off discards it, so dump falls back
	 * to raw bytes.
	 */
	public void setLogging(boolean log_switch) {
		if (log_switch) {
			log = new StringBuilder();
		} else {
			log = null;
		}
	}

	/** 按字节顺序读取指定字节数的值 */
	private synchronized long readValue(final int count) {
		return readOrdered(count, true);
	}

	/** 根据字节数和字节顺序读取值，剩余数据不足时返回0且不移动读取位置 */
	private synchronized long readOrdered(final int numBytes, final boolean isOrdered) {
		long value = 0;
		// The bounds check covers the whole field: with 3 bytes left, a 4-byte read returns 0 and
		// position stays where it is.
		if (position + numBytes > data.length) {
			value = 0;
		} else {
			int i;
			if (!isOrdered) {
				for (i = 0; i < numBytes; ++i) {
					int shift = i * 8;
					// Unordered reads are always little-endian, whatever bigEndian says; readFloat
					// and readDouble use this path.
					value += (long) (data[position + i] & 255) << shift;
				}
			} else if (bigEndian) {
				// Big-endian puts byte 0 in the highest position: bytes 0x12 0x34 read as 0x1234 =
				// 4660 here, and as 0x3412 = 13364 in the little-endian branches.
				for (i = 0; i < numBytes; ++i) {
					int shift = i * 8;
					value += (long) (data[position + (numBytes - 1 - i)] & 255) << shift;
				}
			} else {
				for (i = 0; i < numBytes; ++i) {
					int shift = i * 8;
					value += (long) (data[position + i] & 255) << shift;
				}
			}
			position += numBytes;
		}
		return value;
	}

	/** 让读取点回到起始位置 */
	public synchronized void rewind() {
		position = 0;
	}

	/** 设置读取位置 */
	public synchronized void seek(final int more) {
		position = more;
	}

	/** 解析布尔值，固定为int8，0为false，其它为true */
	public boolean readBoolean() {
		boolean bool = true;
		final int valInt8 = (int) readValue(1);
		if (log != null) {
			log.append("boolean型值int8：" + valInt8 + "_");
		}
		if (valInt8 == 0) {
			bool = false;
		}
		return bool;
	}

	/** 解析1个无符号的字节，uint8 */
	public int readUInt8() {
		int newValue = (int) readValue(1);
		if (newValue < 0) {
			// 负值转换为无符号值
			newValue = 256 + newValue;
		}
		if (log != null) {
			log.append("无符号整数int8：" + newValue + "_");
		}
		return newValue;
	}

	/** 解析2个字节，int16 */
	public int readInt16() {
		// Bytes are masked before shifting, so the result ranges from 0 to 65535: 0xFF 0xFE gives
		// 65534, not -2.
		int newValue = (int) readValue(2);
		if (log != null) {
			log.append("整数int16：" + newValue + "_");
		}
		return newValue;
	}

	/** 解析3个字节，int24 */
	public int readInt24() {
		int newValue = (int) readValue(3);
		if (log != null) {
			log.append("整数int24：" + newValue + "_");
		}
		return newValue;
	}

	/** 解析4个字节，int32 */
	public int readInt32() {
		// The 4-byte long is cast to int, so values above 0x7FFFFFFF come back negative; four 0xFF
		// bytes give -1.
		int newValue = (int) readValue(4);
		if (log != null) {
			log.append("整数int32：" + newValue + "_");
		}
		return newValue;
	}

	/** 解析8个字节，int64 */
	public long readInt64() {
		long newValue = readValue(8);
		if (log != null) {
			log.append("长整数int64：" + newValue + "_");
		}
		return newValue;
	}

	/** 解析4个字节，float（单精度浮点数） */
	public float readFloat() {
		float newValue = Float.intBitsToFloat((int) readOrdered(4, false));
		if (log != null) {
			log.append("单精度浮点数single：" + newValue + "_");
		}
		return newValue;
	}

	/** 解析8个字节，double（双精度浮点数） */
	public double readDouble() {
		double newValue = Double.longBitsToDouble(readOrdered(8, false));
		if (log != null) {
			log.append("双精度浮点数double：" + newValue + "_");
		}
		return newValue;
	}

	/**
	 * 获取UTF-8字符串，先解析4字节长度，再解析指定长度的字节当做字符串。
	 * 
	 * @return 获得的字符串，长度不大于0时返回空字符串
	 * @throws UnsupportedEncodingException
	 *             当遇到非法的编码类型时
	 */
	public String readString() throws UnsupportedEncodingException {
		return readStringWithCharset("UTF-8");
	}

	/**
	 * 获取字符串，先解析4字节长度，再解析指定长度的字节当做字符串。
	 * 
	 * @param charset
	 *            解析字符串时使用的编码类型
	 * @return 获得的字符串，长度不大于0时返回空字符串
	 * @throws UnsupportedEncodingException
	 *             当遇到非法的编码类型时
	 */
	protected String readStringWithCharset(final String charset) throws UnsupportedEncodingException {
		// A zero or negative length, including the 0 returned when fewer than 4 bytes remain,
		// yields an empty string and consumes only the length field.
		String newValue = "";
		// 1、解析4字节的字节长度
		int length = (int) readValue(4);
		// 2、解析长度字段之后的指定长度，转换成字符串
		if (length > 0) {
			byte[] bytes = readBytes(length);
			newValue = new String(bytes, charset);
		}
		if (log != null) {
			log.append("字符串【编码：" + charset + "】：" + newValue + "_");
		}
		return newValue;
	}

	/** 获取文件，先解析4字节长度，再解析指定长度的字节当做字节数组 */
	public byte[] readLengthPrefixedBytes() {
		// Returns null, not an empty array, when the length prefix is 0 or negative.
		byte[] bytes = null;
		// 1、解析4字节的字节长度
		int length = (int) readValue(4);
		// 2、解析长度字段之后的指定长度
		if (length > 0) {
			bytes = readBytes(length);
		}
		if (log != null) {
			log.append("文件【大小：" + length + "字节】：" + bytes + "_");
		}
		return bytes;
	}

	/** 按索引正向顺序获取指定数量的字节，数量非法或剩余数据不足时返回null */
	public synchronized byte[] readBytes(final int numBytes) {
		byte[] value = null;
		// Unlike the numeric reads, a short or negative request returns null; position moves only
		// on success.
		if (numBytes < 0 || position + numBytes > data.length) {
			value = null;
		} else {
			value = new byte[numBytes];
			for (int i = 0; i < numBytes; i++) {
				value[i] = data[position + i];
			}
			position += numBytes;
		}
		return value;
	}

	/** 获取当前Reader中累计已经读取的2进制byte数组 */
	public synchronized byte[] getReadBytes() {
		// Copies bytes from 0 up to position, so after seek or rewind it follows the current
		// position, not the bytes actually decoded.
		byte[] value = new byte[position];
		for (int i = 0; i < position; i++) {
			value[i] = data[i];
		}
		return value;
	}

	/** 获取当前Reader中尚未读取的2进制byte数组 */
	public synchronized byte[] getRemaining() {
		byte[] value = new byte[data.length - position];
		for (int i = 0; i < data.length - position; i++) {
			value[i] = data[position + i];
		}
		return value;
	}

	/**
	 * 返回是否已经到达二进制字节组尽头。
	 */
	public synchronized boolean isAtEnd() {
		return position >= data.length;
	}

	/** 以文本描述的方式返回已读取的byte[]或读取日志 */
	public String dump() {
		byte[] readerBytes = getReadBytes();
		StringBuilder info = new StringBuilder("【Reader的Buffer为：" + readerBytes.length + "::BEGIN_");
		// With logging off, dump lists the raw bytes consumed so far; with it on, it shows the
		// decoded values instead.
		if (log == null) {
			for (int j = 0; j < readerBytes.length; j++) {
				info.append(readerBytes[j] + "_");
			}
			info.append("END");
		} else {
			info.append(log);
			info.append("_END】");
		}
		return info.toString();
	}

	/** 释放本实体对象 */
	public synchronized void release() {
		// After release data is null, so any further read or dump throws NullPointerException.
		data = null;
		log = null;
	}
}
