/*
 * Shows one member's sleep report for a chosen date. Once the view exists and the fragment is
 * visible, lazyLoad issues a single GET with the member key and date taken from the hosting
 * SleepTestingActivity. The parsed SleepBean is held in sBean, and all later display steps read
 * it. initData fills the text summaries, adds a heart-rate line graph built by addView and
 * getGraphView, and turns the per-slot quality index into mHealthList and the stage-width strips.
 * setBarCharData then draws mHealthList as coloured bars, and a state of 0 shows only the no-data
 * layout.
 */
package com.library.secretary.fragment.sleep;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.GraphViewStyle;
import com.jjoe64.graphview.LineGraphView;
import com.library.secretary.R;
import com.library.secretary.activity.health.SleepTestingActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.SleepBean;
import com.library.secretary.entity.SleepModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.BarChartUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.SleepDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SleepFragment extends BaseFragment{
    private SleepTestingActivity activity;
    private View view;
    private TextView textView_fen,textView_xl,textView_cs,tv_xinglaiTime,tv_qianshuiTime,tv_shenshuiTime;
    private BarChart mBarChart;
    private RelativeLayout rl_zanwu,rl_btn_lc;
    private LinearLayout layout_2,ll_xing,ll_qian,ll_shen;

    private String TAG = SleepFragment.class.getSimpleName();
    /**
     * Set only after initView has bound every widget, so lazyLoad cannot touch views that are
     * still null.
     */
    private boolean isPrepared;
    /**
     * Once true, lazyLoad returns at once, so the report is requested at most once per fragment
     * instance.
     */
    private boolean mHasLoadedOnce;

    /**
     * Filled by initData with one model per non-zero quality slot and read by setBarCharData;
     * entries are appended, never cleared.
     */
    private List<SleepModel> mHealthList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same hierarchy without
        // binding or loading again.
        if(view == null){
            view = inflater.inflate(R.layout.activity_sleep_testing,null);
            activity =(SleepTestingActivity) getActivity();

            initView(view);
            // Must be set before lazyLoad, whose first check returns early while this flag is
            // false.
            isPrepared = true;
            lazyLoad();
        }

        return view;
    }
    /**
     * Stays null until a successful response is parsed; the leave-bed click handler depends on
     * that.
     */
    private SleepBean sBean;
    private void sleepQuality(){
        HashMap<String, String> params = new HashMap<>();
        params.put("pkMember",activity.getPkMember());
        params.put("dateStr",activity.getDate());
        android.util.Log.d(TAG, activity.getDate());
        IResponseParser mPageListener = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                android.util.Log.d(TAG, result);
                try{
                    Gson gson = JsonUtils.getGson();
                    Type listType = new TypeToken<SleepBean>() {
                    }.getType();
                    sBean = gson.fromJson(result, listType);
                    // State 0 means the server has no record for the date, so only the placeholder
                    // is shown and initData is skipped.
                    if(sBean.getState() == 0){
                        //无数据
                        rl_zanwu.setVisibility(View.VISIBLE);
                    }else{
                        rl_zanwu.setVisibility(View.GONE);
                        initData();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        };

        RequestManager mRequestManager = new RequestManager();
        mRequestManager.requestXutils(getActivity(), BaseConfig.SLEEPQUALITY(), params,
                HttpRequest.HttpMethod.GET, mPageListener);
    }

    private void initData(){
        textView_fen.setText(sBean.getData().getGrade()+"");
        textView_xl.setText(sBean.getData().getHeartbeatRate()+"");
        // A missing leave-bed list is shown as a count of 0 rather than read.
        if(sBean.getData().getLeaveBed()!=null){
            textView_cs.setText(sBean.getData().getLeaveBed().size()+"");
        }else{
            textView_cs.setText(0+"");
        }

        // Each total is divided by 60 before the minutes suffix is added.
        tv_xinglaiTime.setText("醒来\n"+(sBean.getData().getTotalWakeTime()/60)+"分钟");
        tv_qianshuiTime.setText("浅度睡眠\n"+(sBean.getData().getTotalLightSleepTime()/60)+"分钟");
        tv_shenshuiTime.setText("深度睡眠\n"+(sBean.getData().getTotalDeepSleepTime()/60)+"分钟");

        // Appends the heart-rate line graph to the graph container.
        layout_2.addView(addView());

        // 柱形图
        BarChartUtil.initBarChar(getActivity(),mBarChart,5);

        // lc, qian and shen count slots of value 1, 2 and 3; sum counts every non-zero slot.
        int lc=0,qian=0,shen=0,sum = 0;
        for(int i=0;i<sBean.getData().getSleepQualityIndex().size();i++){
            // Zero slots are skipped, but the loop index is kept as hour so each bar stays at its
            // own slot; for example [0,2,3] yields entries at hours 1 and 2.
            if(sBean.getData().getSleepQualityIndex().get(i)!=0){
                SleepModel sModel = new SleepModel();
                sModel.high= sBean.getData().getSleepQualityIndex().get(i);
                sModel.hour = i;
                sModel.type = sBean.getData().getSleepQualityIndex().get(i);
                mHealthList.add(sModel);
                // A non-zero value outside 1 to 3 still raises sum but no stage count, so the
                // three strips then cover less than the full width.
                sum++;
                if(sBean.getData().getSleepQualityIndex().get(i)==1){
                    lc++;
                }else if(sBean.getData().getSleepQualityIndex().get(i)==2){
                    qian++;
                }else if(sBean.getData().getSleepQualityIndex().get(i)==3){
                    shen++;
                }
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
       getActivity(). getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // Guards the divisions below against a day with no non-zero slots. Each share is whole
        // tenths rounded down: with lc=3, shen=5, qian=2 and sum=10 on a 1080-pixel screen, the
        // widths are 324, 540 and 216 pixels.
        if(sum > 0){
            int xing_a = (lc*10/sum);
            int shen_a = (shen*10/sum);
            int qian_a = (qian*10/sum);
            // Each stage strip is 24 pixels high and its width is proportional to the stage's
            // share.
            ll_xing.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/10*xing_a,24));
            ll_shen.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/10*shen_a,24));
            ll_qian.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/10*qian_a,24));
            android.util.Log.d(TAG, "============="+sum+" "+lc*10/sum+" "+shen*10/sum+" "+qian*10/sum);
        }

        setBarCharData();
    }

    private void initView(View v){
        rl_zanwu = (RelativeLayout) v.findViewById(R.id.rl_zanwu);
        mBarChart = (BarChart) v.findViewById(R.id.barchart1);
        textView_fen = (TextView)v.findViewById(R.id.textView_fen);
        textView_xl = (TextView)v.findViewById(R.id.textView_xl);
        textView_cs = (TextView)v.findViewById(R.id.textView_cs);
        tv_xinglaiTime = (TextView)v.findViewById(R.id.tv_xinglaiTime);
        tv_qianshuiTime = (TextView)v.findViewById(R.id.tv_qianshuiTime);
        tv_shenshuiTime = (TextView)v.findViewById(R.id.tv_shenshuiTime);
        rl_btn_lc = (RelativeLayout)v.findViewById(R.id.rl_btn_lc);
        ll_xing = (LinearLayout)v.findViewById(R.id.ll_xing);
        ll_shen = (LinearLayout)v.findViewById(R.id.ll_shen);
        ll_qian = (LinearLayout)v.findViewById(R.id.ll_qian);
        layout_2 = (LinearLayout) v.findViewById(R.id.linear_Graph_View);

        // The leave-bed row opens a dialog with the shown count and the raw leave-bed list.
        rl_btn_lc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //离床次数
                    SleepDialog dialog = new SleepDialog(getActivity(), textView_cs.getText().toString(), sBean.getData().getLeaveBed());
                    dialog.show();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        });
    }


    private void setBarCharData(){
        // Only index 1 is used, as an empty data-set label.
        String[] colorNames = new String[] {"",""};
        ArrayList<String> xValues = new ArrayList<String>();
        // One empty x label per slot, zero slots included, so the axis spans the whole index list
        // and bars sit at their hour.
        for (int i = 0; i < sBean.getData().getSleepQualityIndex().size(); i++) {
            xValues.add("");
        }

        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        if(mHealthList!=null && mHealthList.size()>0){
            for (int i = 0; i < mHealthList.size(); i++) {
                float high = mHealthList.get(i).high;
                int hour = mHealthList.get(i).hour;
                // In this chart API the first argument is the bar height (the quality value) and
                // the second is the x index (the slot).
                yValues.add(new BarEntry(high, hour));
            }
        }
        List<BarDataSet> barDataSetList = new ArrayList<BarDataSet>();
        // Each bar gets its own data set so its colour can follow its stage; yValues holds entries
        // in the same order as mHealthList.
        for(int i=0;i<mHealthList.size();i++){
            ArrayList<BarEntry> yValues2 = new ArrayList<>();
            yValues2.add(yValues.get(i));
            BarDataSet barDataSet = new BarDataSet(yValues2, colorNames[1]);
            barDataSet.setBarSpacePercent(sBean.getData().getSleepQualityIndex().size()*-55);
            barDataSet.setDrawValues(false);
            // Types 1, 2 and 3 map to the leave-bed, light and deep colours; any other type keeps
            // the data set's default colour.
            if(mHealthList.get(i).type==1){
                barDataSet.setColor(getResources().getColor(R.color.sleep_lc));
            }else if(mHealthList.get(i).type==2){
                barDataSet.setColor(getResources().getColor(R.color.sleep_qian));
            }else if(mHealthList.get(i).type==3){
                barDataSet.setColor(getResources().getColor(R.color.sleep_shen));
            }
            barDataSetList.add(barDataSet);
        }
        BarData barData = new BarData(xValues,barDataSetList);

        mBarChart.setData(barData);
        // Bars rise over 3000 ms.
        mBarChart.animateY(3000);

        mBarChart.setScaleEnabled(true);
        mBarChart.setDrawGridBackground(false);

        // Both y axes are hidden, so the bars show only relative height against the grid.
        mBarChart.getAxisRight().setDrawAxisLine(false);//右边的线
        mBarChart.getAxisRight().setDrawLabels(false);//右边的值

        mBarChart.getAxisLeft().setDrawAxisLine(false);
        mBarChart.getAxisLeft().setDrawLabels(false);
        mBarChart.getAxisLeft().setGridColor(getResources().getColor(R.color.sleep_color));

        mBarChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.sleep_color));
        mBarChart.getXAxis().setGridColor(getResources().getColor(R.color.sleep_color));

        mBarChart.getLegend().setEnabled(false);
    }



    private GraphView addView(){
        // With n heart-rate points, index 0 reads 0h, n/3 reads 2h, n/3*2 reads 3h and the last
        // reads 4h, all others empty; for n=12 the labels fall at indexes 0, 4, 8 and 11.
        String[] horlabel = new String[sBean.getData().getHeartbeatRates().size()];
        for(int i=0;i<sBean.getData().getHeartbeatRates().size();i++){
            if(i==0){
                horlabel[i]="0h";
            }else if(i ==sBean.getData().getHeartbeatRates().size()-1){
                horlabel[i]="4h";
            }else if(i==(sBean.getData().getHeartbeatRates().size()/3)){
                horlabel[i]="2h";
            }else if(i==sBean.getData().getHeartbeatRates().size()/3*2){
                horlabel[i]="3h";
            }else{
                horlabel[i]= "";
            }
        }

        GraphView mLineGraph = new LineGraphView(
                getActivity()
                , ""

        );
        mLineGraph.setShowLegend(true);

        mLineGraph.setHorizontalLabels(horlabel);
        // The vertical labels are fixed strings, the same whatever the heart-rate values are.
        mLineGraph.setVerticalLabels(new String[]{"", "50", "40", "30", "20",""});
        mLineGraph.setBackgroundColor(Color.rgb(238, 238, 238));
        GraphViewStyle style = new GraphViewStyle(getResources().getColor(R.color.black),getResources().getColor(R.color.black),Color.rgb(238, 238, 238));
        // Text size 20 applies to both label sets.
        style.setTextSize(20);
        mLineGraph.setGraphViewStyle(style);

        mLineGraph.addSeries(getGraphView()); // data
        return mLineGraph;
    }



    private GraphViewSeries getGraphView(){
        GraphView.GraphViewData[] data = new GraphView.GraphViewData[sBean.getData().getHeartbeatRates().size()];
        for(int i = 0; i< sBean.getData().getHeartbeatRates().size(); i++){
            // X values start at 1, so the first reading sits at x=1 while its label is 0h.
            data[i] = new GraphView.GraphViewData(i + 1, sBean.getData().getHeartbeatRates().get(i));
        }

        android.util.Log.d(TAG,data.length+"");
        // The series colour is an ARGB value and the second argument is the line thickness.
        return new GraphViewSeries("心率",new GraphViewSeries.GraphViewSeriesStyle(0xffffd399, 3),data);

    }

    @Override
    protected void lazyLoad() {
        // Loading needs bound views, a visible fragment and no earlier load.
        if(!isPrepared || !isVisible ||mHasLoadedOnce){
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // 加载初始数据
                sleepQuality();
                // Returns true whatever the response, so the load counts as done once the request
                // has been issued.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if( result ) {
                    mHasLoadedOnce= true;
                }
            }

        }.execute();
    }
}
