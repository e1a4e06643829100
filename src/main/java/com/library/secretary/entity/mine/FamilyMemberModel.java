/*
 * Flat, mostly read-only profile of a family member: identity, contact, address and service point
 * fields as strings or int keys, plus a show flag that is the only settable field. Birthday and
 * sex are plain strings, so no date or enum parsing happens here. Int keys and the version read 0
 * when absent, and strings read null.
 */
package com.library.secretary.entity.mine;

import java.io.Serializable;
import java.util.List;

public class FamilyMemberModel implements Serializable {
    /**
     * Only field with a setter, so it can be toggled on an existing instance, while every other
     * field keeps the value it was filled with.
     */
    private boolean show;
    private String name;
    private String birthday;
    private String sex;
    private int pkMember;
    private int pkServicePoint;
    private int pkPersonalInfo;
    private int personalVersion;
    private int pkAddress;
    private String code;
    private String nickName;
    private String idNumber;
    private String phone;
    private String servicePointName;
    private String address;
    private String detailAddress;
    private String cardNumber;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public int getPkMember() {
        return pkMember;
    }

    public int getPkServicePoint() {
        return pkServicePoint;
    }

    public int getPkPersonalInfo() {
        return pkPersonalInfo;
    }

    public int getPersonalVersion() {
        return personalVersion;
    }

    public int getPkAddress() {
        return pkAddress;
    }

    public String getCode() {
        return code;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getServicePointName() {
        return servicePointName;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
