/*
 * Describes one activity for a list: key, name, theme, picture URL, start and end times, status,
 * type, two int counts (activityNumber and mostActivityNumber) and a money string, all read-only.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class SpecialActivities implements Serializable {

    private int pkActivity;
    private String name;
    private String theme;
    private String picUrl;
    /**
     * The times are long, so values above 2147483647 still fit; both read 0 when unset.
     */
    private long startTime;
    private long endTime;
    private String activityStatus;
    private String activityType;
    private int activityNumber;
    private int mostActivityNumber;
    /**
     * Money is a String, so it must be parsed before any arithmetic and is null when unset.
     */
    private String money;

    public int getPkActivity() {
        return pkActivity;
    }

    public String getName() {
        return name;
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

    public String getMoney() {
        return money;
    }
}
