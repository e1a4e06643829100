/*
 * Draws five stars for display only. Each star is first painted grey, then painted orange in a
 * copy clipped to the filled fraction, so setStar can show part-filled stars such as 3.5.
 */
package com.evvirio.secretarylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五角星评分条，只显示不可点，setStar 可为半星
 */
public class MyRatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Always within 0 to 5, because setStar clamps the value it is given.
     */
    private float starNum;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        starNum = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // stars are drawn at the view's height: the width follows it
        int size = resolveSize((int) (16 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        // Width fits five stars with a gap of half a star between each, e.g. size 32 gives 160 +
        // 64 = 224.
        setMeasuredDimension(resolveSize(size * COUNT + size * (COUNT - 1) / 2, widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        // Each star takes its height in width, plus a half-height gap.
        float step = size * 1.5f;
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36 degrees apart, starting at the top (-90 degrees), alternate
                // between an outer radius of size/2 and an inner radius of size/5.
                double r = (p % 2 == 0 ? size / 2 : size / 5), a = Math.PI / 5 * p - Math.PI / 2;
                float x = (float) (i * step + size / 2 + r * Math.cos(a)), y = (float) (size / 2 + r * Math.sin(a));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // For example, with starNum 3.5, star 3 gets 0.5 (its left half in orange), star 4
            // gets -0.5 (none), and earlier stars are capped at 1 (full).
            float fill = Math.min(1, starNum - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * step, 0, i * step + size * fill, size);
                paint.setColor(0xFFFFA000);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
