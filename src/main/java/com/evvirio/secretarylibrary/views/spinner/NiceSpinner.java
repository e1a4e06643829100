/*
 * Spinner that reports selections with itself, typed as NiceSpinner, as the parent instead of the
 * library spinner type.
 */
package com.evvirio.secretarylibrary.views.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.xsl.corelibrary.widgets.spinner.CenterSpinner;
import com.example.xsl.corelibrary.widgets.spinner.OnCelerySpinnerItemSelectedListener;

/**
 * 下拉选择框，点击弹出列表，选中项显示在框内
 */
public class NiceSpinner extends CenterSpinner {

    public NiceSpinner(Context context) {
        super(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpinnerItemSelectedListener(final OnSpinnerItemSelectedListener listener) {
        // Wraps the given listener in the library's listener type and passes it to the inherited
        // overload; a null listener fails only once an item is selected.
        setOnSpinnerItemSelectedListener(new OnCelerySpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(CenterSpinner parent, View view, int position, long id) {
                listener.onItemSelected(NiceSpinner.this, view, position, id);
            }
        });
    }
}
