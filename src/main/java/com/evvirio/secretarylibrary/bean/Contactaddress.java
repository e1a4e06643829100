/*
 * Reply with a code and a status text named message rather than msg, unlike most other replies
 * here.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class Contactaddress implements Serializable {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
