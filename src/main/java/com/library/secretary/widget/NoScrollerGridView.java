/*
 * A GridView that measures tall enough to show all its rows at once. This suits a scrolling
 * parent, where the grid would otherwise scroll inside a clipped height.
 */
package com.library.secretary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollerGridView extends GridView {

	public NoScrollerGridView(Context context) {
		super(context);
	}

	public NoScrollerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollerGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a
		// MeasureSpec. Used with AT_MOST, it lets the grid take the full height of its content.
		// The width spec passes through unchanged.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
