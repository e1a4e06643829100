// Stand-in for the Baidu Map SDK's LatLngBounds (only its builder is called).
package com.baidu.mapapi.model;

public class LatLngBounds {
    public static class Builder {
        private double s = 90, w = 180, n = -90, e = -180;

        public Builder include(LatLng p) {
            s = Math.min(s, p.latitude);
            n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude);
            e = Math.max(e, p.longitude);
            return this;
        }
    }
}
