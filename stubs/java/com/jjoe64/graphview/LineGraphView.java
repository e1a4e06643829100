// Stand-in for GraphView 3.x's LineGraphView: the series drawn as lines.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {
    public LineGraphView(Context context, String title) {
        super(context, title);
    }

    @Override
    protected void drawSeries(Canvas canvas, GraphViewSeries series, float[] xs, float[] ys) {
        paint.setColor(series.style.color);
        paint.setStrokeWidth(series.style.thickness);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < xs.length; i++) canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
    }
}
