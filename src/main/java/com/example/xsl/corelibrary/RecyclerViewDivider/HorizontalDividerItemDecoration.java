/*
 * Puts horizontal dividers below each row except the last, with optional bands above the first row
 * and below the last.
 */
package com.example.xsl.corelibrary.RecyclerViewDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Horizontal lines between the rows of a list or grid.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void offsets(Rect outRect, int position, int itemCount, int spanCount) {
        // With 3 columns and 7 items, positions 3 to 5 are row 1 and position 6 is row 2; lastRow
        // is 6 / 3 = 2, so item 6 gets no bottom divider unless a flag asks for one.
        int row = position / spanCount;
        int lastRow = (itemCount - 1) / spanCount;
        outRect.top = row == 0 && showGridFirstLast ? size : 0;
        outRect.bottom = row < lastRow || showLastDivider || showGridFirstLast ? size : 0;
    }

    @Override
    protected void draw(Canvas c, Rect offsets, int l, int t, int r, int b) {
        if (offsets.top > 0) c.drawRect(l, t - offsets.top, r, t, paint);
        if (offsets.bottom > 0) c.drawRect(l, b, r, b + offsets.bottom, paint);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
