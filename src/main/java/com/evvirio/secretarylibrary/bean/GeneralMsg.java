/*
 * Reply with only a string code and message.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class GeneralMsg implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
