/*
 * Read-only code, full name and short name of a city; there are no setters, so only direct field
 * writes such as deserialization fill them.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private String code;
    private String fullName;
    private String name;

    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }
}
