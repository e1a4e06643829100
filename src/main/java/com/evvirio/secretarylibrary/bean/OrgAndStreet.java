/*
 * Holds a code and a name as two Strings, read through getters only.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class OrgAndStreet implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
