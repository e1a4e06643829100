/*
 * Read-only position with double latitude and longitude, unlike LocationBean's strings, plus a
 * location text.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class LocationYQBean implements Serializable {
    private double latitude;
    private double longitude;
    private String location;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }
}
