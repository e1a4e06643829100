/*
 * Builds a byte array by appending integers, floats, length-prefixed strings and raw bytes at a
 * running position in a growable buffer. Every write first grows the buffer in growStep chunks
 * until the value fits, then stores it and advances position, so toByteArray returns exactly the
 * bytes written since construction or the last reset. Integers and string length prefixes follow
 * the byte order fixed at construction, while floats and doubles are always little-endian. An
 * optional debug log records each written value as text, and dump prints either that log or the
 * raw bytes.
 */
package igs.android.protocol.other;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;

/**
 * 二进制字节输入写入流<br>
 * 字节序：由构造参数指定<br>
 * 
 */
public class BinaryWriter implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Backing store; only indexes below position hold written data, the rest is spare capacity.
     */
    private byte buffer[] = null;

    /**
     * Bytes added per growth step; a write larger than one step triggers several steps in a row.
     */
    private int growStep = 0;

    /**
     * Next write offset, and also the count of valid bytes that toByteArray returns.
     */
    private int position = 0;

    /**
     * Null while debugging is off; each write method appends a text entry here only when it is
     * non-null.
     */
    private StringBuilder debugLog = null;
    
    /** 内容字节序是否为大端序，即是否为网络字节序 */
    private final boolean bigEndian;

    /**
     * 创建一个指定大小、增长步长和字节序的二进制写入流。
     * @param bufferSize 写入流固定大小
     * @param bufferGrowStep 写入流增长大小
     * @param order 内容字节序，为null时使用默认字节序
     */
    public BinaryWriter(int bufferSize, int bufferGrowStep, ByteOrder order)
    {
        buffer = new byte[bufferSize];
        this.growStep = bufferGrowStep;
        this.position = 0;
        // A null order falls back to the ByteOrders default, so the flag is always decided from a
        // concrete order.
        this.bigEndian = ByteOrders.isBigEndian(order == null ? ByteOrders
            .getDefaultOrder() : order);
    }

    /**
     * 二进制字节输入写入流，按默认字节序方式写入数据。
     */
    public BinaryWriter()
    {
        // Starts with 10240 bytes and grows by 3072 at a time.
        this(1024 * 10, 1024 * 3, ByteOrders.getDefaultOrder());
    }
    
    /**
     * 创建一个指定字节序的写入器。
     * @param order 指定此二进制缓冲区的内容是否为大端序，通过 {@link ByteOrder#BIG_ENDIAN} 指定。
     */
    public BinaryWriter(ByteOrder order)
    {
        this(1024 * 10, 1024 * 3, order);
    }

    /**
     * 设置是否启用调试写入
     * @param enable true启用，否则false
     */
    public void setDebugEnabled(boolean enable)
    {
        if (enable)
        {
            // Enabling starts a fresh log and drops entries from an earlier enabled period; values
            // written before enabling are not recorded.
            debugLog = new StringBuilder();
        }
        else
        {
            debugLog = null;
        }
    }

    /**
     * 写入整数值到二进制流(写入的数据按当前内容字节序写)
     * 
     * @param value 写入的整数
     * @param size 写入的字节数（如int=4，long=8）
     */
    private synchronized void writeValue(long value, int size)
    {
        writeValueWithOrder(value, size, true);
    }
    
    /**
     * @param byteOrder true按当前内容字节序写入，false固定按小端序写入
     */
    private synchronized void writeValueWithOrder(long value, int size, boolean byteOrder)
    {
        // Loops because one growStep may be smaller than size: with 2 free bytes, size 8 and
        // growStep 3, it grows twice to reach 8 free bytes.
        while (buffer.length - position < size)
        {
            expandBuffer(growStep);
        }
        int offset = 0;
        // Little-endian path used by float and double: byte i gets bits 8i to 8i+7, so 0x1234 with
        // size 2 is stored as 34 12.
        if (!byteOrder) //小端序
        {
            for (int i = 0; i < size; i++)
            {
                offset = position + i;
                // Only the low size bytes of value are kept and higher bits are dropped, so
                // writeInt8(300) stores 0x2C.
                buffer[offset] = (byte) ((value >> i * 8) & 0xFF);
            }
        }
        else
        {
            // The same bytes are stored from the end backwards, so 0x1234 with size 2 becomes 12
            // 34.
            if (bigEndian) // 大端序，高位字节写在前
            {
                for (int i = 0; i < size; i++)
                {
                    offset = position + size - 1 - i;
                    buffer[offset] = (byte) ((value >> i * 8) & 0xFF);
                }
            }
            else // 小端序，低位字节写在前
            {
                for (int i = 0; i < size; i++)
                {
                    offset = position + i;
                    buffer[offset] = (byte) ((value >> i * 8) & 0xFF);
                }
            }
        }
        position += size;    
    }

    /**
     * 重置位置（从二进制起始位置写　入）
     */
    public synchronized void reset()
    {
        // Only rewinds; capacity and the debug log are kept, and later writes overwrite the old
        // bytes.
        position = 0;
    }

    /**
     * 扩展二进制大小
     * 
     * @param size 扩展大小
     */
    private synchronized void expandBuffer(int size)
    {
        // Copies only the written prefix [0, position); bytes beyond position are not kept, and
        // they are never returned anyway.
        byte[] buf = new byte[buffer.length + size];
        for (int i = 0; i < position; i++)
        {
            buf[i] = buffer[i]; // 把旧的元件复制到新的数组中...
        }
        buffer = buf;
    }

    /**
     * 写入一个布尔值
     * 
     * @param data 要写入的布尔值 1字节
     */
    public void writeBoolean(boolean data)
    {
        // Stored as a single byte, 1 for true and 0 for false.
        writeValue(data ? 1 : 0, 1);
        if (debugLog != null)
        {
            debugLog.append("boolean值：" + (data ? 1 : 0) + "_");
        }
    }

    /**
     * 写入一个无符号整型 int8 1字节
     * 
     * @param data 要写入的整型
     */
    public void writeInt8(int data)
    {
        writeValue(data, 1);
        if (debugLog != null)
        {
            debugLog.append("无符号整数int8：" + data + "_");
        }
    }

    /**
     * 写入一个整型 16位short [-32768, 32767] 2个字节
     * 
     * @param data 要写入的整型
     */
    public void writeInt16(int data)
    {
        writeValue(data, 2);
        if (debugLog != null)
        {
            debugLog.append("整数int16：" + data + "_");
        }
    }

    /**
     * 写入一个整型 24位 [-8388608, 8388607] 3个字节
     * 
     * @param data 要写入的整型
     */
    public void writeInt24(int data)
    {
        // Stores the low three bytes of the two's-complement value, so -1 becomes FF FF FF.
        writeValue(data, 3);
        if (debugLog != null)
        {
            debugLog.append("整数int24：" + data + "_");
        }
    }

    /**
     * 写入一个整型 32位integer [-2147483648, 2147483647]
     * 
     * @param data 要写入的整型
     */
    public void writeInt32(int data)
    {
        writeValue(data, 4);
        if (debugLog != null)
        {
            debugLog.append("整数int32：" + data + "_");
        }
    }

    /**
     * 写入一个长整型64位long [-9223372036854775808, 9223372036854775807]
     * 
     * @param data 要写入的长整型
     */
    public void writeInt64(long data)
    {
        writeValue(data, 8);
        if (debugLog != null)
        {
            debugLog.append("长整数int64：" + data + "_");
        }
    }

    /**
     * 写入一个单精度浮点数single 32位 4字节（固定按小端序写入）
     * 
     * @param f 要写入的单精度浮点数
     */
    public void writeFloat(float f)
    {
        // Passes the raw IEEE 754 bits with byteOrder false, so the constructor's order does not
        // apply here.
        writeValueWithOrder(Float.floatToIntBits(f), 4, false);
        if (debugLog != null)
        {
            debugLog.append("单精度浮点数single：" + f + "_");
        }
    }

    /**
     * 写入一个双精度浮点数double 64位 8字节（固定按小端序写入）
     * 
     * @param d 要写入的双精度浮点数
     */
    public void writeDouble(double d)
    {
        writeValueWithOrder(Double.doubleToLongBits(d), 8, false);
        if (debugLog != null)
        {
            debugLog.append("双精度浮点数double：" + d + "_");
        }
    }

    /**
     * 写入一个utf-8字符串到这个二进制流字符串将要被写入的字符串
     * @throws UnsupportedEncodingException
     */
    public void writeString(String s) throws UnsupportedEncodingException
    {
        writeStringWithCharset(s, "UTF-8");
    }

    /**
     * 写入一个字符串到这个二进制流字符串将要被写入的字符串（先写入4字节长度，再写入内容）
     * @param charsetName 字符集名称
     * @throws UnsupportedEncodingException
     */
    public void writeStringWithCharset(String s, String charsetName) throws UnsupportedEncodingException
    {
        // A null string is written like an empty one: a four-byte zero length and no content.
        if (s == null)
        {
            s = "";
        }
        byte[] bytes = s.getBytes(charsetName);
        // The prefix is the encoded byte count, not the character count, and follows the content
        // byte order; UTF-8 "ab" writes length 2, then 61 62.
        writeValue(bytes.length, 4);
        writeBytes(bytes);
        // The placeholder affects only the debug text, because the bytes are already written.
        if (s.equals(""))
        {
            s = "[空]";
        }
        if (debugLog != null)
        {
            debugLog.append("字符串【编码：" + charsetName + "】：" + s + "_");
        }
    }

    /**
     * 写入字节数组到二进制流字节数组将要被写入
     */
    public void writeBytes(byte b[])
    {
        // Writes b as is, with no length prefix; b must be non-null here because its length is
        // read before delegating.
        writeBytesPadded(b, b.length, (byte) 0);
    }

    /**
     * 写入字节数组到二进制流字节数组 将要被写入
     * totalSize 写入的总字节数量，数组b不足的部分用paddingByte扩充；paddingByte 扩充的字节值
     */
    public synchronized void writeBytesPadded(byte b[], int totalSize, byte paddingByte)
    {
        // A null array counts as zero data bytes, so the whole span becomes padding.
        int dataSize = b != null ? b.length : 0;
        while (buffer.length - position < totalSize)
        {
            expandBuffer(growStep);
        }
        // Writes exactly totalSize bytes: b={1,2}, totalSize 4 and pad 0 give 01 02 00 00, while
        // totalSize 1 gives only 01.
        for (int i = 0; i < totalSize; i++)
        {
            if (i < dataSize)
            {
                buffer[position + i] = b[i];
            }
            else
            {
                buffer[position + i] = paddingByte;
            }
        }
        position += totalSize;
    }

    /**
     * 转字节数组
     * 
     * Return 返回当前的字节内容
     */
    public synchronized byte[] toByteArray()
    {
        // Returns a new array of exactly position bytes, so later writes do not change it.
        byte[] result = new byte[position];
        for (int i = 0; i < position; i++)
        {
            result[i] = buffer[i];
        }
        return result;
    }

    /**
     * 将写入的字节流导出字符串
     * @return 字符串输出的内容
     */
    public String dump()
    {
        byte[] outData = toByteArray();
        StringBuilder builder = new StringBuilder("【Writer的Buffer为："
            + outData.length + "::BEGIN_");
        // Without a debug log, each byte is listed as a signed decimal, so 0xFF prints as -1.
        if (debugLog == null)
        {
            for (int i = 0; i < outData.length; i++)
            {
                builder.append(outData[i] + "_");
            }
            builder.append("END");
        }
        else
        {
            // With the debug log enabled, its text entries replace the byte listing.
            builder.append(debugLog);
            builder.append("_END】");
        }
        return builder.toString();
    }

    /** 手动释放资源 */
    public synchronized void release()
    {
        // After this the writer cannot be used, because any write or toByteArray dereferences the
        // null buffer.
        buffer = null;
        debugLog = null;
    }
}
