/*
 * Shows a member's weight history as a line chart and as list rows, each row with a body-mass
 * label. initView reads the member key from the launching intent, wires up the three tab buttons
 * and the list adapter, then calls loadData. Each tab click sets loadType and calls loadData
 * again. loadData sends a GET with the member, the item type and a range picked by loadType;
 * onSuccess parses the reply with Gson and hands it to setData. setData reads loadType when the
 * reply arrives, not when the request was sent, so the row labels follow whichever tab was picked
 * last.
 */
package com.library.secretary.activity.health;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.HealthDetailsAdapter;
import com.library.secretary.entity.HealthBean;
import com.library.secretary.entity.WeightDetailsBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.utils.LineChartUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/****
 * 体重详情界面
 */

public class WeighdetailsActivity extends BaseActivity implements IResponseParser {

    /**
     * Set up once in initView and again in setData before each new data set is attached.
     */
    LineChart chart;
    TextView tvtime;

    LinearLayout linearLayout;
    Button button1;
    Button button2;
    Button button3;
    ListView listView;

    HealthDetailsAdapter adapter;

    /**
     * The selected tab, 0, 1 or 2, written by onClick and read both when building the request
     * range and when labelling rows in setData; it starts at 0, so the first load uses the first
     * tab.
     */
    int loadType = 0;
    /**
     * The member key from the intent, sent as the member parameter of every request.
     */
    int pkMember;

    @Override
    protected void init() {
        // The layout chosen here must hold every id that initView looks up.
        layoutId = R.layout.activity_weighdetails;
    }

    @Override
    protected void initView() {
        // getIntExtra falls back to 0 when the launching intent lacks the "mbmberpk" extra.
        pkMember = getIntent().getIntExtra("mbmberpk", 0);
        setTitle(R.string.weightdetails);

        chart = (LineChart) findViewById(R.id.detailschart);
        // The chart is set up before any data exists; setData repeats this exact call with the
        // same arguments.
        LineChartUtils.setChart(this, true, 40, 60, chart);
        tvtime = (TextView) findViewById(R.id.tvtime);
        linearLayout = (LinearLayout) findViewById(R.id.radiofuwu);
        button1 = (Button) findViewById(R.id.radioButton1);
        button2 = (Button) findViewById(R.id.radioButton2);
        button3 = (Button) findViewById(R.id.radioButton3);

        button1.setText(R.string.benzhou);
        button2.setText(R.string.benyue);
        button3.setText(R.string.year);

        listView = (ListView) findViewById(R.id.listview);
        // The adapter is attached before the first request so that setData can push rows into it
        // as soon as a reply arrives. The second argument is 0 on this screen, and the rows it
        // receives are WeightDetailsBean.
        adapter = new HealthDetailsAdapter(this, 0);
        listView.setAdapter(adapter);
        // The first fetch uses the default tab, with loadType at 0.
        loadData();
    }

