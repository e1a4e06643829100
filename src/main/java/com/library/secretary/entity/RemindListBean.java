/*
 * Reminder entry with title, url, week, remind time and a String id; openFlag is its only settable
 * field, so callers can change it in place without touching the rest.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class RemindListBean implements Serializable {
    private String title;
    private String url;
    private boolean openFlag;
    private String pkMemberDeviceRemind;
    /**
     * week and remindTime stay plain strings and are not parsed anywhere in this class.
     */
    private String week;
    private String remindTime;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getPkMemberDeviceRemind() {
        return pkMemberDeviceRemind;
    }

    public String getWeek() {
        return week;
    }

    public String getRemindTime() {
        return remindTime;
    }
}
