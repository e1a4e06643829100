/*
 * Plain key and value string pair, with getters only.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class IdType implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
