/*
 * Read-only organization phone and name, filled only by direct field writes such as
 * deserialization.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class OriganizationBean implements Serializable {
    private String phone;
    private String name;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }
}
