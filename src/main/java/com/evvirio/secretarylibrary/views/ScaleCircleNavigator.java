/*
 * A dot page indicator. Dots are centred as a row in slots sized by maxRadius. The selected dot is
 * drawn at maxRadius in selectedCircleColor, and the others at minRadius in normalCircleColor.
 * onPageSelected moves the selection, and a tap reports the index of the dot under it.
 */
package com.evvirio.secretarylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点指示器：当前页的圆点放大并换色，点击圆点回调其序号
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int maxRadius;
    private int minRadius;
    private int circleSpacing;
    private int normalCircleColor;
    private int selectedCircleColor;
    /**
     * Index of the highlighted dot; it starts at 0 and changes only through onPageSelected.
     */
    private int selected;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
    }

    /**
     * The setters store values without calling invalidate, so changes show on the next redraw.
     */
    public void setCircleCount(int count) {
        circleCount = count;
    }

    public void setMaxRadius(int radius) {
        maxRadius = radius;
    }

    public void setMinRadius(int radius) {
        minRadius = radius;
    }

    public void setCircleSpacing(int spacing) {
        circleSpacing = spacing;
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private float centerX(int i) {
        // For example, width 200 with 3 dots of maxRadius 5 and spacing 10 gives a total of 50, so
        // the centres are 80, 100 and 120.
        float total = circleCount * maxRadius * 2 + (circleCount - 1) * circleSpacing;
        return (getWidth() - total) / 2 + maxRadius + i * (maxRadius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(i == selected ? selectedCircleColor : normalCircleColor);
            // Every slot is sized by maxRadius, so the row does not move when the selection
            // changes.
            canvas.drawCircle(centerX(i), getHeight() / 2f, i == selected ? maxRadius : minRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && circleClickListener != null) {
            for (int i = 0; i < circleCount; i++) {
                // Only the horizontal distance counts: a tap within a dot's radius plus half the
                // spacing selects that dot, at any height.
                if (Math.abs(event.getX() - centerX(i)) <= maxRadius + circleSpacing / 2f) {
                    circleClickListener.onClick(i);
                }
            }
        }
        // Returning true claims the gesture, so the view also receives the ACTION_UP that triggers
        // the click.
        return true;
    }

    /**
     * Left empty, so the dots jump on selection rather than animating during a scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws so that the newly selected dot grows and changes colour.
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
