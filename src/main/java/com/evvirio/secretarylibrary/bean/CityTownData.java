/*
 * Plain pair of a code string and a name string, with getters only.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class CityTownData implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
