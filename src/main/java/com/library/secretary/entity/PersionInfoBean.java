/*
 * Stores a pkPersonalInfo int and an address string with plain accessors. MemberDetailsBean embeds
 * one of these as its personalInfo, and a fresh instance holds 0 and null.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class PersionInfoBean  implements Serializable{
    private int pkPersonalInfo;
    private String address;

    public int getPkPersonalInfo() {
        return pkPersonalInfo;
    }

    public void setPkPersonalInfo(int pkPersonalInfo) {
        this.pkPersonalInfo = pkPersonalInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
