/*
 * Holds a response with one activity's full detail: the fields of ThemeActivities.DataBean plus a
 * description, organization address, phone and user name. It is a separate class, so a list entry
 * and a detail object cannot stand in for each other.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class ThemeactivitiesDetails implements Serializable {

    private String code;
    private String msg;
    /**
     * A single object rather than a list, and null when unset.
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
        private int pkActivity;
        private String theme;
        private String picUrl;
        /**
         * Long times hold values past 2147483647 without overflow.
         */
        private long startTime;
        private long endTime;
        private String activityStatus;
        private String activityType;
        /**
         * The counts are ints here, reading 0 when unset, while the list form holds them as
         * Strings.
         */
        private int activityNumber;
        private int mostActivityNumber;
        private String organizationName;
        private String description;
        private String orgAddress;
        private String phone;
        private String userName;

        public int getPkActivity() {
            return pkActivity;
        }

        public String getTheme() {
            return theme;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getActivityStatus() {
            return activityStatus;
        }

        public String getActivityType() {
            return activityType;
        }

        public int getActivityNumber() {
            return activityNumber;
        }

        public int getMostActivityNumber() {
            return mostActivityNumber;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getDescription() {
            return description;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserName() {
            return userName;
        }
    }
}
