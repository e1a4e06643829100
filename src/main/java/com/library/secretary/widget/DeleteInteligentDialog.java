/*
 * Shows a fixed layout in a title-less dialog with a transparent window background. The class
 * registers no click handlers and no callbacks itself, so closing it is left to the caller or to
 * the dialog's cancel behavior.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.library.secretary.R;

/**
 * @explain:删除智护对话框
 */

public class DeleteInteligentDialog extends Dialog {

    public DeleteInteligentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_inteligent);

        //设置窗体背景透明
        Window mWindow = getWindow();
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
