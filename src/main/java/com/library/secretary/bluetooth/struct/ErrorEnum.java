/*
 * Names device error kinds, each with a code byte and a text shown by toString. MESSURE_ERROR and
 * OTHER_ERROR both use 0x00, so the code alone cannot tell them apart.
 */
package com.library.secretary.bluetooth.struct;

public enum ErrorEnum {

    LOW_BATTERY((byte) 0x07, ""),
    MESSURE_ERROR((byte) 0x00, ""),
    OTHER_ERROR((byte) 0x00, "");

    private byte error;
    private String msg;

    ErrorEnum(byte error, String msg) {
        this.error = error;
        this.msg = msg;
    }

    public byte getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ErrorEnum{" +
                "error=" + error +
                ", msg='" + msg + '\'' +
                '}';
    }
}
