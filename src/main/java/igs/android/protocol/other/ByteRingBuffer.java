/*
 * Accumulates bytes received from the device and cuts them into packets. write appends at
 * writePos, compacting unread bytes to the front or growing the array when space runs out, and
 * readPacket consumes from readPos. Frames that start with 0xEB 0x90 are returned whole once their
 * length and XOR checksum check out. Any other data is taken 16 bytes at a time and also copied
 * into a spare buffer.
 */
package igs.android.protocol.other;

import igs.android.protocol.tool.Sysout;

import java.io.Serializable;

public final class ByteRingBuffer implements Serializable {
	/** 序列化编号 */
	private static final long serialVersionUID = 1L;
	/** 协议数据包包头长度 */
	private final int HEADER_SIZE = 4;
	/** ByteRingBuffer内部的缓冲区 */
	private byte[] data = null;
	/** 当缓冲区不足时需要增长缓冲区，本字段代表每次增长的长度 */
	private int growSize = 0;
	/** 读取位置，解析数据包时向后移动 */
	private int readPos = 0;
	/** 写入位置，每次写入数据时自动累加 */
	private int writePos = 0;
	/** 备用Buffer，读取到的16字节数据包会另存于此 */
	private ByteRingBuffer spare = null;

	public ByteRingBuffer() {
		super();
		// 1、初始化40960字节的数据缓冲区和每次增长的字节数
		data = new byte[40960];
		growSize = 10240;
		// 2、重置缓冲区读取点和写入点
		readPos = 0;
		writePos = 0;
		// 3、备用缓冲区
		spare = new ByteRingBuffer(new byte[40960], 10240);
	}

	private ByteRingBuffer(final byte[] bytes, final int moreSize) {
		super();
		// 1、设置数据缓冲区和每次增长的字节数
		data = bytes;
		growSize = moreSize;
		// 2、重置缓冲区读取点和写入点
		readPos = 0;
		writePos = 0;
		// 3、备用Buffer本身没有二次备用Buffer
		spare = null;
	}

	/**
	 * 将从设备取到的数据写入到缓冲区中，空间不足时先整理或扩大缓冲区。
	 * 
	 * @param buffer
	 *            被写入的数据的byte数组
	 * @param size
	 *            有效数据长度，必须大于0
	 */
	public synchronized void write(final byte[] buffer, final int size) {
		// 不操作无效包
		if (size <= 0) {
			Sysout.printException("无有效数据！");
		} else if (data.length - writePos >= size) {
			// 写入到Buffer的末尾
			for (int i = 0; i < size; i++) {
				data[writePos + i] = buffer[i];
			}
			writePos += size;
		} else {
			// Compacting is tried first because it reuses consumed space; the array grows only
			// when nothing has been consumed. The retry repeats until the data fits: with 40960
			// bytes, readPos 0 and writePos 40000, writing 2000 grows the array once to 51200 and
			// ends at writePos 42000.
			if (readPos != 0) {
				compact(readPos);
				Sysout.println("Buffer可用空间不足，ReadPoint重置后__Buffer.length==" + data.length + "__ReadPoint==" + readPos + "__WritePoint==" + writePos);
			} else {
				grow(growSize);
				Sysout.println("Buffer可用空间不足，增加空间" + growSize + "字节后__Buffer.length==" + data.length + "__ReadPoint==" + readPos + "__WritePoint==" + writePos);
			}
			// 重置数组后再次尝试写入
			write(buffer, size);
		}

	}

	/** 将Buffer长度扩大指定的长度 */
	private synchronized void grow(final int recursiveGrow) {
		byte[] growBuffer = new byte[data.length + recursiveGrow];
		// 将原缓冲区中已写入的数据拷贝到新缓冲区中
		for (int i = 0; i < writePos; i++) {
			growBuffer[i] = data[i];
		}

		data = growBuffer;
	}

	/** 整理缓冲区，去除readPos之前的字节 */
	public synchronized void compact(final int readPt) {
		// 新建数组
		byte[] compactBuffer = new byte[data.length];
		// 拷贝未读取的数据
		int tipLenth = writePos - readPos;
		// Moves the unread bytes from readPos to writePos down to index 0 and sets writePos to
		// their count; the array length stays the same.
		for (int i = 0; i < writePos - readPos; i++) {
			compactBuffer[i] = data[readPos + i];
		}
		// 重置位置
		readPos = 0;
		writePos = tipLenth;
		data = compactBuffer;
	}

