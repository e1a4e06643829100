/*
 * Holds a login response: a code, a message and the member's profile data, including a server URL
 * and a balance. Only the balance has a setter, so it is the one profile value that can be updated
 * in place after the response is read.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class RZLogin implements Serializable {

    private String code;
    private String msg;
    /**
     * Null if nothing filled it, and getData then returns null.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int memberId;
        private String memberNumer;
        private String name;
        private int age;
        private String sex;
        private String phone;
        private String personalPhoto;
        private int pkOrganization;
        private int pkServicePoint;
        /**
         * Read only through getServerUrl; nothing in this class uses it.
         */
        private String serverUrl;
        /**
         * A double, so sums of balances can pick up binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double balance;

        public int getMemberId() {
            return memberId;
        }

        public String getMemberNumer() {
            return memberNumer;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getPersonalPhoto() {
            return personalPhoto;
        }

        public int getPkOrganization() {
            return pkOrganization;
        }

        public int getPkServicePoint() {
            return pkServicePoint;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
