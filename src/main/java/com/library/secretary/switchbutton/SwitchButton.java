/*
 * Implements a two-part toggle: a thumb TextView is slid by translationX over a track TextView,
 * and both are inflated from one layout into this LinearLayout. The state lives in isLeft, where
 * left means unchecked. Both setChecked and the touch listener change it, animate the thumb to an
 * end, swap the track background and notify the OnSwitchListener. The end animators are rebuilt on
 * each touch-down and each setChecked call, so MOVE and UP handling relies on a prior ACTION_DOWN.
 */
package com.library.secretary.switchbutton;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.utils.DensityUtil;

public class SwitchButton extends LinearLayout {
    /**
     * top is the sliding thumb and bottom the track under it; every position is top's translationX
     * inside bottom's width.
     */
    TextView top, bottom;
    ObjectAnimator leftAnimator, rightAnimator;
    /**
     * lastX holds the raw x of the previous event for per-move deltas, while pressX keeps the
     * touch-down x to tell a tap from a drag.
     */
    private int lastX;
    int pressX;
    /**
     * True while the thumb rests at the left, unchecked end; isChecked returns its negation.
     */
    boolean isLeft = true;
    Context context;
    /**
     * 4dp in pixels, subtracted from the right end so a checked thumb stops short of the track's
     * right edge.
     */
    int marginLeft;

    public SwitchButton(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added by addView, so the inflated root becomes
        // this layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.switch_but, this, false);
        top = (TextView) view.findViewById(R.id.top);
        bottom = (TextView) view.findViewById(R.id.bottom);
        top.setOnTouchListener(new ButTouchListener());
        bottom.setOnTouchListener(new ButTouchListener());
        marginLeft = DensityUtil.dip2px(context, 4f);
        addView(view);
    }

    /**
     * Animates over 80 ms and notifies the listener even when the state is unchanged, unlike a
     * drag release in onTouch.
     */
    public void setChecked(boolean isChecked) {
        leftAnimator = ObjectAnimator.ofFloat(top, "translationX", 0).setDuration(80);
        // Targets are read from the current widths, so they are rebuilt on each call rather than
        // once at init, when widths are still zero (a check set before layout is put at its end by
        // onLayout). Example: a 120px track, 50px thumb and 8px inset give a right end of 62px.
        rightAnimator = ObjectAnimator.ofFloat(top, "translationX", bottom.getWidth() - top.getWidth()-marginLeft).setDuration(80);
        if (isChecked) {
            isLeft = false;
            rightAnimator.start();
            // These drawables differ from the mipmap images the touch path sets, so the track's
            // look depends on which path last changed it.
            bottom.setBackgroundResource(R.drawable.green_bg);
            if (listener != null)
                listener.onSwitch(!isLeft);
        } else {
            isLeft = true;
            leftAnimator.start();
            bottom.setBackgroundResource(R.drawable.white_bg);
            if (listener != null)
                listener.onSwitch(!isLeft);
        }
    }

    public boolean isChecked() {
        return !isLeft;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths are known only now: a checked thumb goes to the checked end.
        if (changed && !isLeft) {
            // Cancelled so an animation started before layout cannot pull the thumb away from the
            // position set below.
            rightAnimator.cancel();
            top.setTranslationX(bottom.getWidth() - top.getWidth()-marginLeft);
        }
    }

    private class ButTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    pressX = lastX;
                    leftAnimator = ObjectAnimator.ofFloat(top, "translationX", 0).setDuration(80);
                    rightAnimator = ObjectAnimator.ofFloat(top, "translationX", bottom.getWidth() - top.getWidth()-marginLeft).setDuration(80);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Keeps a scrolling parent from taking over the gesture while the thumb is
                    // dragged.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Clamps the drag. With the 120px track, 50px thumb and 8px inset, a thumb at
                    // 60 moved by 20 gives 60+20+50=130>120, so it lands on 62.
                    int dx = (int) event.getRawX() - lastX;
                    if (top.getTranslationX() + dx < 0) {
                        top.setTranslationX(0);
                    } else if (top.getTranslationX() + dx + top.getWidth() > bottom.getWidth()) {
                        top.setTranslationX(bottom.getWidth() - top.getWidth()-marginLeft);
                    } else {
                        top.setTranslationX(top.getTranslationX() + dx);
                    }
                    lastX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    // a tap without movement toggles; otherwise snap to the nearer side
                    if (Math.abs((int) event.getRawX() - pressX) == 0) {
                        isLeft = !isLeft;
                        if (top.getTranslationX() == 0) {
                            rightAnimator.start();
                            bottom.setBackgroundResource(R.mipmap.slide_toggle_on);
                            if (listener != null)
                                listener.onSwitch(!isLeft);
                        } else {
                            leftAnimator.start();
                            bottom.setBackgroundResource(R.mipmap.slide_toggle_off);
                            if (listener != null)
                                listener.onSwitch(!isLeft);
                        }
                    } else if (top.getTranslationX() + top.getWidth() / 2 < bottom.getWidth() / 2) {
                        leftAnimator.start();
                        bottom.setBackgroundResource(R.mipmap.slide_toggle_off);
                        // Here the listener fires only when the side actually changes.
                        if (!isLeft){
                            isLeft = !isLeft;
                            if (listener != null)
                                listener.onSwitch(!isLeft);
                        }

                    } else if (top.getTranslationX() + top.getWidth() / 2 >= bottom.getWidth() / 2) {
                        rightAnimator.start();
                        bottom.setBackgroundResource(R.mipmap.slide_toggle_on);
                        if (isLeft){
                            isLeft = !isLeft;
                            if (listener != null)
                                listener.onSwitch(!isLeft);
                        }

                    }
                    break;
            }
            // Returning true for every event, DOWN included, keeps the following MOVE and UP
            // events coming here.
            return true;
        }
    }

    /**
     * Optional, and every notifying path checks it for null.
     */
    OnSwitchListener listener;

    public interface OnSwitchListener {
        /**
         * isOn is true when the thumb ends on the right, checked side.
         */
        void onSwitch(boolean isOn);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }
}
