/*
 * Holds one record of an application to an organization's service: an order id, service and
 * organization names, a street, visit text, a creation time as a long and an image reference as
 * text. Each accessor pair only stores or returns its field.
 */
package com.evvirio.secretarylibrary.bean;

public class MyOrgApply {

    private int pkAppServiceOrder;
    private String serviceName;
    /**
     * visit is plain text with no fixed set of values enforced here.
     */
    private String visit;
    private String orgName;
    private String street;
    /**
     * Read and written as a raw long; no formatting or unit is applied here.
     */
    private long createDate;
    private String orgImg;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getPkAppServiceOrder() {
        return pkAppServiceOrder;
    }

    public void setPkAppServiceOrder(int pkAppServiceOrder) {
        this.pkAppServiceOrder = pkAppServiceOrder;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public void setOrgImg(String orgImg) {
        this.orgImg = orgImg;
    }
}
