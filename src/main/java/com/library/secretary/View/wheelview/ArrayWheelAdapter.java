/*
 * Holds the items of a WheelView1 and turns them into text; the wheel asks it for the count, the
 * text at an index and the text size in sp.
 */
package com.library.secretary.View.wheelview;

import android.content.Context;

/**
 * Items of a WheelView1; textType 1 draws them smaller for long names.
 */
public class ArrayWheelAdapter<T> {
    private final Context context;
    private final T[] items;
    private final int textType;

    public ArrayWheelAdapter(Context context, T[] items, int textType) {
        this.context = context;
        this.items = items;
        this.textType = textType;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        // An index out of range, a null array or a null entry gives an empty string instead of
        // throwing.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }

    public float getTextSizeSp() {
        // textType 1 gives 14sp and any other value gives 18sp.
        return textType == 1 ? 14 : 18;
    }
}