	public synchronized byte[] getData() {
		return data;
	}

	public synchronized void setData(final byte[] more) {
		data = more;
	}

	public synchronized int getLength() {
		if (data == null) {
			return 0;
		} else {
			Sysout.println("Buffer.length==" + data.length);
			return data.length;
		}
	}

	public synchronized int getReadPos() {
		return readPos;
	}

	public synchronized void setReadPos(int more) {
		readPos = more;
	}

	public synchronized int getWritePos() {
		return writePos;
	}

	public synchronized void setWritePos(int more) {
		writePos = more;
	}

	/** 当前读取位置的字节值，或超出返回-1 */
	public synchronized byte peek() {
		// -1 is also the byte 0xFF, so callers must check readPos < writePos themselves, as
		// readPacket does.
		if (readPos < writePos) {
			return data[readPos];
		} else {
			return -1;
		}
	}

	/** 当前读取位置的下一个值 */
	public synchronized byte peekNext() {
		if (readPos + 1 < writePos) {
			return data[readPos + 1];
		} else {
			return -1;
		}
	}

	/**
	 * 以文本形式返回整个缓冲区的内容。
	 */
	public synchronized String dump() {
		StringBuilder info = new StringBuilder(data.length + "::BEGIN_");
		for (int i = 0; i < data.length; i++) {
			info.append(data[i] + "_");
		}
		info.append("END");
		return info.toString();
	}

	/**
	 * 读取一个数据包，数据不足一个包时返回null。
	 */
	public synchronized byte[] readPacket() {
		byte[] packet = null;
		// 1、有未读数据时尝试解析
		if (readPos < writePos) {
			// 2、查看当前读取位置的包头值
			byte head = peek();
			// When the header is present but the header or the full packet has not yet arrived,
			// nothing is consumed and null is returned, so a later call retries after more data is
			// written.
			if (-21 == head && -112 == peekNext()) {
				// 3、包头为0xEB 0x90，至少收到完整包头才继续解析
				if (writePos - readPos >= HEADER_SIZE) {
					// 4、从包头偏移2字节的位置获取2字节的包长度
					ByteReader reader = new ByteReader(data);
					reader.seek(readPos);// 从当前读取位置开始解析包头
					reader.readUInt8();// 跳过1字节的0xEB
					reader.readUInt8();// 跳过1字节的0x90
					// The ByteReader uses the default big-endian order, so the length is read as
					// the high byte followed by the low byte.
					int packetLength = reader.readInt16();
					reader.release();
					// 5、包长度至少包含包头、协议编号和校验码，否则丢弃该包头
					if (packetLength < HEADER_SIZE + 2) {
						Sysout.printException("包长度无效，丢弃包头！");
						// A length below 6 cannot hold the header, the protocol byte and the
						// checksum; skipping only the 4 header bytes lets the next call resync on
						// the data that follows.
						readPos += HEADER_SIZE;
					} else if (writePos - readPos >= packetLength) {
						// 已收到完整的包才取出
						packet = new byte[packetLength];
						for (int i = 0; i < packetLength; i++) {
							packet[i] = data[readPos + i];
						}
						// readPos advances before the check, so a packet with a bad checksum is
						// dropped rather than read again.
						readPos += packetLength;
						// 6、计算包头两字节之后的异或校验，结果不为0说明数据错误
						byte checksum = 0;
						for (int i = 2; i < packet.length; i++) {
							checksum ^= packet[i];
						}
						if (0 != checksum) {
							Sysout.printException("异或校验不一致，接收包发生错误！");
							packet = null;
						}
					}
				}
			} else {
				// 7、其它数据按16字节一包取出，并另存到备用缓冲区
				if (writePos - readPos >= 16) {
					synchronized (data) {
						packet = new byte[16];
						for (int i = 0; i < 16; i++) {
							packet[i] = data[readPos + i];
						}
						readPos += 16;
						// Moving spare's readPos to its writePos marks older copies as consumed,
						// so when spare fills, compact discards them instead of growing the array.
						spare.setReadPos(spare.getWritePos());
						spare.write(packet, 16);
					}
				}
			}

		}
		// 8、返回读取成功的包
		return packet;
	}

	/** 释放本实体对象 */
	public synchronized void release() {
		data = null;
		spare = null;
	}
}
