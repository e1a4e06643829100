/*
 * Shows one year of health readings as an average plus a bar per month. onCreate reads a
 * HealthInfoYearDbModel and a type code from the arguments. onCreateView then inflates the layout,
 * and initView binds the views, styles the header and chart for the type through BarChartUtil, and
 * calls initData. initData averages the yearly high and low values into the header text, and
 * setBarChart plots each month's entry. Because onCreate sets mHealthModel and mType before any
 * view code reads them, the arguments must be set before the fragment is attached.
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
import com.library.secretary.entity.health.BaseYearHealthDbModel;
import com.library.secretary.entity.health.HealthInfoYearDbModel;
import com.library.secretary.utils.BarChartUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 每月数据
 */

public class EveryYearDataFragment extends Fragment {

    private static final String TAG =EveryYearDataFragment.class.getSimpleName();

    private View view;
    private HealthInfoYearDbModel mHealthModel;
    private int mType;
    private ImageView mDataIcon;
    private TextView mDataType;
    private TextView mDataValue;
    private TextView mUint;
    private TextView mTime;
    private BarChart mBarChart;
    /**
     * Running sums of high and low over yearList; initData resets them, then adds to them.
     */
    private double totalValue = 0;
    private double totalValue1 = 0;
    private double avgYearValue;
    private double avgYearValue1;
    /**
     * Twelve x-axis labels; label index k is month k+1, matching the month-1 x index used for each
     * bar entry.
     */
    private String[] mYear={"1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月"};
    private List<BaseYearHealthDbModel> mYearList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (null != arguments) {
            mHealthModel = (HealthInfoYearDbModel) arguments.get("KEY_HEALTH_YEAR_DB_MODEL");
            // The boxed Integer is unboxed here, so a missing type key would throw
            // NullPointerException rather than default to 0.
            mType = (Integer) arguments.get("KEY_HEALTH_TYPE");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the day-page layout; inflating with a null parent means the root's layout_
        // attributes are not applied.
        view = inflater.inflate(R.layout.fragment_every_day_data,null);
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initView(){
        mDataIcon = (ImageView) view.findViewById(R.id.data_icon_iv);
        mDataType = (TextView) view.findViewById(R.id.data_type_tv);
        mDataValue = (TextView) view.findViewById(R.id.health_data_value_tv);
        mUint = (TextView) view.findViewById(R.id.health_data_value_unit_tv);
        mTime = (TextView) view.findViewById(R.id.health_data_value_time_tv);

        // The type code picks the icon, title text and unit shown above the chart.
        BarChartUtil.updateIconAndTextByType(mDataIcon,mDataType,mUint,mType);
        mBarChart = (BarChart) view.findViewById(R.id.barchart);
        BarChartUtil.initBarChar(getActivity(), mBarChart, mType);
        initData();
    }

    public void initData(){
        if(null != mHealthModel){
            mYearList = mHealthModel.yearList;
            if (mYearList != null && mYearList.size() > 0) {
                // Locale.US fixes the decimal separator to a dot, so the formatted text can be
                // parsed back by Double.parseDouble below; a comma locale would make that parse
                // fail.
                DecimalFormat df = new DecimalFormat("######0.0", new DecimalFormatSymbols(Locale.US));//保留一位小数
                totalValue = 0;
                totalValue1 = 0;
                for (int i = 0; i < mYearList.size(); i++) {
                    BaseYearHealthDbModel infoDbModel = mYearList.get(i);
                    if (null != infoDbModel) {
                        // high is parsed without a check, so a null or non-numeric value throws
                        // and stops the whole view setup; low is skipped when empty.
                        totalValue += Double.parseDouble(infoDbModel.high);
                        if (!TextUtils.isEmpty(infoDbModel.low)) {
                            totalValue1 += Double.parseDouble(infoDbModel.low);
                        }
                    }
                }
                // The divisor is the full list size, so null entries and entries with empty low
                // still count; e.g. highs 120, 125, 120 sum to 365 and average 121.666...,
                // formatted to "121.7" and parsed back as 121.7.
                avgYearValue = totalValue/mYearList.size();
                avgYearValue1 = totalValue1/mYearList.size();
                avgYearValue =  Double.parseDouble(df.format(avgYearValue));
                avgYearValue1 =  Double.parseDouble(df.format(avgYearValue1));
                BarChartUtil.setDataValueByType(mDataValue, mType, avgYearValue,avgYearValue1);
            }
            // Set even when the year list is empty, giving the year followed by the averaged-year
            // suffix.
            mTime.setText(mHealthModel.year + "年" +"(平均)");
            setBarChart();
        }
    }
    private void setBarChart(){

        String[] xValuesText = BarChartUtil.getValueTextByType(mType);

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < mYear.length; i++) {
            xVals.add(mYear[i%12]);
        }
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals1=new ArrayList<BarEntry>();
        if (mYearList != null && mYearList.size() > 0) {
            Log.d(TAG,"mWeekList.size()"+mYearList.size());
            for (int i = 0; i < mYearList.size(); i++) {
                // For types 3 and -1, high and low are both required and truncated toward zero
                // through an int cast, e.g. "120.8" becomes 120 and then 120f; other types keep
                // decimals and add a low bar only when low is present.
                if(mType == 3 || mType==-1){
                    double high = Double.parseDouble(mYearList.get(i).high);
                    double low = Double.parseDouble(mYearList.get(i).low);
                    // The x index is month minus one, so a month 1 entry lands under the first
                    // label.
                    BarEntry entry = new BarEntry(Float.parseFloat((int)high+""), mYearList.get(i).month-1);
                    float f = Float.parseFloat((int)low+"");
                    BarEntry entry1 = new BarEntry(f, mYearList.get(i).month-1);
                    yVals.add(entry);
                    yVals1.add(entry1);
                }else {
                    BarEntry entry = new BarEntry(Float.parseFloat(mYearList.get(i).high), mYearList.get(i).month-1);
                    yVals.add(entry);
                    if(!TextUtils.isEmpty(mYearList.get(i).low)){
                        float f = Float.parseFloat(mYearList.get(i).low);
                        BarEntry entry1 = new BarEntry(f, mYearList.get(i).month-1);
                        yVals1.add(entry1);
                    }
                }
            }
        }

        // set1 carries the low values and set2 the high values, each labelled by the type's text
        // pair and given its own colour.
        BarDataSet set1 = new BarDataSet(yVals1,xValuesText[0]);
        BarChartUtil.setValueFormatterByType(set1, mType);
        set1.setColor(getResources().getColor(R.color.logintoptextcolor));
        BarDataSet set2 = new BarDataSet(yVals,xValuesText[1]);
        BarChartUtil.setValueFormatterByType(set2, mType);
        set2.setColor(getResources().getColor(R.color.color_bar_value1));

        List<BarDataSet> barDataSets = new ArrayList<>();

        // Only type 3 shows both series, low first; every other type, including -1, shows only the
        // high series even though lows were collected.
        if(3==mType){
            barDataSets.add(set1);
            barDataSets.add(set2);
        }else {
            barDataSets.add(set2);
        }

        BarData data = new BarData(xVals, barDataSets);

        mBarChart.setData(data);
        // Bars grow vertically over a 3000 ms animation.
        mBarChart.animateY(3000);
    }
}
