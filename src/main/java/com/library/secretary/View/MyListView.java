/*
 * ListView whose measured height can be capped by a value set from outside. A cap of -1 or less
 * passes the parent's height spec through unchanged.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {

    /**
     * Starts at 0, which counts as a cap, so the list measures no taller than 0 px until
     * setListViewHeight is called.
     */
    private int listViewHeight;

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cap is AT_MOST, not EXACTLY. With a cap of 600 the list may measure shorter than 600
        // px but never taller. The width spec is always passed through.
        super.onMeasure(widthMeasureSpec, listViewHeight > -1 ? View.MeasureSpec.makeMeasureSpec(listViewHeight, View.MeasureSpec.AT_MOST) :heightMeasureSpec);
    }
}
