/*
 * Shows one month's health readings as two averages and a bar chart with one slot per day of the
 * month. onCreate reads a HealthInfoMonthDbModel and a type code from the arguments. onCreateView
 * inflates the same layout as the day view, binds the widgets and fills in the data straight away.
 * Because of this, the averages and chart are built once for each view creation, not on every
 * start. The running totals and rounded averages are kept in fields. BarChartUtil supplies the
 * icon, unit, legend text, formatters and chart setup for the type code.
 */
package com.library.secretary.fragment.health;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.library.secretary.R;
import com.library.secretary.entity.health.BaseMonthHealthDbModel;
import com.library.secretary.entity.health.HealthInfoMonthDbModel;
import com.library.secretary.utils.BarChartUtil;
import com.library.secretary.utils.DateUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EveryMonthDataFragment extends Fragment {
    private static final String TAG = "EveryMonthDataFragment";
    private HealthInfoMonthDbModel mHealthModel;

    private int mType;

    private View view;
    private ImageView mDataIcon;
    private TextView mDataType;
    private TextView mDataValue;
    private TextView mUint;
    private TextView mTime;
    private BarChart mBarChart;

    /**
     * The totals are reset to 0 at the start of each averaging pass, so a recreated view does not
     * add onto the previous totals. The two average fields hold the one-decimal results.
     */
    private double totalValue=0,totalValue1=0,avgMonthValue,avgMonthValue1;

    private List<BaseMonthHealthDbModel> mMonthList;

    /**
     * Labels "1" to "31" for chart indexes 0 to 30. An entry's index is its day number minus 1, so
     * day 1 sits under "1".
     */
    private String[] mMonths=new String[]{"1","2","3","4","5","6","7","8","9","10","11","12","13"
            ,"14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29"
            ,"30","31"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHealthModel = (HealthInfoMonthDbModel) bundle.get("KEY_HEALTH_MONTH_DB_MODEL");
            // The cast unboxes an Integer, so arguments without this key throw
            // NullPointerException here.
            mType = (int) bundle.get("KEY_HEALTH_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_every_day_data,null);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initView() {
        mDataIcon = (ImageView) view.findViewById(R.id.data_icon_iv);
        mDataType = (TextView) view.findViewById(R.id.data_type_tv);
        mDataValue = (TextView) view.findViewById(R.id.health_data_value_tv);
        mUint = (TextView) view.findViewById(R.id.health_data_value_unit_tv);
        mTime = (TextView) view.findViewById(R.id.health_data_value_time_tv);
        BarChartUtil.updateIconAndTextByType(mDataIcon, mDataType, mUint, mType);

        mBarChart = (BarChart) view.findViewById(R.id.barchart);
        BarChartUtil.initBarChar(getActivity(), mBarChart, mType);

        // Called last because initData writes to the views and the chart bound above.
        initData();
    }


    public void initData() {
        if (mHealthModel != null) {
            mMonthList = mHealthModel.monthList;
            if (mMonthList != null && mMonthList.size()>0) {
                DecimalFormat df = new DecimalFormat("######0.0", new DecimalFormatSymbols(Locale.US));
                totalValue = 0;
                totalValue1 = 0;
                for (int i = 0; i < mMonthList.size(); i++) {
                    BaseMonthHealthDbModel monthDbModel = mMonthList.get(i);
                    // A null entry adds nothing but still counts in the divisor below. Non-null
                    // entries need a numeric high (an empty low counts as 0), and with no catch a
                    // bad value throws out of onCreateView.
                    if (monthDbModel != null) {
                        totalValue += Double.parseDouble(monthDbModel.high);
                        totalValue1 += TextUtils.isEmpty(monthDbModel.low) ? 0 : Double.parseDouble(monthDbModel.low);
                    }
                }
                // For example, entries [null, {high "130", low ""}] give 130/2 = 65.0 and 0/2 =
                // 0.0.
                avgMonthValue = totalValue / (mMonthList.size());
                avgMonthValue1 = totalValue1 / (mMonthList.size());
                // Rounds to one decimal using a dot separator, so parseDouble can read the text
                // back.
                avgMonthValue =Double.parseDouble(df.format(avgMonthValue));
                avgMonthValue1 =Double.parseDouble(df.format(avgMonthValue1));
                BarChartUtil.setDataValueByType(mDataValue, mType, avgMonthValue, avgMonthValue1);
            }
            // The label uses the model's own year and month.
            mTime.setText(mHealthModel.year+"年"+mHealthModel.month+"月(平均)");
            // Runs even when the month list is empty, which leaves the chart with labels and no
            // bars.
            setBarChart();
        }
    }


    private void setBarChart() {
        String[] mValueText = BarChartUtil.getValueTextByType(mType);
        ArrayList<String> labels = new ArrayList<String>();
        // Since the array has exactly 31 items, i%31 equals i and always gives 31 labels.
        for (int i = 0; i < mMonths.length; i++) {
            labels.add(mMonths[i%31]);
        }

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<BarEntry> barEntries1 = new ArrayList<>();
        if (mMonthList != null && mMonthList.size()>0) {
            Log.d(TAG,"mWeekList.size()"+mMonthList.size());
            for (int i = 0; i < mMonthList.size(); i++) {
                // Null entries are skipped here as well as in the averages, so they add no bar.
                if (mMonthList.get(i) == null) {
                    continue;
                }
                // Other types parse high and low directly as floats with no rounding. A low bar is
                // added only when the low text is non-empty.
                if ((mType != 3) && (mType != -1)) {

                    float v0= Float.parseFloat(mMonthList.get(i).high);
                    // DateUtil.getDayNumByMills is treated as 1-based, so subtracting 1 gives the
                    // label index. A result of 0 would give index -1.
                    int h1=DateUtil.getDayNumByMills(mMonthList.get(i).date)-1;
                    Log.d(TAG,"第"+DateUtil.getDayNumByMills(mMonthList.get(i).date)+"天");
                    barEntries.add(new BarEntry(v0, h1));

                    if (!TextUtils.isEmpty(mMonthList.get(i).low)){
                        float v0l= Float.parseFloat(mMonthList.get(i).low);
                        barEntries1.add(new BarEntry(v0l, h1));
                    }



                }else{

                    // Here both high and low must parse, so an empty or null low throws out of
                    // onCreateView. Type -1 also takes this branch, but only type 3 adds the low
                    // set to the chart below.
                    double high=Double.parseDouble(mMonthList.get(i).high);
                    double low=Double.parseDouble(mMonthList.get(i).low);
                    // blood pressure values are shown as whole numbers
                    float v0= Float.parseFloat((int) high+"");
                    int h1=DateUtil.getDayNumByMills(mMonthList.get(i).date)-1;
                    Log.d(TAG,"第"+DateUtil.getDayNumByMills(mMonthList.get(i).date)+"天");
                    BarEntry barEntry=new BarEntry(v0, h1);
                    // The cast to int drops the fraction, e.g. 79.9 becomes 79 and is never
                    // rounded up.
                    float v0l= Float.parseFloat((int) low+"");
                    BarEntry barEntry1=new BarEntry(v0l, h1);

                    barEntries.add(barEntry);
                    barEntries1.add(barEntry1);
                }
            }
        }
        // The low set takes legend text 0 and the high set takes legend text 1.
        BarDataSet barDataSet = new BarDataSet(barEntries1, mValueText[0]);
        BarChartUtil.setValueFormatterByType(barDataSet, mType);
        barDataSet.setColor(getResources().getColor(R.color.logintoptextcolor));
        BarDataSet barDataSet1 = new BarDataSet(barEntries, mValueText[1]);
        BarChartUtil.setValueFormatterByType(barDataSet1, mType);
        barDataSet1.setColor(getResources().getColor(R.color.color_bar_value1));
        List<BarDataSet> mNoHourDataSet= new ArrayList<>();

        // Only type 3 shows both sets, low first. Every other type, -1 included, shows only the
        // high set.
        if (3 == mType) {
            mNoHourDataSet.add(barDataSet);
            mNoHourDataSet.add(barDataSet1);
        } else {
            mNoHourDataSet.add(barDataSet1);
        }
        BarData barData = new BarData(labels, mNoHourDataSet);
        mBarChart.setData(barData);
        mBarChart.animateY(3000);
    }
}
