/*
 * Serializable holder of one order: its number, code, price, remark and a payment status that
 * carries only a key string. Reading the status takes two steps, getPayStatus().getKey(), and
 * either can give null when the source left it out.
 */
package com.library.secretary.entity.service;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderModel implements Serializable {
    private PayStatusBean payStatus;
    private int pkPreOrder;
    private String code;
    private double price;
    private String remark;

    public PayStatusBean getPayStatus() {
        return payStatus;
    }

    public int getPkPreOrder() {
        return pkPreOrder;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public static class PayStatusBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
