// Stand-in for the Baidu Map SDK's internal listener that a TraceOverlay tells of its changes.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public interface b {
    void a(TraceOverlay overlay);
}
