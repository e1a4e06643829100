/*
 * Pairs a name with the int pkCommunityData. The int reads 0 when never set, so 0 cannot be told
 * apart from a missing value, while an unset name reads as null.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class CommunityBean implements Serializable {

    private String name;
    private int pkCommunityData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPkCommunityData() {
        return pkCommunityData;
    }

    public void setPkCommunityData(int pkCommunityData) {
        this.pkCommunityData = pkCommunityData;
    }
}
