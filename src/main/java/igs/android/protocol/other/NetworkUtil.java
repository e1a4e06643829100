/*
 * Checks whether the device has an active network and offers a dialog whose positive button opens
 * system settings. showSettingsDialog hands off to openWirelessSettings, which chooses the
 * settings screen by API level.
 */
package igs.android.protocol.other;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which yields false; it is
        // called twice, so the second call can see a different state.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isAvailable();
        }

        return false;
    }

    public static void showSettingsDialog(final Context context, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage(message).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Passes the application context, which is why openWirelessSettings sets
                // FLAG_ACTIVITY_NEW_TASK.
                openWirelessSettings(context.getApplicationContext());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public static void openWirelessSettings(Context context) {
        Intent intent;
        // From API 11 the general settings screen is opened by action; older versions open the
        // wireless settings activity by explicit component.
        if (Build.VERSION.SDK_INT >= 11) {
            String ACTION_SETTINGS = "android.settings.SETTINGS";
            intent = new Intent(ACTION_SETTINGS);
        } else {
            String ComponentName = "com.android.settings.WirelessSettings";
            intent = new Intent();
            ComponentName coName = new ComponentName("com.android.settings", ComponentName);
            intent.setComponent(coName);
            intent.setAction("android.intent.action.VIEW");
        }

        // Needed because the context may not be an Activity, as with the application context
        // passed from showSettingsDialog.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
