// Stand-in for the Baidu Map SDK's internal trace overlay: keeps the paths; an animated path is
// reported finished at once through MessageProxy (message 65302), as the engine would.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<af> paths = new ArrayList<>();
    private boolean show, animate;
    private int time, duration, type;

    public void SetOverlayShow(boolean show) {
        this.show = show;
    }

    public void a(boolean animate, int time, int duration, int type) {
        this.animate = animate;
        this.time = time;
        this.duration = duration;
        this.type = type;
    }

    public synchronized void a(af path) {
        paths.add(path);
        if (animate && show) MessageProxy.dispatchMessage(65302, 1000, 1);
    }

    public synchronized void clear() {
        paths.clear();
    }

    // redraw; nothing is drawn here
    public void a() {
    }
}
