/*
 * ListView that measures tall enough to hold all its rows, for use inside a scrolling parent.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ScrollViewWithListView extends ListView {
    /**
     * 显示具有滚动条的自定义listview(如果要在一个ScrollView中添加一个listView的话,使用此自定义方法)
     */
    public ScrollViewWithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two because a MeasureSpec keeps its mode in the top two bits, and a
        // larger size would spill into them. AT_MOST with this size lets the list report its full
        // content height.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
