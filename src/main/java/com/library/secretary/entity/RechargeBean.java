/*
 * Read-only recharge record: an int account balance id, a code string and a double money amount
 * that reads 0 when unset.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeBean implements Serializable {
    private int pkAccountBalance;
    private String code;
    private double money;

    public int getPkAccountBalance() {
        return pkAccountBalance;
    }

    public String getCode() {
        return code;
    }

    public double getMoney() {
        return money;
    }
}
