/*
 * Draws a pill-shaped track, green when on and grey when off, with a white knob at the matching
 * end. A click flips the state and then tells the listener. toggleOn and toggleOff change the
 * state and redraw without notifying anyone.
 */
package com.library.secretary.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a knob; a click toggles it.
 */
public class ToggleButton extends View {
    private boolean toggleOn;
    /**
     * When null, clicks only flip the state.
     */
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleOn) {
                    toggleOff();
                } else {
                    toggleOn();
                }
                if (listener != null) {
                    // Receives the state after the flip.
                    listener.onToggle(toggleOn);
                }
            }
        });
    }

    public void toggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void toggleOff() {
        toggleOn = false;
        invalidate();
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track ends are semicircles. For example, 80x40 gives r 20,
        // a knob centre x of 60 when on and 20 when off, and a knob radius of 17 that leaves a 3px
        // rim.
        float h = getHeight(), w = getWidth(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(toggleOn ? Color.parseColor("#4EBA6F") : Color.parseColor("#D6D6D6"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toggleOn ? w - r : r, r, r - 3, paint);
    }
}
