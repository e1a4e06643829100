/*
 * Sub-flag codes 0x01 to 0x04 that select which item a query message asks for, each paired with a
 * text returned by getMsg.
 */
package com.library.secretary.bluetooth.struct;

/**
 * 查询参数
 */
public enum QuerySFlagEnum {

    FLAG_STATUS((byte)0x01, ""),
    DATE((byte)0x02, "查询时间日期"),
    DEVICE_INFO((byte)0x03, ""),
    DUMP_ENERGY((byte)0x04, "");

    private byte code;
    private String msg;

    QuerySFlagEnum(byte code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public byte getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
