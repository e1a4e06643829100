// Stand-in for the Baidu Map SDK's CoordUtil: latitude/longitude to and from spherical Mercator metres.
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordUtil {
    private static final double R = 6378137.0;

    public static GeoPoint ll2mc(LatLng ll) {
        double y = R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(ll.latitude) / 2));
        return new GeoPoint(y, R * Math.toRadians(ll.longitude));
    }

    public static LatLng mc2ll(GeoPoint mc) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(mc.getLatitude() / R)) - Math.PI / 2);
        return new LatLng(lat, Math.toDegrees(mc.getLongitude() / R));
    }
}
