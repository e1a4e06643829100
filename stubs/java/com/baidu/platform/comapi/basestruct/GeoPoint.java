// Stand-in for the Baidu Map SDK's GeoPoint: a Mercator point, y (latitude) first.
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
    private final double latitude, longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
