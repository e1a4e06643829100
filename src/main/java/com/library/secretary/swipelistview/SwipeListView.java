/*
 * Lets a row be dragged sideways by scrolling the row view's contents up to getOpenWidth, then
 * snaps it open or shut on release. onInterceptTouchEvent records the row under the finger. It
 * claims the gesture once a horizontal move beats both the touch slop and the vertical move, and
 * onTouchEvent then drags that row. At most one row is tracked as open, and a touch anywhere else
 * closes it. Subclasses can follow swipes and menu states through the empty hooks.
 */
package com.library.secretary.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * List whose rows slide left to show their right part (rightViewWidth wide), e.g. a delete button.
 */
public class SwipeListView extends ListView {
    private int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    /**
     * Adapter position under the finger at the last down, also passed to the hooks.
     */
    private int downPosition = INVALID_POSITION;
    private View touchRow, openRow;
    /**
     * The row's scroll at the down, so dragging an already open row continues from where it is.
     */
    private int startScroll;
    private boolean swiping;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightViewWidth(int width) {
        rightViewWidth = width;
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** Slides a row (after its item is removed) back to its closed place. */
    public void deleteItem(View view) {
        if (view != null) {
            // Unlike close, this does not call onMenuState.
            view.scrollTo(0, 0);
            if (view == openRow) {
                openRow = null;
            }
        }
    }

    /** Width the given row opens to. */
    protected int getOpenWidth(View row) {
        return rightViewWidth;
    }

    protected void onSwipeStart(int position) {
    }

    protected void onSwipeEnd(int position) {
    }

    protected void onMenuState(int position, boolean open) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position; subtracting the first visible
                // position gives the child index.
                touchRow = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                if (openRow != null && openRow != touchRow) {
                    close(openRow);
                }
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    onSwipeStart(downPosition);
                    // Once this returns true, the list's own handling stops and the rest of the
                    // gesture goes to onTouchEvent.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int open = getOpenWidth(touchRow);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A leftward drag raises the scroll. Starting closed with the down at x 300, a
                // finger at 220 gives 80, clamped to 0..open.
                int x = (int) (startScroll + downX - ev.getX());
                touchRow.scrollTo(Math.max(0, Math.min(x, open)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                onSwipeEnd(downPosition);
                // More than half open snaps open: with an open width of 200, a scroll of 101 opens
                // and 100 closes.
                if (touchRow.getScrollX() > open / 2) {
                    touchRow.scrollTo(open, 0);
                    openRow = touchRow;
                    onMenuState(downPosition, true);
                } else {
                    close(touchRow);
                }
                return true;
        }
        return true;
    }

    private void close(View row) {
        // onMenuState reports a close only when the row was actually moved.
        boolean wasOpen = row.getScrollX() != 0;
        row.scrollTo(0, 0);
        if (row == openRow) {
            openRow = null;
        }
        if (wasOpen) {
            onMenuState(getPositionForView(row), false);
        }
    }

    /** Closes whichever row is open. */
    public void closeMenu() {
        if (openRow != null) {
            close(openRow);
        }
    }
}
