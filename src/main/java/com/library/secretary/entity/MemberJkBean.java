/*
 * Read-only member summary: a reading flag, nickname, name and int member id; reading is false and
 * pkMember 0 when never filled.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class MemberJkBean implements Serializable {
    private boolean reading;
    private String nickName;
    private String name;
    private int pkMember;

    public boolean isReading() {
        return reading;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public int getPkMember() {
        return pkMember;
    }
}
