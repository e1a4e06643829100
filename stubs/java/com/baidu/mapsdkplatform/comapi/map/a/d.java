// Stand-in for the Baidu Map SDK's internal trace listener: a changed overlay is drawn again.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

class d implements b {
    private final c owner;

    d(c owner) {
        this.owner = owner;
    }

    @Override
    public void a(TraceOverlay overlay) {
        owner.b(overlay);
    }
}
