package com.library.secretary.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.library.secretary.R;

/**
 * Bar charts of the health data by type (1 heart rate, 2 oxygen, 3 blood pressure, 6 blood sugar,
 * 8 weight, -1 body fat, 5 sleep): chart look, icon, names, units and value texts.
 */
public class BarChartUtil {

    public static void initBarChar(Context context, BarChart chart, int type) {
        chart.setDescription("");
        chart.setNoDataText("暂无数据");
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(type == 5);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisLeft().setSpaceTop(15);
        chart.getLegend().setEnabled(type == 3);
    }

    public static void updateIconAndTextByType(ImageView icon, TextView typeText, TextView unitText, int type) {
        int res;
        switch (type) {
            case 1:
                res = R.mipmap.xinlv;
                break;
            case 2:
                res = R.mipmap.xueyang;
                break;
            case 3:
                res = R.mipmap.xueya_icon_bg;
                break;
            case 6:
                res = R.mipmap.xuetang_icon_bg;
                break;
            case 8:
                res = R.mipmap.tizhong_icon_bg;
                break;
            case -1:
                res = R.mipmap.tizhi;
                break;
            default:
                res = R.mipmap.shuimian;
                break;
        }
        icon.setImageResource(res);
        typeText.setText(Util.getTitleByType(type));
        unitText.setText(getUnitByType(type));
    }

    private static String getUnitByType(int type) {
        switch (type) {
            case 1:
                return "BPM";
            case 3:
                return "mmHg";
            case 6:
                return "mmol/L";
            case 8:
                return "KG";
            case 5:
                return "分";
            default:
                return "%";
        }
    }

    /** Average shown for a period: high/low for blood pressure, whole beats for heart rate. */
    public static void setDataValueByType(TextView textView, int type, double value, double value1) {
        if (type == 3) {
            textView.setText(Math.round(value) + "/" + Math.round(value1));
        } else if (type == 1) {
            textView.setText(String.valueOf(Math.round(value)));
        } else {
            textView.setText(String.valueOf(value));
        }
    }

    /** Names of the [low, high] series: diastolic and systolic for blood pressure, else the type's name. */
    public static String[] getValueTextByType(int type) {
        if (type == 3) {
            return new String[]{"舒张压", "收缩压"};
        }
        String title = Util.getTitleByType(type);
        return new String[]{title, title};
    }

    /** Whole numbers for heart rate and blood pressure, one decimal for the others. */
    public static void setValueFormatterByType(BarDataSet dataSet, final int type) {
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return type == 1 || type == 3 ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
            }
        });
    }
}
