/*
 * Gives WheelView1 a list-of-strings API. The items go into an ArrayWheelAdapter, selection maps
 * to the current item, and the offset sets the count of visible rows.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;

import com.library.secretary.View.wheelview.ArrayWheelAdapter;
import com.library.secretary.View.wheelview.WheelView1;

import java.util.List;

/**
 * Wheel over a list of strings, offset rows shown above and below the selection.
 */
public class WheelView extends WheelView1 {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffset(int offset) {
        // Offset rows on each side plus the selected row, so offset 2 gives 5 visible items.
        setVisibleItems(offset * 2 + 1);
    }

    public void setItems(List<String> list) {
        // The list is copied into an array, so later changes to the list aren't shown.
        setViewAdapter(new ArrayWheelAdapter<>(getContext(), list.toArray(new String[0]), 0));
    }

    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public int getSeletedIndex() {
        return getCurrentItem();
    }

    public void clear() {
        setViewAdapter(null);
    }
}
