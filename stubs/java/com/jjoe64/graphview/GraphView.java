// Stand-in for GraphView 3.x's GraphView: a plot with fixed labels, a grid, a legend and its series.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String title;
    private final List<GraphViewSeries> series = new ArrayList<>();
    private String[] horLabels = new String[0], verLabels = new String[0];
    private boolean showLegend;
    private GraphViewStyle style = new GraphViewStyle(Color.DKGRAY, Color.DKGRAY, Color.LTGRAY);

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
    }

    public static class GraphViewData {
        final double valueX, valueY;

        public GraphViewData(double valueX, double valueY) {
            this.valueX = valueX;
            this.valueY = valueY;
        }
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        invalidate();
    }

    public void setHorizontalLabels(String[] labels) {
        // Null gives no labels in this stub, whereas GraphView 3.x generates labels from the
        // data's range when none are set; the same holds for the vertical labels.
        horLabels = labels == null ? new String[0] : labels;
        invalidate();
    }

    /** Labels from top to bottom. */
    public void setVerticalLabels(String[] labels) {
        verLabels = labels == null ? new String[0] : labels;
        invalidate();
    }

    public void setGraphViewStyle(GraphViewStyle style) {
        this.style = style;
        invalidate();
    }

    public void addSeries(GraphViewSeries s) {
        series.add(s);
        invalidate();
    }

    protected abstract void drawSeries(Canvas canvas, GraphViewSeries series, float[] xs, float[] ys);

    @Override
    protected void onDraw(Canvas canvas) {
        float text = style.textSize, pad = text / 2;
        paint.setTextSize(text);
        paint.setStyle(Paint.Style.FILL);
        float left = pad + maxWidth(verLabels) + pad, top = pad + (title == null || title.isEmpty() ? 0 : text + pad);
        float right = getWidth() - pad, bottom = getHeight() - pad - text - pad;
        if (right <= left || bottom <= top) return;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(style.horizontalLabelsColor);
        if (top > pad) canvas.drawText(title, getWidth() / 2f, pad + text, paint);
        for (int i = 0; i < horLabels.length; i++) {
            float x = horLabels.length == 1 ? left : left + (right - left) * i / (horLabels.length - 1);
            paint.setColor(style.gridColor);
            canvas.drawLine(x, top, x, bottom, paint);
            paint.setColor(style.horizontalLabelsColor);
            canvas.drawText(horLabels[i], x, getHeight() - pad, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < verLabels.length; i++) {
            float y = verLabels.length == 1 ? top : top + (bottom - top) * i / (verLabels.length - 1);
            paint.setColor(style.gridColor);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(style.verticalLabelsColor);
            canvas.drawText(verLabels[i], left - pad, y + text / 3, paint);
        }
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (GraphViewSeries s : series)
            for (GraphViewData d : s.values) {
                minX = Math.min(minX, d.valueX);
                maxX = Math.max(maxX, d.valueX);
                minY = Math.min(minY, d.valueY);
                maxY = Math.max(maxY, d.valueY);
            }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        for (GraphViewSeries s : series) {
            float[] xs = new float[s.values.length], ys = new float[s.values.length];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = (float) (left + (right - left) * (s.values[i].valueX - minX) / (maxX - minX));
                ys[i] = (float) (bottom - (bottom - top) * (s.values[i].valueY - minY) / (maxY - minY));
            }
            drawSeries(canvas, s, xs, ys);
        }
        if (showLegend) {
            paint.setTextAlign(Paint.Align.RIGHT);
            float y = top + text;
            for (GraphViewSeries s : series) {
                paint.setColor(s.style.color);
                canvas.drawRect(right - pad - text, y - text * 0.8f, right - pad, y, paint);
                paint.setColor(style.verticalLabelsColor);
                canvas.drawText(s.description, right - pad * 2 - text, y, paint);
                y += text + pad;
            }
        }
    }

    private float maxWidth(String[] labels) {
        float w = 0;
        for (String l : labels) w = Math.max(w, paint.measureText(l));
        return w;
    }
}
