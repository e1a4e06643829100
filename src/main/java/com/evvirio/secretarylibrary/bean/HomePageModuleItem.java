/*
 * Mutable pair of an int resource id and a title string.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class HomePageModuleItem implements Serializable {

    /**
     * A primitive int, so it reads 0 when not set.
     */
    private int resId;
    private String title;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
