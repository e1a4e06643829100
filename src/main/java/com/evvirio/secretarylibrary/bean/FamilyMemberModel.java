/*
 * Family-member record with int member and address keys, names, a phone number and two address
 * strings.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class FamilyMemberModel implements Serializable {

    /**
     * Both keys are primitive ints and read 0 when not set.
     */
    private int pkMember;
    private int pkAddress;
    private String name;
    private String nickName;
    private String phone;
    private String address;
    private String detailAddress;

    public int getPkMember() {
        return pkMember;
    }

    public int getPkAddress() {
        return pkAddress;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
