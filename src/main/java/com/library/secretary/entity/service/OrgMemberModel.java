/*
 * Read-only member summary with an int key and strings for nickname, id number, name, address, sex
 * and age. Age is a string, not a number, so any arithmetic on it needs parsing outside this
 * class.
 */
package com.library.secretary.entity.service;

import java.io.Serializable;
import java.util.List;

public class OrgMemberModel implements Serializable {
    private int pkMember;
    private String nickName;
    private String idNumber;
    private String name;
    private String address;
    private String sex;
    private String age;

    public int getPkMember() {
        return pkMember;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }
}
