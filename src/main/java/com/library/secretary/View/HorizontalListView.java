/*
 * A horizontal scroller holding one LinearLayout row. The row is rebuilt from the adapter on
 * setAdapter and whenever the adapter reports a change through the observer.
 */
package com.library.secretary.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Scrolling row of the adapter's item views.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter listAdapter) {
        // Unhooking the old adapter stops its later changes from rebuilding a row that now shows
        // the new adapter.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No recycling: all old views are removed, and every view is requested again with a
            // null convertView.
            row.addView(adapter.getView(i, null, row));
        }
    }
}
