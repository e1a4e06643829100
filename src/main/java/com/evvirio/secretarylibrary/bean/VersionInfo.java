/*
 * Holds an update-check response: a code, a message and data with a link, update text, a version
 * string and a renewal flag.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {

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
        private String link;
        private String updateExplain;
        /**
         * The version is a String, and comparing versions as text ranks "1.10" below "1.9". Split
         * the string and compare the number parts instead. The renewal flag reads false when
         * unset.
         */
        private String versionNumber;
        private boolean renewal;

        public String getLink() {
            return link;
        }

        public String getUpdateExplain() {
            return updateExplain;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public boolean isRenewal() {
            return renewal;
        }
    }
}
