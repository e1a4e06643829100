/*
 * Shows one day's health readings as two averages and a bar chart of the readings by hour.
 * onCreate reads a HealthInfoDbModel and a type code from the arguments, onCreateView inflates the
 * layout and binds the widgets, and onStart fills in the data. Because the data step runs in
 * onStart, the averages, time label and chart are rebuilt and re-animated each time the fragment
 * starts. The type code is passed to every BarChartUtil call and picks the icon, unit, legend
 * text, value formatting and chart setup. It also decides whether the chart shows one bar set or
 * two.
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
import com.library.secretary.activity.health.BloodPressureDetailsActivity;
import com.library.secretary.entity.health.BaseHealthDbModel;
import com.library.secretary.entity.health.HealthInfoDbModel;
import com.library.secretary.utils.BarChartUtil;
import com.library.secretary.utils.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EveryDayDataFragment extends Fragment {
    /**
     * Set in onCreate by casting the host, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private BloodPressureDetailsActivity activity;

    private static final String TAG = "EveryDayDataFragment";
    private HealthInfoDbModel mHealthModel;
    private List<BaseHealthDbModel> mHealthList;
    private int mType;

    private View view;
    private ImageView mDataIcon;
    private TextView mDataType;
    private TextView mDataValue;
    private TextView mUint;
    private TextView mTime;
    private BarChart mBarChart;





    /**
     * Hour labels for chart indexes 0 to 23; setBarCharData reads them with i%24, so a count above
     * 24 wraps back to "0".
     */
    private String[] mHours=new String[]{"0","1","2","3","4","5","6","7"
            ,"8","9","10","11","12","13","14","15","16","17","18","19"
            ,"20","21","22","23"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BloodPressureDetailsActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHealthModel = (HealthInfoDbModel) bundle.get("KEY_HEALTH_DB_MODEL");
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

    @Override
    public void onStart() {
        super.onStart();
            // Runs after onCreateView has bound the views and set up the chart, which initData and
            // setBarCharData both use.
            initData();
    }

    public void initView() {
        mDataIcon = (ImageView) view.findViewById(R.id.data_icon_iv);
        mDataType = (TextView) view.findViewById(R.id.data_type_tv);
        mDataValue = (TextView) view.findViewById(R.id.health_data_value_tv);
        mUint = (TextView) view.findViewById(R.id.health_data_value_unit_tv);
        mTime = (TextView) view.findViewById(R.id.health_data_value_time_tv);
        // Icon, label and unit are set from the type code before any data arrives, so they show
        // even when the model is null.
        BarChartUtil.updateIconAndTextByType(mDataIcon, mDataType, mUint, mType);

        mBarChart=(BarChart)view.findViewById(R.id.barchart);
        BarChartUtil.initBarChar(getActivity(),mBarChart,mType);

    }

    /**
     * A null model leaves the view as initView set it. An empty or null reading list skips the
     * averages, but the time label and an empty 24-slot chart are still set.
     */
    public void initData() {
        if (mHealthModel != null) {
            long mDayToMills = mHealthModel.date;//传递当天时间戳
            mHealthList = mHealthModel.mHealthList;
            if (mHealthList != null && mHealthList.size()>0) {
                double totalValue = 0;
                double totalValue1 = 0;
                double avgValue = 0;
                double avgValue1 = 0;
                DecimalFormat df = new DecimalFormat("######0.0", new DecimalFormatSymbols(Locale.US));
                for (int i = 0; i < mHealthList.size(); i++) {
                    // A bad high skips that reading's low too, because the exception comes first.
                    // A bad low still keeps the high, and the reading still counts in the divisor.
                    // For example, highs "120","abc" with lows "80","70" give 120/2 = 60.0 and
                    // 80/2 = 40.0. A null high throws NullPointerException, which this catch does
                    // not handle.
                    try {
                        totalValue+=Double.parseDouble(mHealthList.get(i).high);
                        totalValue1+=Double.parseDouble(mHealthList.get(i).low);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                avgValue = totalValue / (mHealthList.size());
                avgValue1 = totalValue1 / (mHealthList.size());
                // Rounds to one decimal, e.g. 118.333 becomes "118.3". The US symbols keep the
                // decimal point a dot, which parseDouble needs to read the text back.
                avgValue =Double.parseDouble(df.format(avgValue));
                avgValue1 =Double.parseDouble(df.format(avgValue1));
                BarChartUtil.setDataValueByType(mDataValue,mType,avgValue,avgValue1);
            }
            mTime.setText(DateUtil.getTimes(mDayToMills)+"(平均)");
            //barchar
            setBarCharData(24);
        }
    }

    /**
     * Builds high entries in barEntries and low entries in barEntries1, each placed at the
     * reading's hour field as its x index. Unlike the averaging loop, a null or non-numeric high
     * throws out of onStart here.
     */
    private void setBarCharData(int count) {
        String[] mValueText = BarChartUtil.getValueTextByType(mType);
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            labels.add(mHours[i%24]);
        }

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<BarEntry> barEntries1 = new ArrayList<>();
        if (mHealthList != null && mHealthList.size()>0) {
            Log.d(TAG,"mHealthList.size()"+mHealthList.size());
            for (int i = 0; i < mHealthList.size(); i++) {
                // Both branches add the same entries and differ only in order. A low is added only
                // when its text is non-empty, so the low set can have fewer bars than the high
                // set.
                if ((mType == 3) || (mType == -1)) {
                      // Rounds half up to one decimal before converting to float, e.g. "72.25"
                      // becomes 72.3.
                      BigDecimal high = new BigDecimal(mHealthList.get(i).high).setScale(1, BigDecimal.ROUND_HALF_UP);
                      int h1=mHealthList.get(i).hour;
                      if (!TextUtils.isEmpty(mHealthList.get(i).low)){

                          BigDecimal low = new BigDecimal(mHealthList.get(i).low).setScale(1, BigDecimal.ROUND_HALF_UP);
                          float v0l= Float.parseFloat(low.toString());
                          barEntries1.add(new BarEntry(v0l, h1));
                      }
                    float v0= Float.parseFloat(high.toString());
                //第几小时, 高压值
                    Log.d(TAG,"hour = " +h1);
                    barEntries.add(new BarEntry(v0, h1));

                } else {

                      BigDecimal high = new BigDecimal(mHealthList.get(i).high).setScale(1, BigDecimal.ROUND_HALF_UP);
                        float v0= Float.parseFloat(high.toString());
                        int h1= mHealthList.get(i).hour;
                        Log.d(TAG,"hour = " +h1);
                        barEntries.add(new BarEntry(v0,h1));
                        if (!TextUtils.isEmpty(mHealthList.get(i).low)){
                            BigDecimal  low = new BigDecimal(mHealthList.get(i).low).setScale(1, BigDecimal.ROUND_HALF_UP);
                            float v0l= Float.parseFloat(low.toString());
                            barEntries1.add(new BarEntry(v0l, h1));
                        }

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
        // The 24 labels fix the x axis, so an hour field outside 0 to 23 has no label slot.
        BarData barData = new BarData(labels, mNoHourDataSet);
        mBarChart.setData(barData);
        mBarChart.animateY(3000);
    }

}
