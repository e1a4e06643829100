package com.evvirio.lyqlibrary.model;

/**
 * Reply of editing the community user: {code, message}.
 */
public class UserInfoBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
