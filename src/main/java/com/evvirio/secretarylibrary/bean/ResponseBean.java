/*
 * Holds a minimal response with an int code and a message. The code reads 0 when unset.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class ResponseBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
