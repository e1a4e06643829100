/*
 * Serializable, read-only record of one balance operation: amount, operate time, the account with
 * its balance, and the payment method's value. There are no setters, so values enter only through
 * code that writes the fields directly.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class AccountBalanceBean implements Serializable {
    private double money;
    private AccountBean account;
    private long operateTime;
    /**
     * Nested objects stay null until filled, so a caller chaining getAccount().getBalance() needs
     * the account present.
     */
    private PaymentMethodBean paymentMethod;

    public double getMoney() {
        return money;
    }

    public AccountBean getAccount() {
        return account;
    }

    public long getOperateTime() {
        return operateTime;
    }

    public PaymentMethodBean getPaymentMethod() {
        return paymentMethod;
    }

    public static class AccountBean implements Serializable {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }

    public static class PaymentMethodBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
