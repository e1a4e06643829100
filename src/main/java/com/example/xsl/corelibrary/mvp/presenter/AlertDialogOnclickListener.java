package com.example.xsl.corelibrary.mvp.presenter;

/**
 * Buttons of CeleryAlertDialog. which: the DialogInterface button; input: the text typed in an
 * edit dialog ("" otherwise).
 */
public interface AlertDialogOnclickListener {
    void positiveClick(int which, String input);

    void negativeClick(int which, String input);
}
