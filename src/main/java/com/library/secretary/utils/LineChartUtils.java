package com.library.secretary.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.library.secretary.entity.HealthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Line charts of the health details (weight, blood pressure, blood sugar) by week, month or year.
 */
public class LineChartUtils {

    /**
     * Look of a detail chart; high and low are the normal range of the measure (given in either
     * order), named in the no-data text unless noRange.
     */
    public static void setChart(Context context, boolean noRange, int high, int low, LineChart chart) {
        chart.setDescription("");
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextDescription(noRange ? null : "正常范围 " + Math.min(high, low) + "-" + Math.max(high, low));
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisLeft().setSpaceTop(20);
    }

    /**
     * Lines of one or two series (lines = 1 or 2) for loadType 0 week, 1 month, 2 year; each point's
     * week field is its day of the week, day of the month or month (from 1). circle is ten times
     * the point size; the colours are resources: the lines, the first and the second series' points.
     */
    public static LineData generateDataLine(Context context, int loadType, List<HealthBean.PictureEntity> picture,
                                            List<HealthBean.PictureEntity> picture1, int lines, int circle,
                                            int lineColor, int circleColor, int circleColor1) {
        List<String> xVals = new ArrayList<>();
        int count = loadType == 0 ? 7 : loadType == 1 ? 31 : 12;
        String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < count; i++) {
            xVals.add(loadType == 0 ? week[i] : loadType == 1 ? (i + 1) + "日" : (i + 1) + "月");
        }
        List<LineDataSet> sets = new ArrayList<>();
        sets.add(dataSet(context, picture, count, circle, lineColor, circleColor));
        if (lines > 1) {
            sets.add(dataSet(context, picture1, count, circle, lineColor, circleColor1));
        }
        return new LineData(xVals, sets);
    }

    private static LineDataSet dataSet(Context context, List<HealthBean.PictureEntity> points, int count, int circle,
                                       int lineColor, int circleColor) {
        List<Entry> entries = new ArrayList<>();
        if (points != null) {
            for (HealthBean.PictureEntity p : points) {
                int x = (int) p.getWeek() - 1;
                try {
                    if (x >= 0 && x < count) {
                        entries.add(new Entry(Float.parseFloat(p.getValue()), x));
                    }
                } catch (NumberFormatException | NullPointerException e) {
                    // a point without a value is left out
                }
            }
        }
        LineDataSet set = new LineDataSet(entries, "");
        set.setColor(context.getResources().getColor(lineColor));
        set.setCircleColor(context.getResources().getColor(circleColor));
        set.setCircleSize(circle / 10f);
        set.setLineWidth(2f);
        return set;
    }
}
