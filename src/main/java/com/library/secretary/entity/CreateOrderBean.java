/*
 * Carries one order record of pkPreOrder, code, price, createDate and remark, each with a plain
 * getter and setter and no checks.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {

    private int pkPreOrder;
    /**
     * code is a long, as is createDate, so values beyond the int range fit; price stays an int.
     */
    private long code;
    private int price;
    /**
     * A raw long number rather than a date object; nothing here converts or validates it.
     */
    private long createDate;
    private String remark;

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPkPreOrder(int pkPreOrder) {
        this.pkPreOrder = pkPreOrder;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPkPreOrder() {
        return pkPreOrder;
    }

    public long getCode() {
        return code;
    }

    public int getPrice() {
        return price;
    }
}
