// Stand-in for the Baidu Map SDK's engine message proxy: engine messages go to the handlers
// registered for their id.
package com.baidu.platform.comjni.engine;

import com.baidu.platform.comapi.util.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {
    private static final Map<Integer, List<h>> handlers = new HashMap<>();

    public static synchronized void registerMessageHandler(int what, h handler) {
        List<h> list = handlers.get(what);
        if (list == null) handlers.put(what, list = new ArrayList<>());
        if (!list.contains(handler)) list.add(handler);
    }

    public static synchronized void unRegisterMessageHandler(int what, h handler) {
        List<h> list = handlers.get(what);
        if (list != null) list.remove(handler);
    }

    /** Sent by the stand-in engine. */
    public static synchronized void dispatchMessage(int what, int arg1, int arg2) {
        List<h> list = handlers.get(what);
        if (list == null) return;
        for (h handler : list) handler.obtainMessage(what, arg1, arg2).sendToTarget();
    }
}
