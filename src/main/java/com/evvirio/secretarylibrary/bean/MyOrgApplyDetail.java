/*
 * Holds one application record in a single flat object: applicant name, sex, age, id number and
 * phone, a contact person and phone, address, memo, creation time, and the organization's name,
 * image, id, service name and street. It implements Serializable with only getters and no nested
 * types, so every value is a String or a primitive, and unset fields stay null or 0.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class MyOrgApplyDetail implements Serializable {

    private String name;
    private String sex;
    /**
     * Age is stored as given; nothing here derives it from idNumber or createDate.
     */
    private int age;
    private String idNumber;
    private String phone;
    private String contacts;
    private String contactsPhone;
    private String residentialAddress;
    private String appMemo;
    private long createDate;
    private String orgName;
    private String orgImg;
    private int pkOrganization;
    private String serviceName;
    private String street;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getResidentialAddress() {
        return residentialAddress;
    }

    public String getAppMemo() {
        return appMemo;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public int getPkOrganization() {
        return pkOrganization;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStreet() {
        return street;
    }
}
