// Stand-in for the Baidu Map SDK's internal path overlay item: points, style and line.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class af {
    public boolean c;
    private final ao style;
    private List<GeoPoint> points;
    private aq line;

    public af(ao style) {
        this.style = style;
    }

    public void a(List<GeoPoint> points) {
        this.points = points;
    }

    public void a(aq line) {
        this.line = line;
    }
}
