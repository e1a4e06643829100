// Stand-in for the Baidu Map SDK's BaiduMap: keeps the status, location data, heat map and info
// window; the info window's view is shown on the MapView.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaiduMap {
    private final MapView view;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus;
    HeatMap heatMap;
    private InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) locationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public void addHeatMap(HeatMap heatMap) {
        if (heatMap == null) return;
        if (this.heatMap != null) this.heatMap.map = null;
        heatMap.map = this;
        this.heatMap = heatMap;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() != null) ((ViewGroup) window.view.getParent()).removeView(window.view);
        // The window's position and yOffset are ignored and its view is centred on the MapView,
        // whereas the Baidu SDK anchors the window at its LatLng.
        view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    public void clear() {
        hideInfoWindow();
        if (heatMap != null) heatMap.removeHeatMap();
    }
}
