/*
 * Holds one search hit for an activity: its int key and its theme text.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class SpecialActivitiesSearch implements Serializable {

    private int pkActivity;
    private String theme;

    public int getPkActivity() {
        return pkActivity;
    }

    public String getTheme() {
        return theme;
    }
}
