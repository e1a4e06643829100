/*
 * Holds a name with two ints, logoNumber and pkServiceClass. Both ints read 0 until set, and
 * logoNumber is stored as given with no range check.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class FuwuXuanBean implements Serializable {

    private int logoNumber;
    private int pkServiceClass;
    private String name;

    public int getLogoNumber() {
        return logoNumber;
    }

    public void setLogoNumber(int logoNumber) {
        this.logoNumber = logoNumber;
    }

    public int getPkServiceClass() {
        return pkServiceClass;
    }

    public void setPkServiceClass(int pkServiceClass) {
        this.pkServiceClass = pkServiceClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
