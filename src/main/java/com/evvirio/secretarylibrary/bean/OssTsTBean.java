/*
 * Holds a success flag, a code, a message and a data object carrying an access key id, a key
 * secret and a security token as three Strings.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class OssTsTBean implements Serializable {

    private boolean success;
    private String code;
    private String message;
    /**
     * This stays null when unset, so callers must check getData() before reading the three values.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
