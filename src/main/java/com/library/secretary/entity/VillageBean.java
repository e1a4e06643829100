/*
 * Serializable pair of pkCommunityData and name with plain accessors; the int reads 0 and the name
 * null until set.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class VillageBean implements Serializable {

    private int pkCommunityData;
    private String name;

    public void setPkCommunityData(int pkCommunityData) {
        this.pkCommunityData = pkCommunityData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPkCommunityData() {
        return pkCommunityData;
    }

    public String getName() {
        return name;
    }
}
