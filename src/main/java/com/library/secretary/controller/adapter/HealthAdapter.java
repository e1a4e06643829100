/*
 * Builds one list row per HealthBean for a ListView, picking a card from the bean's exam data
 * type. getView inflates or reuses a single layout, caches its child views in a ViewHolder, and
 * then switches on the type to show the matching header and panels. Line-chart rows get their data
 * from generateDataLine, which reads the bean's two picture lists; bar-chart rows get random
 * heights from generateDataBar. Both chart kinds take empty x labels from getMonths. Type 8 rows
 * also parse value and value1 to compute and label a body mass index.
 */
package com.library.secretary.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.library.secretary.R;
import com.library.secretary.entity.HealthBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HealthAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The list is kept by reference, not copied, so a caller that changes it must call
     * notifyDataSetChanged before getCount and getView see the new contents.
     */
    List<HealthBean> list;

    public HealthAdapter(Context context, List<HealthBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    /**
     * Caches the child views of one inflated row so that a reused row skips the findViewById
     * lookups; it travels with the row through setTag and getTag.
     */
    class ViewHolder {
        TextView healthtitle;
        TextView healthweighttitle;
        TextView healthsporttitle;
        TextView healthsleeptitle;
        TextView healthtime;
        TextView healthlefttitle;
        TextView healthrighttitle;
        TextView healthlefttext;
        TextView healthrighttext;
        TextView healthleftdanwei;
        TextView healthrightdanwei;
        TextView weightresulttext;
        TextView healthxuetangtitle;
        LineChart chart;
        BarChart barchart;
        RelativeLayout leftlayout;
        RelativeLayout rightlayout;
        RelativeLayout weightlayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Every row type shares this one layout and differs only in which parts are shown;
            // with a null parent, the root's layout parameters from the XML are not applied.
            convertView = inflater.inflate(R.layout.layout_xueya, null);
            holder.healthtitle = (TextView) convertView.findViewById(R.id.healthxueyatitle);
            holder.healthxuetangtitle = (TextView) convertView.findViewById(R.id.healthxuetangtitle);
            holder.healthweighttitle = (TextView) convertView.findViewById(R.id.healthweighttitle);
            holder.healthsporttitle = (TextView) convertView.findViewById(R.id.healthsporttitle);
            holder.healthsleeptitle = (TextView) convertView.findViewById(R.id.healthsleeptitle);
            holder.healthtime = (TextView) convertView.findViewById(R.id.healthtime);
            holder.healthlefttitle = (TextView) convertView.findViewById(R.id.healthlefttitle);
            holder.healthlefttext = (TextView) convertView.findViewById(R.id.healthlefttext);
            holder.healthleftdanwei = (TextView) convertView.findViewById(R.id.healthleftdanwei);
            holder.healthrighttitle = (TextView) convertView.findViewById(R.id.healthrighttitle);
            holder.healthrighttext = (TextView) convertView.findViewById(R.id.healthrighttext);
            holder.healthrightdanwei = (TextView) convertView.findViewById(R.id.healthrightdanwei);
            holder.weightresulttext = (TextView) convertView.findViewById(R.id.weightresulttext);
            holder.chart = (LineChart) convertView.findViewById(R.id.chart);
            holder.barchart = (BarChart) convertView.findViewById(R.id.barchart);
            holder.leftlayout = (RelativeLayout) convertView.findViewById(R.id.leftlayout);
            holder.rightlayout = (RelativeLayout) convertView.findViewById(R.id.rightlayout);
            holder.weightlayout = (RelativeLayout) convertView.findViewById(R.id.weightlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HealthBean bean = list.get(position);

        // Each case sets the visibility of every header, panel and chart, because a reused row
        // still carries the previous row's state; a type with no case leaves a reused row
        // unchanged, or leaves the layout's defaults on a fresh one.
        switch (bean.getPkHealthExamDataType()) {
            // Type 3 shows the healthtitle header, both side panels and a two-series line chart,
            // with value and value1 as the side numbers.
            case 3: {
                holder.healthtitle.setVisibility(View.VISIBLE);
                holder.healthxuetangtitle.setVisibility(View.GONE);
                holder.healthweighttitle.setVisibility(View.GONE);
                holder.healthsporttitle.setVisibility(View.GONE);
                holder.healthsleeptitle.setVisibility(View.GONE);
                holder.leftlayout.setVisibility(View.VISIBLE);
                holder.rightlayout.setVisibility(View.VISIBLE);
                holder.weightlayout.setVisibility(View.GONE);
                holder.chart.setVisibility(View.VISIBLE);
                holder.chart.invalidate();
                holder.barchart.setVisibility(View.GONE);
                setChartStyle(holder.chart);
                // The list is copied before reversing so that the bean's own list keeps its order,
                // and the chart plots the copy from its last element to its first.
                List<HealthBean.PictureEntity> picture = bean.getPicture();
                if (picture != null)
                    Collections.reverse(picture = new ArrayList<HealthBean.PictureEntity>(picture));
                List<HealthBean.PictureEntity> picture1 = bean.getPicture1();
                if (picture1 != null)
                    Collections.reverse(picture1 = new ArrayList<HealthBean.PictureEntity>(picture1));
                // Type 2 asks for both series: picture is drawn with a xueyayuan line and
                // lightyellow circles, and picture1 with a lightyellow line and shuzhangyuan
                // circles.
                holder.chart.setData(generateDataLine(2, picture, picture1, 45
                        , R.color.xueyayuan, R.color.lightyellow, R.color.shuzhangyuan));
                holder.chart.animateX(800);
                holder.healthlefttitle.setText(R.string.shuzhang);
                holder.healthrighttitle.setText(R.string.shensuo);
                holder.healthleftdanwei.setText(R.string.xueyadanwei);
                holder.healthrightdanwei.setText(R.string.xueyadanwei);
                holder.healthlefttext.setText(bean.getValue());
                holder.healthrighttext.setText(bean.getValue1());
            }
            break;
            // Type 4 shows the sleep header and a grouped bar chart of two random series; its side
            // numbers are fixed text and are not read from the bean.
            case 4: {
                holder.chart.setVisibility(View.GONE);
                holder.barchart.setVisibility(View.VISIBLE);
                holder.healthtitle.setVisibility(View.GONE);
                holder.healthxuetangtitle.setVisibility(View.GONE);
                holder.healthweighttitle.setVisibility(View.GONE);
                holder.healthsporttitle.setVisibility(View.GONE);
                holder.healthsleeptitle.setVisibility(View.VISIBLE);
                holder.leftlayout.setVisibility(View.VISIBLE);
                holder.rightlayout.setVisibility(View.VISIBLE);
                holder.weightlayout.setVisibility(View.GONE);
                setBarStyle(holder.barchart);
                holder.barchart.setData(generateDataBar(2));
                holder.barchart.animateXY(800, 800);
                holder.barchart.invalidate();
                holder.healthlefttitle.setText(R.string.sleep);
                holder.healthleftdanwei.setText(R.string.sleepdanwei);
                holder.healthlefttext.setText("8.5");
                holder.healthrighttitle.setText(R.string.shendu);
                holder.healthrightdanwei.setText(R.string.sleepdanwei);
                holder.healthrighttext.setText("5.8");
            }
            break;
            // Type 9 shows the sport header, only the left panel and a single-series bar chart,
            // and its step count is fixed text.
            case 9: {
                holder.healthtitle.setVisibility(View.GONE);
                holder.healthxuetangtitle.setVisibility(View.GONE);
                holder.healthweighttitle.setVisibility(View.GONE);
                holder.healthsporttitle.setVisibility(View.VISIBLE);
                holder.healthsleeptitle.setVisibility(View.GONE);
                holder.leftlayout.setVisibility(View.VISIBLE);
                holder.chart.setVisibility(View.GONE);
                holder.barchart.setVisibility(View.VISIBLE);
                setBarStyle(holder.barchart);
                holder.barchart.setData(generateDataBar(1));
                holder.barchart.animateXY(800, 800);
                holder.barchart.invalidate();
                holder.rightlayout.setVisibility(View.GONE);
                holder.weightlayout.setVisibility(View.GONE);
                holder.healthlefttitle.setText(R.string.walk);
                holder.healthleftdanwei.setText(R.string.walkdanwei);
                holder.healthlefttext.setText("4567");
            }
            break;
            // Type 6 shows the healthxuetangtitle header and the same two-series line chart as
            // type 3, with its own colours and labels.
            case 6: {
                holder.healthtitle.setVisibility(View.GONE);
                holder.healthxuetangtitle.setVisibility(View.VISIBLE);
                holder.healthweighttitle.setVisibility(View.GONE);
                holder.healthsporttitle.setVisibility(View.GONE);
                holder.healthsleeptitle.setVisibility(View.GONE);
                holder.leftlayout.setVisibility(View.VISIBLE);
                holder.rightlayout.setVisibility(View.VISIBLE);
                holder.weightlayout.setVisibility(View.GONE);
                holder.chart.setVisibility(View.VISIBLE);
                holder.chart.invalidate();
                holder.barchart.setVisibility(View.GONE);
                setChartStyle(holder.chart);
                holder.healthlefttitle.setText(R.string.canqian);
                holder.healthleftdanwei.setText(R.string.xuetangdanwei);
                holder.healthrighttitle.setText(R.string.canhou);
                holder.healthrightdanwei.setText(R.string.xuetangdanwei);
                List<HealthBean.PictureEntity> picture = bean.getPicture();
                if (picture != null)
                    Collections.reverse(picture = new ArrayList<HealthBean.PictureEntity>(picture));
                List<HealthBean.PictureEntity> picture1 = bean.getPicture1();
                if (picture1 != null)
                    Collections.reverse(picture1 = new ArrayList<HealthBean.PictureEntity>(picture1));
                holder.chart.setData(generateDataLine(2, picture, picture1, 45,
                        R.color.canqianline, R.color.canqianyuan, R.color.canhouyuan));
                holder.chart.animateX(800);
                holder.healthlefttext.setText(bean.getValue());
                holder.healthrighttext.setText(bean.getValue1());
            }
            break;
            // Type 8 shows the weight header, the left panel, the result panel and a one-series
            // line chart of picture.
            case 8: {
                holder.healthtitle.setVisibility(View.GONE);
                holder.healthxuetangtitle.setVisibility(View.GONE);
                holder.healthweighttitle.setVisibility(View.VISIBLE);
                holder.healthsporttitle.setVisibility(View.GONE);
                holder.healthsleeptitle.setVisibility(View.GONE);
                holder.leftlayout.setVisibility(View.VISIBLE);
                holder.rightlayout.setVisibility(View.GONE);
                holder.weightlayout.setVisibility(View.VISIBLE);
                holder.chart.setVisibility(View.VISIBLE);
                holder.chart.invalidate();
                holder.barchart.setVisibility(View.GONE);
                setChartStyle(holder.chart);
                List<HealthBean.PictureEntity> picture = bean.getPicture();
                if (picture != null)
                    Collections.reverse(picture = new ArrayList<HealthBean.PictureEntity>(picture));
                // Type 1 draws only picture's series, so picture1 is passed unreversed; when
                // picture is null, picture1 still sets the x labels.
                holder.chart.setData(generateDataLine(1, picture, bean.getPicture1(), 45
                        , R.color.xueyayuan, R.color.lightyellow, R.color.shuzhangyuan));
                holder.chart.animateX(800);
                holder.healthlefttitle.setText(R.string.weight);
                holder.healthleftdanwei.setText(R.string.weightdanwei);
                holder.healthlefttext.setText(bean.getValue());
                //判断体重结果
                float height = 0;
                // A missing or empty value1 leaves height at 0, so no result is computed. Both
                // values may have a decimal part such as "65.5".
                if (bean.getValue1() != null && !bean.getValue1().equals(""))
                    height = Float.parseFloat(bean.getValue1());
                // Float.parseFloat throws NumberFormatException on text that isn't a number, and
                // the exception leaves getView.
                float weight = 0;
                if (bean.getValue() != null && !bean.getValue().equals(""))
                    weight = Float.parseFloat(bean.getValue());
                //身高(厘米)换算成米后的平方
                float BMI = height * height / 10000f;
                // Stays empty when height or weight is missing, so a reused row has its old result
                // text cleared.
                String wresult = "";
                // Skips the division when height is 0. For example, height 170 gives 28900 /
                // 10000f = 2.89, and weight 65 then gives 65 / 2.89 = 22.49.
                if(BMI!=0) {
                    // BMI holds the squared height in metres and result is the index, truncated
                    // rather than rounded: 25.9 becomes 25 and falls in the first band, while 17.9
                    // becomes 17 and falls in the last branch.
                    int result = (int) (weight / BMI);
                    // The bands in whole numbers are 18–25, 26–30, 31–35, 36–40 and above 40, with
                    // below 18 as the last branch; a result of 0, as when weight is missing,
                    // leaves wresult empty.
                    if (result >= 18 && result <= 25) {
                        wresult = "正常";
                    } else if (result > 25 && result <= 30) {
                        wresult = "超重";
                    } else if (result > 30) {
                        if (result > 40) {
                            wresult = "重度肥胖";
                        } else if (result > 35) {
                            wresult = "中度肥胖";
                        } else {
                            wresult = "轻度肥胖";
                        }
                    } else if (result < 18 && result != 0) {
                        wresult = "偏瘦";
                    }
                }
                holder.weightresulttext.setText(wresult);
            }

            break;
        }
        return convertView;
    }

    /**
     * Turns a line chart into a bare sparkline with no description, legend, grid, borders, axis
     * lines or labels, and with touch and scaling off; it runs on every getView of a line-chart
     * row, so reused charts get these settings again.
     */
    private void setChartStyle(LineChart chart) {
        //去除右下角的提示标签
        chart.setDescription("");
        //如果没有数据的时候需要显示的内容
        chart.setNoDataTextDescription("");
        //不绘制网格背景
        chart.setDrawGridBackground(false);
        //设置图表的边框
        chart.setDrawBorders(false);
        //没有数据时显示的文字
        chart.setNoDataText("");
        //设置是否可以触摸
        chart.setTouchEnabled(false);
        //是否可以拖拽
        chart.setDragEnabled(true);
        //是否可以缩放
        chart.setScaleEnabled(false);
        //设置是否可以双手放大缩小
        chart.setPinchZoom(false);

        // The legend is hidden because the data sets are created with empty labels.
        chart.getLegend().setEnabled(false);

        //x轴的比例线
        XAxis xAxis = chart.getXAxis();
        //设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //不显示x轴的线
        xAxis.setDrawAxisLine(false);
        //不显示坐标轴上的值
        xAxis.setDrawLabels(false);

        //左边的y轴
        YAxis axisLeft = chart.getAxisLeft();
        //y轴显示坐标的数量
        axisLeft.setLabelCount(5, false);
        //设置y轴上的坐标线
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        //不显示y轴的值
        axisLeft.setDrawLabels(false);


        //右边的y轴
        YAxis axisRight = chart.getAxisRight();
        //y轴显示坐标的数量
        axisRight.setLabelCount(5, false);
        //设置y轴上的坐标线
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);
        //不显示y轴的值
        axisRight.setDrawLabels(false);
    }

    /**
     * Builds line data from up to two point lists, with one empty x label per point of the list
     * chosen for labels. Type 2 adds both series and any other type adds only the first. When both
     * lists are null, or only the first is present and type is neither 1 nor 2, it returns data
     * with no sets and no labels.
     */
    private LineData generateDataLine(int type, List<HealthBean.PictureEntity> pictures, List<HealthBean.PictureEntity> pictures1, float height, int colorline, int colorcircle, int colorcircle1) {
        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<String> months = null;
        // The labels come from the only non-null list; when both lists are present, type 2 uses
        // the longer one so that every point of either series has an x slot.
        if (pictures == null) {
            if (pictures1 == null)
                return new LineData(xValues, new ArrayList<LineDataSet>());
            months = getMonths(pictures1);
        } else if (pictures1 == null) {
            // With only the first list present, types 1 and 2 both take their labels from it.
            if (type == 1) {
                months = getMonths(pictures);
            } else if (type == 2) {

                months = getMonths(pictures);

            } else
                return new LineData(xValues, new ArrayList<LineDataSet>());
        } else {
            // For example, list sizes 5 and 3 with type 2 give 5 labels, with the first series at
            // x 0–4 and the second at x 0–2.
            if (type == 2) {
                if (pictures.size() >= pictures1.size())
                    months = getMonths(pictures);
                else
                    months = getMonths(pictures1);
            } else
                months = getMonths(pictures);
        }
        //yVals存放每个坐标点
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // The first series uses each value's index in its list as x in every branch; in the middle
        // branch months.size() equals pictures.size(), because the labels came from pictures
        // there.
        if (pictures != null) {
            if (pictures1 == null) {
                for (int i = 0; i < pictures.size(); i++) {
                    HealthBean.PictureEntity bean = pictures.get(i);
                    int x = i;
                    // Each value is parsed as a float, and text that isn't a number throws
                    // NumberFormatException.
                    yVals.add(new Entry(Float.parseFloat(bean.getValue()), x));
                }
            } else {
                if (pictures.size() >= pictures1.size()) {
                    for (int i = 0; i < months.size(); i++) {
                        HealthBean.PictureEntity bean = pictures.get(i);
                        int x = i;
                        yVals.add(new Entry(Float.parseFloat(bean.getValue()), x));
                    }

                } else {
                    for (int i = 0; i < pictures.size(); i++) {
                        HealthBean.PictureEntity bean = pictures.get(i);
                        int x = i;
                        yVals.add(new Entry(Float.parseFloat(bean.getValue()), x));
                    }
                }

            }

        }

        // The set is built even when yVals is empty, as happens when only the second list is
        // present.
        LineDataSet set1 = new LineDataSet(yVals, "");

        //线宽度
        set1.setLineWidth(1.5f);
        set1.setCircleSize(3f);
        set1.setColor(context.getResources().getColor(colorline));
        set1.setCircleColor(context.getResources().getColor(colorcircle));

        set1.setHighLightColor(context.getResources().getColor(R.color.white));
        //折线图上不显示数值
        set1.setDrawValues(false);
        //第二条
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // The second series is filled whenever its list exists, but it joins the result only for
        // type 2.
        if (pictures1 != null) {
            for (int i = 0; i < pictures1.size(); i++) {
                HealthBean.PictureEntity bean = pictures1.get(i);
                int x = i;
                yVals1.add(new Entry(Float.parseFloat(bean.getValue()), x));
            }
        }
        LineDataSet set2 = new LineDataSet(yVals1, "");

        //线宽度
        set2.setLineWidth(1.5f);
        set2.setCircleSize(3f);
        // The second line uses the first series' circle colour as its line colour.
        set2.setColor(context.getResources().getColor(colorcircle));
        set2.setCircleColor(context.getResources().getColor(colorcircle1));
        //折线图上不显示数值
        set2.setDrawValues(false);

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(set1); // add the datasets
        if (type == 2)
            sets.add(set2);
        // create a data object with the datasets
        return new LineData(months, sets);
    }

    //设置bar图
    private void setBarStyle(BarChart chart) {
        // Gives bars the same bare style as setChartStyle, adds 20% headroom above the tallest bar
        // on both y axes, and turns bar shadows and touch off.
        chart.setDescription("");
        //不绘制网格背景
        chart.setDrawGridBackground(false);
        //不用显示灰色的背景
        chart.setDrawBarShadow(false);
        chart.setTouchEnabled(false);

        chart.getLegend().setEnabled(false);

        //x轴的比例线
        XAxis xAxis = chart.getXAxis();
        //设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //不显示x轴的线
        xAxis.setDrawAxisLine(false);

        xAxis.setDrawLabels(false);
        //左边的y轴
        YAxis axisLeft = chart.getAxisLeft();
        //y轴显示坐标的数量
        axisLeft.setLabelCount(5, false);
        //展示的最大值的多出其他柱状图20%位置，
        axisLeft.setSpaceTop(20f);
        //设置y轴上的坐标线
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(false);

        //右边的y轴
        YAxis axisRight = chart.getAxisRight();
        axisRight.setLabelCount(5, false);
        //展示的最大值的多出其他柱状图20%位置，
        axisRight.setSpaceTop(20f);
        //设置y轴上的坐标线
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawLabels(false);
    }

    /**
     * Builds bar data over seven empty x labels from getMonths(null), with heights from
     * Math.random, so every call yields new bars; any type other than 1 or 2 returns null.
     */
    private BarData generateDataBar(int type) {
        BarData data = null;
        ArrayList<String> months = getMonths(null);
        if (type == 1) {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < months.size(); i++) {
                // Math.random() * 70 lies in [0, 70), so the int cast gives 0–69 and adding 10
                // gives whole numbers from 10 to 79.
                entries.add(new BarEntry((int) (Math.random() * 70) + 10, i));
            }
            BarDataSet set = new BarDataSet(entries, "");
            set.setBarSpacePercent(70f);
            set.setColor(context.getResources().getColor(R.color.canqianyuan));
            set.setHighLightAlpha(255);
            set.setDrawValues(false);
            data = new BarData(months, set);
        } else if (type == 2) {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
            for (int i = 0; i < months.size(); i++) {
                // Each height lies from 3 up to, but not including, 33; the two series are drawn
                // side by side in groups.
                entries.add(new BarEntry((float) (Math.random() * 30) + 3, i));
            }
            for (int i = 0; i < months.size(); i++) {
                entries1.add(new BarEntry((float) (Math.random() * 30) + 3, i));
            }
            BarDataSet set = new BarDataSet(entries, "");
            set.setColor(context.getResources().getColor(R.color.lightyellow));
            set.setHighLightAlpha(255);
            set.setDrawValues(false);

            BarDataSet set1 = new BarDataSet(entries1, "");
            set1.setColor(context.getResources().getColor(R.color.shuzhangyuan));
            set1.setHighLightAlpha(255);
            set1.setDrawValues(false);

            ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
            dataSets.add(set);
            dataSets.add(set1);
            data = new BarData(months, dataSets);
            data.setGroupSpace(80f);
        }

        return data;
    }

    /**
     * Returns one empty label per entry so that the labels match the point count; null gives seven
     * labels and an empty list gives none.
     */
    private ArrayList<String> getMonths(List<HealthBean.PictureEntity> pictures) {

        ArrayList<String> m = new ArrayList<String>();

        if (pictures != null) {
            for (HealthBean.PictureEntity bean : pictures) {
                m.add("");
            }
        } else {
            m.add("");
            m.add("");
            m.add("");
            m.add("");
            m.add("");
            m.add("");
            m.add("");
        }

        return m;
    }

}
