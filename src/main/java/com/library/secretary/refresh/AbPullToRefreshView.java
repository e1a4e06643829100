/*
 * Wraps one scrolling child between a header above it and a footer below it, and turns a drag past
 * either end into a refresh or a load-more. onInterceptTouchEvent takes the gesture only when the
 * child cannot scroll further that way. onTouchEvent then moves the header by changing its top
 * margin, or shows the footer, and the release starts headerRefreshing or footerLoading.
 * mRefreshing and mLoading block new pulls until the screen calls onHeaderRefreshFinish or
 * onFooterLoadFinish.
 */
package com.library.secretary.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one list (its child from the layout): pulled down at its top it refreshes, pulled up at its
 * end it loads more; the listeners are told, and the screen ends each with the Finish calls.
 */
public class AbPullToRefreshView extends LinearLayout {
    /**
     * Values of mPullState; 0 means no pull is in progress.
     */
    private static final int PULL_DOWN = 1, PULL_UP = 2;
    private TextView mHeaderView, mFooterView;
    private int mHeaderHeight, mFooterHeight;
    private int mTouchSlop;
    /**
     * mDownY is where the gesture began and mLastY is the previous move. Both are screen
     * coordinates, which stay put while the header margin shifts the children.
     */
    private float mLastY, mDownY;
    private int mPullState;
    /**
     * Each flag blocks both kinds of pull until its finish method clears it.
     */
    private boolean mRefreshing, mLoading;
    private boolean mPullRefreshEnable = true, mLoadMoreEnable = true;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterLoadListener mOnFooterLoadListener;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float d = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * d);
        mFooterHeight = (int) (50 * d);
        mHeaderView = label("下拉刷新", mHeaderHeight);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A negative margin as large as the header's height puts the header fully above the top
        // edge; a margin of 0 shows it whole.
        lp.topMargin = -mHeaderHeight;
        // Index 0 keeps the header first, so the child from the layout sits at index 1.
        addView(mHeaderView, 0, lp);
    }

    private TextView label(String text, int height) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setMinHeight(height);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFooterView = label("上拉加载更多", mFooterHeight);
        mFooterView.setVisibility(GONE);
        // Added after inflation so the footer comes last: header, content, footer.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private View content() {
        // Null until the footer is added, or when the layout has no child; interception then never
        // starts.
        return getChildCount() > 2 ? getChildAt(1) : null;
    }

    private int headerMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderMargin(int margin) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.topMargin = margin;
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = mLastY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing && !mLoading) {
            float dy = e.getRawY() - mDownY;
            View c = content();
            // Moves shorter than the touch slop stay with the child, e.g. 10 px against a slop of
            // 24.
            if (c == null || Math.abs(dy) < mTouchSlop) {
                return false;
            }
            if (dy > 0 && mPullRefreshEnable && !c.canScrollVertically(-1)) {
                mPullState = PULL_DOWN;
                return true;
            }
            // The listener check matters because footerLoading calls the listener without checking
            // it.
            if (dy < 0 && mLoadMoreEnable && mOnFooterLoadListener != null && !c.canScrollVertically(1)) {
                mPullState = PULL_UP;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullState == PULL_DOWN) {
                    // Adds half the finger's travel since the last move, clamped to the header
                    // height either way. With a 180 px header at -180, a 100 px drag gives -130.
                    int m = Math.max(-mHeaderHeight, Math.min(headerMargin() + (int) ((y - mLastY) / 2), mHeaderHeight));
                    setHeaderMargin(m);
                    mHeaderView.setText(m > 0 ? "松开刷新" : "下拉刷新");
                } else if (mPullState == PULL_UP) {
                    mFooterView.setVisibility(VISIBLE);
                    // Measured from the down point: past the footer height (150 px at density 3),
                    // release loads.
                    mFooterView.setText(mDownY - y > mFooterHeight ? "松开加载" : "上拉加载更多");
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPullState == PULL_DOWN) {
                    // Released past margin 0 refreshes; otherwise the header hides again.
                    if (headerMargin() > 0) {
                        headerRefreshing();
                    } else {
                        setHeaderMargin(-mHeaderHeight);
                    }
                } else if (mPullState == PULL_UP) {
                    if (mDownY - y > mFooterHeight) {
                        footerLoading();
                    } else {
                        mFooterView.setVisibility(GONE);
                    }
                }
                // Later moves do nothing until a new pull is intercepted.
                mPullState = 0;
                return true;
        }
        return true;
    }

    /** Shows the header as refreshing and asks the listener for new data. */
    public void headerRefreshing() {
        // Set before the listener runs, so pulls during the refresh are ignored. This method may
        // also be called directly to start a refresh.
        mRefreshing = true;
        setHeaderMargin(0);
        mHeaderView.setText("正在刷新...");
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerLoading() {
        mLoading = true;
        mFooterView.setVisibility(VISIBLE);
        mFooterView.setText("正在加载...");
        mOnFooterLoadListener.onFooterLoad(this);
    }

    public void onHeaderRefreshFinish() {
        mRefreshing = false;
        setHeaderMargin(-mHeaderHeight);
        mHeaderView.setText("下拉刷新");
    }

    public void onFooterLoadFinish() {
        mLoading = false;
        // The footer exists only after onFinishInflate.
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        // Checked only when a pull starts, so it leaves a running gesture alone.
        mPullRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mOnFooterLoadListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
