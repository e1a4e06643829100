// Stand-in for MPAndroidChart 2.x's chart base: axes, texts and animation; subclasses draw the data sets.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * On each onDraw it either writes the no-data text or lays out the grid, axes and labels. It then
 * draws the subclass's data clipped to the plot area, and finally the description and legend. The
 * plot area and the value range are worked out again on every draw.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp;
    protected float phaseX = 1f, phaseY = 1f;
    /**
     * The description starts empty and so draws nothing. The library instead starts with a
     * description text and its own English no-data text.
     */
    private String description = "", noDataText = "暂无数据", noDataTextDescription;
    private boolean drawGridBackground = true, drawBorders;
    private int maxVisibleCount = 100;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /** Value labels are drawn only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    protected boolean valuesShown() {
        int n = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) n += set.getYVals().size();
        return n < maxVisibleCount;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    // This stand-in has no touch gestures: these settings have nothing to act on.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void animateX(int millis) {
        animate(millis, 0);
    }

    public void animateY(int millis) {
        animate(0, millis);
    }

    public void animateXY(int millisX, int millisY) {
        animate(millisX, millisY);
    }

    /**
     * Both phases follow one animator that lasts for the longer time, with no easing. So
     * animateXY(500, 1000) finishes X at 1000 ms as well, unlike the library, which runs each axis
     * with its own duration.
     */
    private void animate(int millisX, int millisY) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(millisX, millisY));
        final boolean x = millisX > 0, y = millisY > 0;
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (Float) a.getAnimatedValue();
                if (x) phaseX = f;
                if (y) phaseY = f;
                invalidate();
            }
        });
        anim.start();
    }

    private boolean isEmpty() {
        if (mData == null) return true;
        for (DataSet<? extends Entry> set : mData.getDataSets()) if (!set.getYVals().isEmpty()) return false;
        return true;
    }

    /** Number of x slots: the x labels, or more if an entry sits further right. */
    protected int slotCount() {
        int n = mData.getXVals().size();
        for (DataSet<? extends Entry> set : mData.getDataSets())
            for (Entry e : set.getYVals()) n = Math.max(n, e.getXIndex() + 1);
        return Math.max(n, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + 14 * dp, paint);
            return;
        }
        float min = 0, max = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets())
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        if (max == min) max = min + 1;
        max += (max - min) * axisLeft.getSpaceTop() / 100f;
        boolean legendShown = legend.isEnabled() && hasLabels();
        float text = paint.getTextSize();
        RectF r = new RectF(8 * dp + (axisLeft.isDrawLabelsEnabled() ? 30 * dp : 0), 8 * dp,
                getWidth() - 8 * dp - (axisRight.isDrawLabelsEnabled() ? 30 * dp : 0),
                getHeight() - 8 * dp - (xAxis.isDrawLabelsEnabled() ? text * 1.5f : 0) - (legendShown ? text * 1.5f : 0));
        if (r.width() <= 0 || r.height() <= 0) return;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        // Labels sit at exact even fractions of the range, for example 0, 2.2, 4.4 up to 11 for
        // max 11 with six labels. The library instead chooses rounded steps.
        int steps = axisLeft.getLabelCount() - 1;
        for (int i = 0; i <= steps; i++) {
            float v = min + (max - min) * i / steps, y = r.bottom - r.height() * i / steps;
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(r.left, y, r.right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isDrawLabelsEnabled()) canvas.drawText(format(v), r.left - 16 * dp, y + text / 3, paint);
            if (axisRight.isDrawLabelsEnabled()) canvas.drawText(format(v), r.right + 16 * dp, y + text / 3, paint);
        }
        int slots = slotCount();
        float slot = r.width() / slots;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        for (int i = 0; i < slots; i++) {
            float cx = r.left + slot * (i + 0.5f);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(cx, r.top, cx, r.bottom, paint);
            }
            // Every x label is drawn, even where labels overlap, whereas the library skips labels
            // when they crowd.
            if (xAxis.isDrawLabelsEnabled() && i < mData.getXVals().size()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(mData.getXVals().get(i), cx, bottom ? r.bottom + text * 1.2f : r.top + text, paint);
            }
        }
        paint.setColor(xAxis.getAxisLineColor());
        if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        paint.setColor(axisLeft.getAxisLineColor());
        if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(r.left, r.top, r.left, r.bottom, paint);
        if (axisRight.isDrawAxisLineEnabled()) canvas.drawLine(r.right, r.top, r.right, r.bottom, paint);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(r, paint);
        }
        canvas.save();
        canvas.clipRect(r.left, 0, r.right, getHeight());
        drawData(canvas, r, min, max, slot);
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        if (description != null && !description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 8 * dp, getHeight() - 8 * dp, paint);
        }
        if (legendShown) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = r.left, y = getHeight() - 8 * dp;
            for (DataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - text * 0.8f, x + text * 0.8f, y, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x + text, y, paint);
                x += text * 2 + paint.measureText(set.getLabel());
            }
        }
    }

    private boolean hasLabels() {
        for (DataSet<? extends Entry> set : mData.getDataSets())
            if (set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        return false;
    }

    protected static String format(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.format("%.1f", v);
    }

    /** Draws the data sets into r, where y runs from min at r.bottom to max at r.top. */
    protected abstract void drawData(Canvas canvas, RectF r, float min, float max, float slot);
}
