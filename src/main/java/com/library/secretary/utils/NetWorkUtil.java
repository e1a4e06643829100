/*
 * Reports whether the active network is connected; a null context or a missing connectivity
 * service gives false.
 */
package com.library.secretary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Requires connected, not just available or connecting.
        return info != null && info.isConnected();
    }
}
