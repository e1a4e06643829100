/*
 * Vertical strip of 27 equal-height letter labels that maps a touch's height to a letter,
 * highlights it in red and reports it to the listener. A list can also call OnItemScrollUpdateText
 * to highlight its current section.
 */
package com.evvirio.secretarylibrary.views.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 字母索引条：按住或滑过字母时回调该字母，列表滚动时由 OnItemScrollUpdateText 高亮当前字母
 */
public class SideBarLayout extends LinearLayout {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private OnSideBarLayoutListener listener;
    private String current;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView tv = new TextView(context);
            tv.setText(String.valueOf(LETTERS.charAt(i)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(11);
            tv.setTextColor(Color.DKGRAY);
            // Zero height with weight 1 splits the strip's height evenly among the labels, which
            // the index formula in onTouchEvent depends on.
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales the touch height to a label index: on a 540 px strip a touch at y 110 gives 110 /
        // 540 * 27 = 5.5, truncated to 5, the letter F.
        int i = (int) (event.getY() / getHeight() * LETTERS.length());
        if (i >= 0 && i < LETTERS.length() && event.getAction() != MotionEvent.ACTION_UP) {
            String word = String.valueOf(LETTERS.charAt(i));
            // The highlight skips a repeated letter, but the listener is called on every down and
            // move event, so it may get the same letter many times.
            OnItemScrollUpdateText(word);
            if (listener != null) listener.onSideBarScrollUpdateItem(word);
        }
        // Returning true claims the gesture so move events keep arriving.
        return true;
    }

    public void OnItemScrollUpdateText(String word) {
        if (word == null || word.equals(current)) return;
        current = word;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(word.contentEquals(tv.getText()) ? Color.RED : Color.DKGRAY);
        }
    }

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }
}
