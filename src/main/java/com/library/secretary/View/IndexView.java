/*
 * Draws a needle from a pivot near the bottom centre, turned by the angle in degrees, with a round
 * hub at the pivot.
 */
package com.library.secretary.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Needle over the blood pressure dial (PannalView): angle 0 points left, 180 right.
 */
public class IndexView extends View {
    private int angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() * 0.9f;
        // 80 percent of the room to the nearest edge. For example, 200x100 gives cx 100, cy 90 and
        // a needle 72 long.
        float len = Math.min(getWidth() / 2f, cy) * 0.8f;
        // Adding 180 makes angle 0 point left. Canvas y grows downward, so 90 gives sin 270° = -1
        // and points up, and 180 points right.
        double rad = Math.toRadians(180 + angle);
        paint.setStrokeWidth(len / 15);
        canvas.drawLine(cx, cy, cx + (float) (len * Math.cos(rad)), cy + (float) (len * Math.sin(rad)), paint);
        canvas.drawCircle(cx, cy, len / 10, paint);
    }
}
