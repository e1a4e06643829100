/*
 * Activity entry with an int key plus theme, picture URL and status strings.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class MyActivitys implements Serializable {

    private int pkActivity;
    private String theme;
    private String picUrl;
    private String activityStatus;

    public int getPkActivity() {
        return pkActivity;
    }

    public String getTheme() {
        return theme;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getActivityStatus() {
        return activityStatus;
    }
}
