/*
 * Holds a response with an int code, which reads 0 when unset, and a message.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
