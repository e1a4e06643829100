/*
 * Wraps one code String behind its only getter.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class OrgServiceClass implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
