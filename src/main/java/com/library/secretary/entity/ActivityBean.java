/*
 * Serializable, getter-only record of one activity: status, the attend and signUp flags, a number
 * limit and current count, path, theme, name, place, start time, fee, price and pk.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityBean implements Serializable {
    private ActivityStatusBean activityStatus;
    private boolean attend;
    /**
     * Paired with activityNumber below; this class itself never compares the two.
     */
    private int mostActivityNumber;
    private int activityNumber;
    private String path;
    private String theme;
    private String signUpFee;
    private String name;
    private String place;
    private long startTime;
    private boolean signUp;
    /**
     * A boxed Double, so it can be null when absent, unlike the primitive fields, which default to
     * 0 or false; unboxing a null throws NullPointerException.
     */
    private Double price;
    private int pkActivity;

    public ActivityStatusBean getActivityStatus() {
        return activityStatus;
    }

    public boolean isAttend() {
        return attend;
    }

    public int getMostActivityNumber() {
        return mostActivityNumber;
    }

    public int getActivityNumber() {
        return activityNumber;
    }

    public String getPath() {
        return path;
    }

    public String getTheme() {
        return theme;
    }

    public String getSignUpFee() {
        return signUpFee;
    }

    public String getName() {
        return name;
    }

    public String getPlace() {
        return place;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public Double getPrice() {
        return price;
    }

    public int getPkActivity() {
        return pkActivity;
    }

    /**
     * Holds the status's key and value strings.
     */
    public static class ActivityStatusBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
