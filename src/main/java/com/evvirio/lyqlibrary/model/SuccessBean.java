package com.evvirio.lyqlibrary.model;

/**
 * Reply of the community server's actions: {code, message}.
 */
public class SuccessBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
