// Stand-in for the Baidu Map SDK's CoordinateConverter: GPS (WGS-84) to BD-09 through GCJ-02,
// by the published offset formulas.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS }

    private LatLng source;

    /**
     * The type is ignored here: convert() always treats the point as GPS, whereas the SDK converts
     * from the type set here.
     */
    public CoordinateConverter from(CoordType type) { return this; }

    public CoordinateConverter coord(LatLng source) { this.source = source; return this; }

    public LatLng convert() {
        if (source == null) return null;
        double lat = source.latitude, lng = source.longitude;
        double x = lng - 105, y = lat - 35;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + wave(x, 20, 20, 6, 2) + wave(y, 20, 40, 1, 1 / 3.0) + wave(y, 160, 320, 1 / 12.0, 1 / 30.0);
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + wave(x, 20, 20, 6, 2) + wave(x, 20, 40, 1, 1 / 3.0) + wave(x, 150, 300, 1 / 12.0, 1 / 30.0);
        double a = 6378245.0, ee = 0.00669342162296594323, rad = Math.toRadians(lat);
        double magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        lat += dLat * 180 / (a * (1 - ee) / (magic * sq) * Math.PI);
        lng += dLng * 180 / (a / sq * Math.cos(rad) * Math.PI);
        double xp = Math.PI * 3000 / 180;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xp);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xp);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    private static double wave(double u, double k1, double k2, double f1, double f2) {
        return (k1 * Math.sin(f1 * Math.PI * u) + k2 * Math.sin(f2 * Math.PI * u)) * 2 / 3;
    }
}
