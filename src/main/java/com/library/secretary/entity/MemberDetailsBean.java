/*
 * Groups a member's pkMember and version with a PersionInfoBean that holds that member's
 * pkPersonalInfo and address.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class MemberDetailsBean implements Serializable{
    /**
     * Here version is a String, unlike the int version fields in the other beans.
     */
    private String version;
    private int pkMember;
    private PersionInfoBean personalInfo;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPkMember() {
        return pkMember;
    }

    public void setPkMember(int pkMember) {
        this.pkMember = pkMember;
    }

    public PersionInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersionInfoBean personalInfo) {
        this.personalInfo = personalInfo;
    }
}
