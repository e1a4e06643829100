/*
 * Holds a registration response: a code, a message and the person's name, sex, ID card number and
 * permanent address, all read-only.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class RegisterMsg implements Serializable {

    private String code;
    private String msg;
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
        private String name;
        private String sex;
        /**
         * Kept as a String, so leading zeros and non-digit characters survive unchanged.
         */
        private String idCardNum;
        private String permanentAddress;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public String getPermanentAddress() {
            return permanentAddress;
        }
    }
}
