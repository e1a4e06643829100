/*
 * Splits a received device frame into its fields and writes a frame back out from them. The byte
 * layout is two header bytes, version, length, flag, sub-flag, len minus 2 data bytes and one
 * check byte, so a whole frame is len + 5 bytes long. The array constructor parses and validates.
 * The empty constructor plus setters build an outgoing frame, and toByteArray writes the fields in
 * that same order.
 */
package com.library.secretary.bluetooth.struct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 数据协议
 */
public class Data {

    // 设置数据
    /**
     * 帧头，
     * char型号，2byte
     */
    private byte[] pre;
    /**
     * 帧版本
     */
    private byte ver;
    /**
     * 帧长度：数据部分+2，即为第六部分至校验值前
     */
    private byte len;
    /**
     * 消息标志：本消息的类型，区分不同类型的消息
     */
    private byte flag;
    /**
     * 子消息标志：区分子消息
     */
    private byte sflag;
    /**
     * 消息应用数据，每条消息不同
     */
    private byte[] data;
    /**
     * 校验值
     */
    private byte xor;
    /**
     * 接收到的数据
     */
    private byte[] buffer;

    public byte[] getPre() {
        return pre;
    }

    public void setPre(byte[] pre) {
        this.pre = pre;
    }

    public byte getVer() {
        return ver;
    }

    public void setVer(byte ver) {
        this.ver = ver;
    }

    public byte getLen() {
        return len;
    }

    public void setLen(byte len) {
        this.len = len;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public byte getSflag() {
        return sflag;
    }

    public void setSflag(byte sflag) {
        this.sflag = sflag;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getXor() {
        return xor;
    }

    public void setXor(byte xor) {
        this.xor = xor;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public Data(byte[] buffer) throws Exception {
        this.buffer = buffer;
        // Seven bytes is the smallest frame: six fixed bytes, no data (len = 2) and the check
        // byte.
        if (buffer == null || buffer.length < 7) {
            throw new Exception("Invalid frame size");
        }
        pre = new byte[] { buffer[0], buffer[1] };
        ver = buffer[2];
        len = buffer[3];
        flag = buffer[4];
        sflag = buffer[5];
        // len is a signed byte, so a length byte of 0x80 or more reads as negative and is rejected
        // here. With len = 4 the frame needs 9 bytes, and a 9-byte buffer passes.
        if (len < 2 || len + 5 > buffer.length) {
            throw new Exception("Invalid frame length: " + len);
        }
        data = new byte[len - 2];
        System.arraycopy(buffer, 6, data, 0, data.length);
        // The check byte sits right after the data at index len + 4, which is index 8 in that
        // example. Bytes past it are ignored but stay in buffer.
        xor = buffer[5 + 1 + data.length];
    }

    /**
     * 将实体对象变成byte（）数组
     * @return
     */
    public byte[] toByteArray() {
        // pre and data must be set before this is called, since writing a null array throws
        // NullPointerException. len is written as stored and is not recomputed from data.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(pre);
            baos.write(ver);
            baos.write(len);
            baos.write(flag);
            baos.write(sflag);
            baos.write(data);
            baos.write(xor);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    public Data() {
    }

    @Override
    public String toString() {
        return ""
                + Arrays.toString(pre)
                + "" + ver + ", len=" + len + ", flag="
                + flag + ", sflag=" + sflag + ", data=" + Arrays.toString(data) + ", xor=" + xor
                + ", buffer=" + Arrays.toString(buffer) + "}";
    }
}
