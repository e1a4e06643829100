/*
 * Read-only position report with status, steps, time, latitude, longitude and radius, all kept as
 * strings.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class LocationBean implements Serializable {
    private String status;
    private String steps;
    private String time;
    /**
     * Coordinates stay as text here; Double.parseDouble throws NumberFormatException on
     * non-numeric text and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    private String radius;

    public String getStatus() {
        return status;
    }

    public String getSteps() {
        return steps;
    }

    public String getTime() {
        return time;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRadius() {
        return radius;
    }
}
