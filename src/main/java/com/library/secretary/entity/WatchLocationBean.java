/*
 * Read-only location sample: a long date plus latitude and longitude doubles, each 0 when not
 * supplied.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class WatchLocationBean implements Serializable {
    private long date;
    private double latitude;
    private double longitude;

    public long getDate() {
        return date;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
