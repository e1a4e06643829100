/*
 * Holds a parsed reply that carries temporary storage credentials: a status code, a message, and a
 * nested object with an access key id, an access key secret and a security token. All of it is
 * exposed through getters only.
 */
package com.evvirio.lyqlibrary.model;

/**
 * Temporary OSS credentials from the community server: {code, message, data}.
 */
public class OssTsTBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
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
