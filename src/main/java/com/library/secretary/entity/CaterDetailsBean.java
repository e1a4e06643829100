/*
 * Mutable title, feature text and int icon, each with its own getter and setter; an unset icon
 * reads 0 and unset strings read null.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class CaterDetailsBean implements Serializable {
    private String title;
    private String feature;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
