/*
 * Shows one week's health readings as two averages and a bar chart with one slot per weekday.
 * onCreate reads a HealthInfoWeekDbModel and a type code from the arguments. onCreateView inflates
 * the week layout, binds the widgets and fills in the data straight away. Each record's x index
 * comes from DateUtil.getWeekByMills on its date, minus 1, and points into seven labels that start
 * with Sunday. BarChartUtil supplies the icon, unit, legend text, formatters and chart setup for
 * the type code.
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
import com.library.secretary.entity.health.BaseWeekHealthDbModel;
import com.library.secretary.entity.health.HealthInfoWeekDbModel;
import com.library.secretary.utils.BarChartUtil;
import com.library.secretary.utils.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EveryWeekDataFragment extends Fragment {
    private static final String TAG = "EveryWeekDataFragment";
    private HealthInfoWeekDbModel mHealthModel;
    private List<BaseWeekHealthDbModel> mWeekList;
    private int mType;

    private View view;
    private ImageView mDataIcon;
    private TextView mDataType;
    private TextView mDataValue;
    private TextView mUint;
    private TextView mTime;
    private BarChart mBarChart;

    /**
     * Seven weekday labels with Sunday at index 0. setBarChart reads them with i%7, which stays
     * within range here.
     */
    private String[] mWeeks=new String[]{"周日","周一","周二","周三","周四","周五","周六"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHealthModel = (HealthInfoWeekDbModel) bundle.get("KEY_HEALTH_WEEK_DB_MODEL");
            // The cast unboxes an Integer, so arguments without this key throw
            // NullPointerException here.
            mType = (int) bundle.get("KEY_HEALTH_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_every_week_data, null);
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

    /**
     * A null model leaves only what initView set. An empty list skips the averages but still sets
     * the label and an empty seven-slot chart.
     */
    public void initData() {

        if (mHealthModel != null) {
            // The US symbols keep a dot separator, so the one-decimal text can be parsed back by
            // parseDouble.
            DecimalFormat df = new DecimalFormat("######0.0", new DecimalFormatSymbols(Locale.US));
            mWeekList = mHealthModel.weekList;
            if (mWeekList != null && mWeekList.size()>0) {
                double totalValue=0,totalValue1=0;
                double avgValue=0,avgValue1=0;
                // Every record needs a numeric high; an empty low counts as 0. A null or
                // non-numeric high throws, since nothing catches it.
                for (int i = 0; i < mWeekList.size(); i++) {
                     totalValue += Double.parseDouble(mWeekList.get(i).high);
                     totalValue1 += TextUtils.isEmpty(mWeekList.get(i).low) ? 0 : Double.parseDouble(mWeekList.get(i).low);
                }
                Log.d(TAG,"totalValue:"+totalValue+"  totalValue1;"+totalValue1);
                // Each average divides by the full record count. For example, highs 120, 130 and
                // 125 give 375/3 = 125.0.
                avgValue = totalValue / (mWeekList.size());
                avgValue1 = totalValue1 / (mWeekList.size());
                avgValue =Double.parseDouble(df.format(avgValue));
                avgValue1 =Double.parseDouble(df.format(avgValue1));
                BarChartUtil.setDataValueByType(mDataValue, mType, avgValue, avgValue1);
            }
           // The label is built from the model's year and week fields, not from the records'
           // dates.
           mTime.setText(mHealthModel.year+"年第"+mHealthModel.week+"周(平均)");

            setBarChart();
        }
    }


    /**
     * Builds high entries in barEntries and low entries in barEntries1 at each record's weekday
     * index. Null records are not skipped here, so one would throw.
     */
    private void setBarChart() {
        String[] mValueText = BarChartUtil.getValueTextByType(mType);
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < mWeeks.length; i++) {
            labels.add(mWeeks[i%7]);
        }

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<BarEntry> barEntries1 = new ArrayList<>();
        if (mWeekList != null && mWeekList.size()>0) {
            Log.d(TAG,"mWeekList.size()"+mWeekList.size());
            for (int i = 0; i < mWeekList.size(); i++) {
                // Other types round both values half up to one decimal, e.g. "36.55" becomes 36.6.
                // A low bar is added only when the low text is non-empty.
                if ((mType != 3) && (mType != -1)) {

                    BigDecimal high = new BigDecimal(mWeekList.get(i).high).setScale(1, BigDecimal.ROUND_HALF_UP);
                    float v0= Float.parseFloat(high.toString());
                    // DateUtil.getWeekByMills is treated as 1-based, so subtracting 1 gives the
                    // label index, with 0 meaning Sunday.
                    int h1=DateUtil.getWeekByMills(mWeekList.get(i).date) - 1;
                    barEntries.add(new BarEntry(v0, h1));

                    if (!TextUtils.isEmpty(mWeekList.get(i).low)){
                        BigDecimal low = new BigDecimal(mWeekList.get(i).low).setScale(1, BigDecimal.ROUND_HALF_UP);
                        float v0l= Float.parseFloat(low.toString());
                        barEntries1.add(new BarEntry(v0l, h1));
                    }

                }else{

                    // Here the low must parse too; new BigDecimal throws NumberFormatException on
                    // empty text. Type -1 also takes this branch, but only type 3 shows the low
                    // set.
                    BigDecimal high = new BigDecimal(mWeekList.get(i).high).setScale(1, BigDecimal.ROUND_HALF_UP);
                    BigDecimal  low = new BigDecimal(mWeekList.get(i).low).setScale(1, BigDecimal.ROUND_HALF_UP);
                    float v0= Float.parseFloat(high.toString());
                    int h1=DateUtil.getWeekByMills(mWeekList.get(i).date) - 1;
                    BarEntry barEntry=new BarEntry(v0, h1);
                    float v0l= Float.parseFloat(low.toString());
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
        // Setting new data replaces the previous chart data, then the bars animate upward over
        // 3000 ms.
        mBarChart.animateY(3000);
    }
}
