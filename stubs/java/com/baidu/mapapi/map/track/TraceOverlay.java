// Stand-in for the Baidu Map SDK's TraceOverlay: the values the trace drawing reads.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.b;

import java.util.List;

public class TraceOverlay {
    public b mListener;
    List<LatLng> points;
    boolean animate = true, trackMove;
    int animationTime = 300, animationDuration, animationType, color = 0xAA0000FF, width = 14;

    public List<LatLng> getPoints() { return points; }
    public boolean isAnimate() { return animate; }
    public int getAnimationTime() { return animationTime; }
    public int getAnimationDuration() { return animationDuration; }
    public int getAnimationType() { return animationType; }
    public int getColor() { return color; }
    public int getWidth() { return width; }
    public boolean isTrackMove() { return trackMove; }
}
