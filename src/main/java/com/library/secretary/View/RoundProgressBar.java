/*
 * Draws a ring whose green arc fills clockwise from twelve o'clock by progress over max, with the
 * whole-number percentage centred inside. The setters are synchronized, and setProgress redraws
 * through postInvalidate, which may be called off the UI thread.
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
 * Ring that fills clockwise with progress out of max, the percentage in the middle.
 */
public class RoundProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setMax(int max) {
        // A max of zero or less becomes 1, which keeps the divisions in onDraw away from zero.
        this.max = max > 0 ? max : 1;
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..max using the current max. For example, with max 100, a value of 150
        // stores 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#4EBA6F"));
        // For example, progress 50 of max 200 sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(getWidth(), getHeight()) / 5f);
        paint.setColor(Color.DKGRAY);
        // Integer division: 1 of max 3 shows 33%. Adding a third of the text size lowers the
        // baseline so the digits sit roughly centred.
        canvas.drawText(100 * progress / max + "%", getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
