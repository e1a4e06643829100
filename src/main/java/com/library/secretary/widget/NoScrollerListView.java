/*
 * Extends GridView and measures tall enough to show all items at once, so a scrolling parent does
 * the scrolling instead of this view.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollerListView extends GridView {

	public NoScrollerListView(Context context) {
		super(context);
	}

	public NoScrollerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size a MeasureSpec can hold, used with AT_MOST, lets the view grow to its
		// full content height. The width spec passes through unchanged.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
