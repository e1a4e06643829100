/*
 * Reply whose data is a primitive int, so it reads 0 when the field is not set.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class CanteenBusiness implements Serializable {

    private String code;
    private String msg;
    private int data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
