/*
 * Wraps only a pay status whose single key string is read by getPayStatus().getKey(); the status
 * is null until filled.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeQrBean implements Serializable {
    private PayStatusBean payStatus;

    public PayStatusBean getPayStatus() {
        return payStatus;
    }

    public static class PayStatusBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