    private List<WeightDetailsBean> loadData(int count) {
        List<WeightDetailsBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WeightDetailsBean entity = new WeightDetailsBean();
            entity.setDate("周日");
            entity.setWeight("55");
            entity.setResult("正常");
            list.add(entity);

            WeightDetailsBean entity1 = new WeightDetailsBean();
            entity1.setDate("周六");
            entity1.setWeight("55");
            entity1.setResult("正常");
            list.add(entity1);

            WeightDetailsBean entity2 = new WeightDetailsBean();
            entity2.setDate("周五");
            entity2.setWeight("55");
            entity2.setResult("正常");
            list.add(entity2);

            WeightDetailsBean entity3 = new WeightDetailsBean();
            entity3.setDate("周四");
            entity3.setWeight("55");
            entity3.setResult("正常");
            list.add(entity3);

            WeightDetailsBean entity4 = new WeightDetailsBean();
            entity4.setDate("周三");
            entity4.setWeight("55");
            entity4.setResult("偏胖");
            list.add(entity4);

            WeightDetailsBean entity5 = new WeightDetailsBean();
            entity5.setDate("周二");
            entity5.setWeight("55");
            entity5.setResult("偏瘦");
            list.add(entity5);

            WeightDetailsBean entity6 = new WeightDetailsBean();
            entity6.setDate("周一");
            entity6.setWeight("55");
            entity6.setResult("偏胖");
            list.add(entity6);
        }
        return list;
    }

    @Override
    protected void addListener() {
        // The activity itself is the listener, so all three tabs are routed to onClick.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below react only to the three tab
        // ids, so any other id leaves loadType and the data unchanged.
        super.onClick(v);
        int id = v.getId();
        // Each branch moves the highlight image, gives the chosen button the login_back colour and
        // the other two white, and stores the tab in loadType before reloading, so that loadData
        // sends the matching range.
        if (id == R.id.radioButton1) {
            linearLayout.setBackgroundResource(R.mipmap.table_btn_1);
            button1.setTextColor(getResources().getColor(R.color.login_back));
            button2.setTextColor(getResources().getColor(R.color.white));
            button3.setTextColor(getResources().getColor(R.color.white));
            loadType = 0;
            loadData();
        } else if (id == R.id.radioButton2) {
            linearLayout.setBackgroundResource(R.mipmap.table_btn_2);
            button1.setTextColor(getResources().getColor(R.color.white));
            button2.setTextColor(getResources().getColor(R.color.login_back));
            button3.setTextColor(getResources().getColor(R.color.white));
            loadType = 1;
            loadData();
        } else if (id == R.id.radioButton3) {
            linearLayout.setBackgroundResource(R.mipmap.table_btn_3);
            button1.setTextColor(getResources().getColor(R.color.white));
            button2.setTextColor(getResources().getColor(R.color.white));
            button3.setTextColor(getResources().getColor(R.color.login_back));
            loadType = 2;
            loadData();
        }
    }

    private void loadData() {
        // Every parameter is a string, so the int member key is turned into text by concatenation.
        HashMap<String, String> map = new HashMap<>();
        map.put("member", pkMember + "");
        // The item type is fixed for this screen; the other detail screens send different values
        // to the same endpoint.
        map.put("examDataItem.type", "8");
        // A loadType outside 0 to 2 would send no range parameter at all.
        switch (loadType) {
            case 0:
                map.put("range", "本周");
                break;
            case 1:
                map.put("range", "本月");
                break;
            case 2:
                map.put("range", "本年");
                break;
        }
        // Asks only for the week and value fields, which are the two fields setData reads from
        // each picture entry.
        map.put("fetchProperties", "week,value");
        RequestManager requestManager = new RequestManager();
        // The reply comes back through this activity's onSuccess or onError, because it is passed
        // as the parser.
        requestManager.requestXutils(this, BaseConfig.GETHEALTHNEWDTAILS(), map,
                HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String result) {
        // An empty body is ignored, and the list and chart stay as they were.
        if (!result.equals("")) {
            HealthBean healthBean = JsonUtils.getGson().fromJson(result, HealthBean.class);
            setData(healthBean);
        }
    }

    private void setData(HealthBean result) {
        // Without a picture list nothing changes on screen: no rows are added and the chart is not
        // updated.
        if (result.getPicture() == null) {
            return;
        }
        List<WeightDetailsBean> list1 = new ArrayList<>();
        // Builds one row per picture entry, in the order the server returned them.
        for (int j = 0; j < result.getPicture().size(); j++) {
            HealthBean.PictureEntity pictureEntity = result.getPicture().get(j);
            WeightDetailsBean entity = new WeightDetailsBean();
            // The date label depends on the tab. For loadType 0, a week value from 1 to 7 maps to
            // 周一 through 周日, and any other value leaves the date unset. For 1 the value is
            // followed by 号, and for 2 DateUtil.getMDDate formats it. For example, week 3 on the
            // first tab gives 周三.
            switch (loadType) {
                case 0:
                    switch ((int) pictureEntity.getWeek()) {
                        case 1:
                            entity.setDate("周一");
                            break;
                        case 2:
                            entity.setDate("周二");
                            break;
                        case 3:
                            entity.setDate("周三");
                            break;
                        case 4:
                            entity.setDate("周四");
                            break;
                        case 5:
                            entity.setDate("周五");
                            break;
                        case 6:
                            entity.setDate("周六");
                            break;
                        case 7:
                            entity.setDate("周日");
                            break;
                    }
                    break;
                case 1:
                    entity.setDate(pictureEntity.getWeek() + "号");

                    break;
                case 2:
                    entity.setDate(DateUtil.getMDDate(pictureEntity.getWeek()));
                    break;
            }

            // The raw weight string is shown as it is; the label below is computed from it and
            // from value1, which is shared by all points.
            entity.setWeight(pictureEntity.getValue());
            // square of the height in cm
            double high;
            double quality;
            // value1 and each value are numeric strings and may have a decimal part such as "55.5".
            // A missing or empty string becomes 0, and the result then stays blank.
            if (result.getValue1() != null && !result.getValue1().equals("")) {
                high = Double.parseDouble(result.getValue1()) * Double.parseDouble(result.getValue1());
            } else {
                high = 0;
            }
            if (pictureEntity.getValue() != null && !pictureEntity.getValue().equals("")) {
                quality = Double.parseDouble(pictureEntity.getValue());
            } else {
                quality = 0;
            }
            String bmi = "";
            if (quality != 0 && high != 0) {
                // Example: height 170 gives high 28900, and weight 55 gives 550000 / 28900 = 19,
                // so the result is 正常. The cast to int truncates, so 25.9 becomes 25 and still
                // counts as normal.
                int re = (int) (quality * 10000 / high);
                // The bands apply to the truncated value: 18 to 25 gives 正常, 26 to 30 超重, 31 to 35
                // 轻度肥胖, 36 to 40 中度肥胖, above 40 重度肥胖 and 1 to 17 偏瘦, while 0 keeps the label
                // blank. For example, weight 90 at height 170 gives 900000 / 28900 = 31, which is
                // 轻度肥胖.
                if (re >= 18 && re <= 25) {
                    bmi = "正常";
                } else if (re > 25 && re <= 30) {
                    bmi = "超重";
                } else if (re > 30) {
                    if (re > 40) {
                        bmi = "重度肥胖";
                    } else if (re > 35) {
                        bmi = "中度肥胖";
                    } else {
                        bmi = "轻度肥胖";
                    }
                } else if (re < 18 && re != 0) {
                    bmi = "偏瘦";
                }
            }


            entity.setResult(bmi);
            list1.add(entity);
        }
        // All rows are handed to the adapter in one call after the loop.
        adapter.addData(list1);
        // MPAndroidChart hides the value labels once more entries than this are visible.
        chart.setMaxVisibleValueCount(200);
        LineChartUtils.setChart(this, true, 40, 60, chart);

        // The chart is built from the same picture list as the rows, plus picture1, loadType and
        // three colour resources.
        LineData generateDataLine = LineChartUtils.generateDataLine(this, loadType, result.getPicture(), result.getPicture1(), 1, 80, R.color.xueyayuan, R.color.lightyellow, R.color.shuzhangyuan);
        chart.setData(generateDataLine);
        // Animates both axes for 1000 ms each, and invalidate then forces a redraw with the new
        // data.
        chart.animateXY(1000, 1000);
        chart.invalidate();
    }

    @Override
    public void operation() {

    }

    @Override
    public void onError(int key, String error) {
        // Only the key reaches T.show; the error text is not used.
        T.show(key, this);
    }
}
