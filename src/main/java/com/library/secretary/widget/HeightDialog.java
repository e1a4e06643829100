/*
 * Builds its own layout in code: a number picker over 100 to 220 starting at 165, and an OK
 * button. Pressing OK reads the picker at that moment, passes the value with a cm suffix to the
 * listener, then closes the dialog.
 */
package com.library.secretary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a body height in cm (100-220); OK gives the listener e.g. "170cm".
 */
public class HeightDialog extends Dialog {
    private OnHeightCListener listener;

    public interface OnHeightCListener {
        void onClick(String s);
    }

    public HeightDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * May be set before or after showing; the button reads this field only when pressed.
     */
    public void setHeightListener(OnHeightCListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(100);
        picker.setMaxValue(220);
        picker.setValue(165);
        // Blocking descendant focus keeps the picker's inner text field from being focused for
        // typing, so the value changes by scrolling only.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker);
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button still dismisses; a picked 172 arrives as "172cm".
                if (listener != null) {
                    listener.onClick(picker.getValue() + "cm");
                }
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
