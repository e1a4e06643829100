/*
 * Called by WheelView1.setCurrentItem, with the old and new indexes, only after the current index
 * has actually changed.
 */
package com.library.secretary.View.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView1 wheel, int oldValue, int newValue);
}
