/*
 * Base of the divider decorations: getItemOffsets reserves space around each item from the
 * subclass's offset rule, and onDraw recomputes the same offsets for each visible child and has
 * the subclass paint that space in one colour. Offsets come only from the adapter position, item
 * count and span count, so each item is assumed to fill one cell.
 */
package com.example.xsl.corelibrary.RecyclerViewDivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shared part of the divider decorations: colour, size, and which outer dividers show. Items
 * are taken in rows of spanCount (the grid's, or the one given to showGridFirstLastDivider).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    /**
     * Divider thickness in pixels, used as-is for both offsets and painting; the builder default
     * is 2.
     */
    protected final int size;
    protected final boolean showLastDivider;
    protected final boolean showGridFirstLast;
    private final int spanCount;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        size = builder.size;
        showLastDivider = builder.showLastDivider;
        showGridFirstLast = builder.showGridFirstLast;
        spanCount = builder.spanCount;
    }

    /**
     * A builder span count above zero wins; otherwise a GridLayoutManager's span count is used,
     * and any other layout manager counts as one column.
     */
    protected int spanCount(RecyclerView parent) {
        if (spanCount > 0) return spanCount;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    protected abstract void offsets(Rect outRect, int position, int itemCount, int spanCount);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as one being removed, get no divider space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        offsets(outRect, position, state.getItemCount(), spanCount(parent));
    }

    /**
     * Fills the offset area of each child with the divider colour.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            offsets.set(0, 0, 0, 0);
            // Offsets are rebuilt here rather than read back, so this must match getItemOffsets
            // for the painted bands to fill the gaps.
            offsets(offsets, position, state.getItemCount(), spanCount(parent));
            // Translation is added so dividers follow items while they animate.
            int l = child.getLeft() + (int) child.getTranslationX();
            int t = child.getTop() + (int) child.getTranslationY();
            int r = child.getRight() + (int) child.getTranslationX();
            int b = child.getBottom() + (int) child.getTranslationY();
            draw(c, offsets, l, t, r, b);
        }
    }

    /**
     * Receives the child's bounds without offsets; the bands go just outside them.
     */
    protected abstract void draw(Canvas c, Rect offsets, int l, int t, int r, int b);

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        private final Context context;
        private int color = Color.LTGRAY;
        private int size = 2;
        private boolean showLastDivider;
        private boolean showGridFirstLast;
        private int spanCount;

        public Builder(Context context) {
            this.context = context;
        }

        public T colorResId(int colorId) {
            // Resolves the colour resource against the builder's context at once; the default is
            // light gray.
            color = ContextCompat.getColor(context, colorId);
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }

        /**
         * Also a divider before the first row and after the last one.
         */
        public T showGridFirstLastDivider() {
            showGridFirstLast = true;
            return (T) this;
        }

        public T showGridFirstLastDivider(int spanCount) {
            // Fixes the span count used for rows and columns instead of reading it from the layout
            // manager; 0 or less keeps that lookup.
            this.spanCount = spanCount;
            return showGridFirstLastDivider();
        }
    }
}
