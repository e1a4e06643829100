/*
 * Holds a service type's key and name through setters and getters; unlike the sibling beans it
 * does not implement Serializable.
 */
package com.library.secretary.entity;

public class ServiceFuwuBean {
    private int pkServiceType;
    private String name;
    public void setPkServiceType(int pkServiceType) {
        this.pkServiceType = pkServiceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPkServiceType() {
        return pkServiceType;
    }

    public String getName() {
        return name;
    }
}
