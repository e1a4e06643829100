/*
 * Carries three strings, date, beforemeal and aftermeal, each stored and returned exactly as
 * given. Nothing here parses the date or the values, so formatting is left to whoever fills and
 * reads the bean.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class BloodBean implements Serializable {

    private String date;
    private String beforemeal;
    private String aftermeal;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBeforemeal() {
        return beforemeal;
    }

    public void setBeforemeal(String beforemeal) {
        this.beforemeal = beforemeal;
    }

    public String getAftermeal() {
        return aftermeal;
    }

    public void setAftermeal(String aftermeal) {
        this.aftermeal = aftermeal;
    }
}
