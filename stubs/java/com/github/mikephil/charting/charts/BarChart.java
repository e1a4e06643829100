// Stand-in for MPAndroidChart 2.x's BarChart: bars of the data sets side by side in each x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each slot's bars side by side and centred, and grows them from the zero line as phaseY
 * rises. Unlike the library, it has no stacked bars, highlighting or touch handling.
 */
public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF r, float min, float max, float slot) {
        float zero = r.bottom - r.height() * (0 - min) / (max - min);
        paint.setTextAlign(Paint.Align.CENTER);
        boolean values = valuesShown();
        for (int i = 0; i < slotCount(); i++) {
            // Only the sets with an entry in this slot share it.
            int k = 0;
            for (BarDataSet set : mData.getDataSets()) if (entryAt(set, i) != null) k++;
            float w = slot / (k + mData.getGroupSpace() / 100f), x = r.left + slot * i + (slot - w * k) / 2;
            for (BarDataSet set : mData.getDataSets()) {
                BarEntry e = entryAt(set, i);
                if (e == null) continue;
                float gap = w * Math.min(Math.max(set.getBarSpace(), 0f), 0.9f) / 2;
                float top = zero - (zero - (r.bottom - r.height() * (e.getVal() - min) / (max - min))) * phaseY;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x + gap, r.top, x + w - gap, r.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(x + gap, Math.min(top, zero), x + w - gap, Math.max(top, zero), paint);
                if (set.isDrawValuesEnabled() && values) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getVal()) : format(e.getVal()), x + w / 2, Math.min(top, zero) - 2 * dp, paint);
                }
                x += w;
            }
        }
    }

    private static BarEntry entryAt(BarDataSet set, int xIndex) {
        for (BarEntry e : set.getYVals()) if (e.getXIndex() == xIndex) return e;
        return null;
    }
}
