/*
 * Draws a vertical wheel of adapter texts centred on the current item and turns it when dragged
 * vertically. The row height comes from the adapter's text size, and onMeasure sizes the view to
 * visibleItems rows. onTouchEvent adds finger movement to dragOffset, turns whole rows of it into
 * setCurrentItem calls, and leaves the remainder for onDraw to shift the rows by. Lifting the
 * finger resets the offset. setCurrentItem clamps the index and notifies the changing listeners
 * only when the index changes.
 */
package com.library.secretary.View.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items: the middle row is the current item, dragging turns it.
 */
public class WheelView1 extends View {
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY, dragOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView1(Context context) {
        this(context, null);
    }

    public WheelView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        adapter = viewAdapter;
        // Resetting the index to 0 here does not notify the changing listeners.
        currentItem = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items the call is ignored; otherwise the index is clamped, so 12
        // with 10 items becomes 9.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float itemHeight() {
        // Row height is 2.2 times the text size in pixels; 18sp at a scaled density of 2 gives
        // 36px text and 79.2px rows.
        return getTextSizePx() * 2.2f;
    }

    private float getTextSizePx() {
        float sp = adapter == null ? 18 : adapter.getTextSizeSp();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 5 visible rows of 79.2px ask for 396px, which resolveSize may shrink to fit the parent's
        // limit.
        int h = (int) (itemHeight() * visibleItems);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        paint.setTextSize(getTextSizePx());
        // One row beyond visibleItems/2 is drawn on each side so partly scrolled rows appear
        // during a drag; with 5 visible items, offsets -3 to 3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            float y = cy + i * ih + dragOffset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size to the row centre puts the baseline low enough that
            // the text sits roughly centred on that row.
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(Color.LTGRAY);
        // The two lines frame the centre row, half a row above and half a row below the middle of
        // the view.
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag once it has started
                // here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero, so only whole rows turn the wheel. With 80px
                // rows an offset of 170 gives 2 steps, leaves 10, and moves to currentItem - 2,
                // because dragging down brings earlier items into the middle.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    // The offset is reduced even when clamping at either end keeps the index
                    // unchanged.
                    dragOffset -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps back so the selected row sits exactly in the middle with no
                // leftover offset.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
