// Stand-in for the TUTK IOTC platform API: sessions to a stand-in camera; any non-empty UID connects.
package com.tutk.IOTC;

import java.util.HashMap;
import java.util.Map;

public class IOTCAPIs {
    public static final int IOTC_ER_NoERROR = 0;
    public static final int IOTC_ER_ALREADY_INITIALIZED = -3;
    private static final int IOTC_ER_NOT_INITIALIZED = -12, IOTC_ER_INVALID_SID = -14, IOTC_ER_UNKNOWN_DEVICE = -19;

    private static boolean initialized;
    private static int nextSid;
    private static final Map<Integer, String> sessions = new HashMap<>();

    public static synchronized int IOTC_Initialize2(int udpPort) {
        if (initialized) return IOTC_ER_ALREADY_INITIALIZED;
        initialized = true;
        return IOTC_ER_NoERROR;
    }

    public static synchronized int IOTC_DeInitialize() {
        for (int sid : sessions.keySet()) AVAPIs.sessionClosed(sid);
        sessions.clear();
        initialized = false;
        return IOTC_ER_NoERROR;
    }

    public static synchronized int IOTC_Get_SessionID() {
        if (!initialized) return IOTC_ER_NOT_INITIALIZED;
        sessions.put(nextSid, null);
        return nextSid++;
    }

    /**
     * No lookup or network connection happens: any non-empty UID connects at once, where the TUTK
     * library gives an error for an unknown or offline device.
     */
    public static synchronized int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
        if (!sessions.containsKey(sid)) return IOTC_ER_INVALID_SID;
        if (uid == null || uid.isEmpty()) return IOTC_ER_UNKNOWN_DEVICE;
        sessions.put(sid, uid);
        return sid;
    }

    public static synchronized void IOTC_Session_Close(int sid) {
        sessions.remove(sid);
        AVAPIs.sessionClosed(sid);
    }

    /**
     * Always 1 here, where the library hands out a channel not yet in use.
     */
    public static synchronized int IOTC_Session_Get_Free_Channel(int sid) {
        return connected(sid) ? 1 : IOTC_ER_INVALID_SID;
    }

    public static int IOTC_Session_Channel_OFF(int sid, int channel) {
        return IOTC_ER_NoERROR;
    }

    static synchronized String uid(int sid) {
        return sessions.get(sid);
    }

    static synchronized boolean connected(int sid) {
        return sessions.get(sid) != null;
    }
}
