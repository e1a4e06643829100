/*
 * Serializable bean for one organisation service type, holding a numeric key and a display name as
 * in the sample in the class comment, each with a plain getter and setter.
 */
package com.library.secretary.entity.service;

import java.io.Serializable;

/**
 * 机构服务的类型模型
 */
public class OrgServiceTypeModel implements Serializable {

    /**
     * pkServiceType : 25
     * name : 初级门诊
     */

    private int pkServiceType;
    private String name;

    public int getPkServiceType() {
        return pkServiceType;
    }

    public void setPkServiceType(int pkServiceType) {
        this.pkServiceType = pkServiceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
