/*
 * Holds a submit response with a code and two separate message fields, massage and msg. Neither is
 * copied into the other.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class SucessSubmit implements Serializable {

    private String code;
    private String massage;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMassage() {
        return massage;
    }

    public String getMsg() {
        return msg;
    }
}
