/*
 * An image view that draws a red dot of 6dp radius over the drawable, at a point given in the
 * drawable's own pixel coordinates. A negative x or y hides the dot.
 */
package com.library.secretary.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Park map with a marker at the card's position (x, y in map pixels; -1 for none).
 */
public class MatrixImageView extends ImageView {
    private int x = -1, y = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final float[] point = new float[2];

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (d == null || x < 0 || y < 0) {
            return;
        }
        point[0] = x;
        point[1] = y;
        // The image matrix maps drawable pixels into the content area, which starts after the
        // padding, so the padding is added next.
        getImageMatrix().mapPoints(point);
        float r = getResources().getDisplayMetrics().density * 6;
        canvas.drawCircle(point[0] + getPaddingLeft(), point[1] + getPaddingTop(), r, paint);
    }
}
