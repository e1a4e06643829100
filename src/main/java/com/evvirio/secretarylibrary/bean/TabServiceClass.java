/*
 * Mutable bean holding a service class's name with two int fields, pkServiceClass and logoNumber;
 * accessors read and write the fields directly, and unset ints read as 0.
 */
package com.evvirio.secretarylibrary.bean;

public class TabServiceClass {
    private int pkServiceClass;
    private String name;
    private int logoNumber;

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

    public int getLogoNumber() {
        return logoNumber;
    }

    public void setLogoNumber(int logoNumber) {
        this.logoNumber = logoNumber;
    }
}
