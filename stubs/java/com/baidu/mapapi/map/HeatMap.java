// Stand-in for the Baidu Map SDK's HeatMap: the weighted points of one heat layer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder gathers points into one list for the HeatMap; removeHeatMap clears the map's layer only
 * if it is this one.
 */
public class HeatMap {
    final List<LatLng> data;
    final Gradient gradient;
    BaiduMap map;

    HeatMap(List<LatLng> data, Gradient gradient) {
        this.data = data;
        this.gradient = gradient;
    }

    public void removeHeatMap() {
        if (map != null && map.heatMap == this) map.heatMap = null;
        map = null;
    }

    public static class Builder {
        private final List<LatLng> data = new ArrayList<>();
        private Gradient gradient;

        public Builder data(Collection<LatLng> points) { data.addAll(points); return this; }
        public Builder gradient(Gradient gradient) { this.gradient = gradient; return this; }
        public HeatMap build() { return new HeatMap(data, gradient); }
    }
}
