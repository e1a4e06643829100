/*
 * Read-only point with double latitude and longitude plus an int count; fields never filled read
 * 0, which is also a valid coordinate.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class LocationDataBean implements Serializable {
    private double lat;
    private double lng;
    private int count;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getCount() {
        return count;
    }
}
