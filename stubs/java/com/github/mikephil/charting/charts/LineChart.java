// Stand-in for MPAndroidChart 2.x's LineChart: each data set as a line with circles at its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Joins each set's entries in list order with straight lines and draws circles and value labels at
 * them. It has none of the library's cubic curves, area fill or highlighting.
 */
public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF r, float min, float max, float slot) {
        paint.setTextAlign(Paint.Align.CENTER);
        boolean values = valuesShown();
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getYVals();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            float[] xs = new float[shown], ys = new float[shown];
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                xs[i] = r.left + slot * (e.getXIndex() + 0.5f);
                ys[i] = r.bottom - r.height() * (e.getVal() - min) / (max - min) * phaseY;
                if (i == 0) path.moveTo(xs[i], ys[i]);
                else path.lineTo(xs[i], ys[i]);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            for (int i = 0; i < shown; i++) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], set.getCircleSize() * dp, paint);
                if (set.isDrawValuesEnabled() && values) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(format(entries.get(i).getVal()), xs[i], ys[i] - set.getCircleSize() * dp - 2 * dp, paint);
                }
            }
        }
    }
}
