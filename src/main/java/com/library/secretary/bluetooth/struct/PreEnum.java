/*
 * Holds header byte arrays for outgoing and incoming frames. getPre hands back the stored array
 * itself, so writing into it changes the constant.
 */
package com.library.secretary.bluetooth.struct;

public enum PreEnum {

    SEND_PRE(new byte[]{}, ""),
    RECEIVE_PRE(new byte[]{}, "");
    private byte[] pre;
    private String msg;
    PreEnum(byte[] pre, String msg) {
        this.pre = pre;
        this.msg = msg;
    }

    public byte[] getPre() {
        return pre;
    }

    public String getMsg() {
        return msg;
    }
}
