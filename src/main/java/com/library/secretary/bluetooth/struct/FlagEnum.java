/*
 * Holds the byte values for a frame's message-type field, each paired with a text returned by
 * getMsg. Code 0x02 has no constant.
 */
package com.library.secretary.bluetooth.struct;

public enum FlagEnum {

    /**
     *血压设备信息
     */
    BLOOD_PRESSURE((byte)0x01, ""),
    /**设置时间
     */
    SET_DATE((byte)0x03, ""),
    /**查询
     * 查看SFlag
     */
    QUERY((byte)0x04, "");

    private byte flag;
    private String msg;

    FlagEnum(byte flag, String msg) {
        this.flag = flag;
        this.msg = msg;
    }

    public byte getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
