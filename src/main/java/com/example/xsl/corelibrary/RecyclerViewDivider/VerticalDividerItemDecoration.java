/*
 * Puts vertical dividers right of each column except the last, with optional bands at the outer
 * left and right edges.
 */
package com.example.xsl.corelibrary.RecyclerViewDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Vertical lines between the columns of a grid.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void offsets(Rect outRect, int position, int itemCount, int spanCount) {
        // With 3 columns, position 5 is column 2, the last, so its right side stays bare unless a
        // flag is set; in a one-column list every item is column 0 and also the last.
        int column = position % spanCount;
        outRect.left = column == 0 && showGridFirstLast ? size : 0;
        outRect.right = column < spanCount - 1 || showLastDivider || showGridFirstLast ? size : 0;
    }

    @Override
    protected void draw(Canvas c, Rect offsets, int l, int t, int r, int b) {
        if (offsets.left > 0) c.drawRect(l - offsets.left, t, l, b, paint);
        if (offsets.right > 0) c.drawRect(r, t, r + offsets.right, b, paint);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
