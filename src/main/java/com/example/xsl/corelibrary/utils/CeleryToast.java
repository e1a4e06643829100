/*
 * Shows short toasts with the application context, keeping the last toast in a static field so a
 * new message cancels the one still showing.
 */
package com.example.xsl.corelibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class CeleryToast {

    private static Toast toast;

    /**
     * A new text replaces the toast still showing.
     */
    public static void showShort(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
