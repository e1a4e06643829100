/*
 * Builds and shows a non-cancelable dialog with a spinner above a message. The dialog is kept in
 * one static field, and each show first removes the previous dialog. Back presses and outside taps
 * are switched off, so only dismiss closes it.
 */
package com.example.xsl.corelibrary.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;

/**
 * One modal loading dialog at a time: a spinner with a message.
 */
public class LoadingDialog {

    /**
     * The dialog now shown, or null. It is shared by every caller, and show clears it before
     * assigning, so at most one instance exists.
     */
    private static Dialog dialog;

    public static void show(Context context, String msg) {
        // Runs before the context check, so a show from a finishing activity still clears an older
        // dialog.
        dismiss();
        // A dialog window needs a live activity window. With an application context or a finishing
        // activity, show would fail, so nothing is shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        int pad = CeleryDisplayUtils.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded layout visible, without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its window is already gone with the screen
            }
            // Cleared even when the dismiss threw, so the next show starts fresh.
            dialog = null;
        }
    }
}
