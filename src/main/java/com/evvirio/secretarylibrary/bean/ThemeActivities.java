/*
 * Holds a response listing activities: a code, a message and read-only entries. Each entry has a
 * key, theme, picture URL, long start and end times, status, type, two count fields and an
 * organization name.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ThemeActivities implements Serializable {

    private String code;
    private String msg;
    /**
     * Null when unset, so callers must treat a null list and an empty list as distinct cases.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int pkActivity;
        private String theme;
        private String picUrl;
        private long startTime;
        private long endTime;
        private String activityStatus;
        private String activityType;
        /**
         * Both counts are Strings here but ints in ThemeactivitiesDetails.DataBean, so compare or
         * add them only after parsing: Integer.parseInt("12") gives 12.
         */
        private String activityNumber;
        private String mostActivityNumber;
        private String organizationName;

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

        public String getActivityNumber() {
            return activityNumber;
        }

        public String getMostActivityNumber() {
            return mostActivityNumber;
        }

        public String getOrganizationName() {
            return organizationName;
        }
    }
}
