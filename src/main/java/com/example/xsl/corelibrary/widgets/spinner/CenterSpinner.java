/*
 * A centred text view that acts as a single-choice spinner. attachDataSource copies the strings
 * and shows the first one. A tap opens a modal drop-down list anchored under the view, and picking
 * a row sets the text, closes the list and notifies the listener. The popup's adapter is built
 * over the items field itself.
 */
package com.example.xsl.corelibrary.widgets.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner showing the selected item centred; a tap opens the list below it.
 */
public class CenterSpinner extends AppCompatTextView {

    /**
     * Copy of the last attached data, cleared and refilled by attachDataSource, so later changes
     * to the caller's list don't show here.
     */
    private final List<String> items = new ArrayList<>();
    private OnCelerySpinnerItemSelectedListener listener;
    private ListPopupWindow popup;

    public CenterSpinner(Context context) {
        this(context, null);
    }

    public CenterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) showList();
            }
        });
    }

    /**
     * Shows the items; the first is selected.
     */
    public void attachDataSource(List<String> data) {
        items.clear();
        items.addAll(data);
        // An empty list blanks the text, and taps are then ignored.
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public Object getItemAtPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1.
        return items.get(position);
    }

    public void setOnSpinnerItemSelectedListener(OnCelerySpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showList() {
        // A new popup and adapter are built on every tap, so the list reflects the items current
        // at that moment.
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(items.get(position));
                popup.dismiss();
                // Called after the text is set, so the listener already sees the new text.
                // position indexes items.
                if (listener != null) listener.onItemSelected(CenterSpinner.this, view, position, id);
            }
        });
        popup.show();
    }
}
