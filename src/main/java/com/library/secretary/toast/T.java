/*
 * Shows short Android toasts from a literal string or a string resource id, and maps an error code
 * to one of two prompt strings.
 */
package com.library.secretary.toast;

import android.content.Context;
import android.widget.Toast;

import com.library.secretary.R;

public class T {

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context context, int msg) {
        Toast.makeText(context, context.getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }
    /**
     * time is handed straight to Toast as its duration.
     */
    public static void showMsg(Context context, int msg,int time) {
        Toast.makeText(context, context.getResources().getString(msg), time).show();
    }

    /**
     * Code 101 shows the network-failure prompt, and any other code shows the general failure
     * prompt, with exceptions printed rather than thrown.
     */
    public static void show(int err, Context ctx){
        switch(err){
            case 101:
                showMsg(ctx, ctx.getResources().getString(R.string.promptnetworkfailed));
                break;
            default:
                try {
                    showMsg(ctx, ctx.getResources().getString(R.string.promptfailed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
