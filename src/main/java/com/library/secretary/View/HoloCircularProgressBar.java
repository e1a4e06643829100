/*
 * Draws a grey full ring, a blue arc for progress that starts at twelve o'clock and runs
 * clockwise, and a small orange tick at the marker position. Each setter stores its value and
 * redraws.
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
 * Ring progress (0..1) with a marker at a second position.
 */
public class HoloCircularProgressBar extends View {
    private float progress, markerProgress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public HoloCircularProgressBar(Context context) {
        this(context, null);
    }

    public HoloCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMarkerProgress(float markerProgress) {
        this.markerProgress = markerProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval is inset by it. For example,
        // 200x200 gives a 20px stroke on the oval from 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#33B5E5"));
        // The sweep is 360 times progress, so 0.5 draws a half ring ending at six o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
        paint.setColor(Color.parseColor("#FF8800"));
        // A 2-degree arc centred on the marker: markerProgress 0.25 spans -1 to 1 degree, at three
        // o'clock.
        canvas.drawArc(oval, -90 + 360 * markerProgress - 1, 2, false, paint);
    }
}
