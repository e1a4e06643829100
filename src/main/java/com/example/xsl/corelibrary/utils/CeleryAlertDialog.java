/*
 * Builds and shows AlertDialogs with 确定 and 取消 buttons, relaying each press to an optional
 * AlertDialogOnclickListener. One variant shows only a message; the other shows an EditText whose
 * trimmed text is passed along. Both return the dialog already shown, so callers can dismiss it
 * later.
 */
package com.example.xsl.corelibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;

/**
 * Confirm dialogs with 确定/取消.
 */
public class CeleryAlertDialog {

    public static AlertDialog show(Context context, String title, String msg, final AlertDialogOnclickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed, and the button then only closes the dialog;
                        // the plain dialog has no input, so "" is passed.
                        if (listener != null) listener.positiveClick(which, "");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.negativeClick(which, "");
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * An input dialog: hint, the current text and android.text.InputType of the field; the typed
     * text goes to the listener.
     */
    public static AlertDialog showEdit(Context context, String title, String hint, String text, int inputType, final AlertDialogOnclickListener listener) {
        final EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setInputType(inputType);
        edit.setText(text);
        // Puts the cursor after the prefilled text; this must come after setText.
        edit.setSelection(edit.getText().length());
        // The EditText sits in a FrameLayout so it can be inset by 20dp on the sides and 10dp on
        // top.
        int pad = CeleryDisplayUtils.dip2px(context, 20);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(pad, pad / 2, pad, 0);
        frame.addView(edit);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read at click time and trimmed, so "  abc " arrives as
                        // "abc"; the cancel button passes it too.
                        if (listener != null) listener.positiveClick(which, edit.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.negativeClick(which, edit.getText().toString().trim());
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
