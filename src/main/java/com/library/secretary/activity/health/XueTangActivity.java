/*
 * Shows a member's paired readings as a line chart and as list rows, each row holding a
 * before-meal and an after-meal value. It uses the weight screen's layout and the same flow.
 * initView reads the member key and calls loadData, each tab click sets loadType and reloads, and
 * onSuccess parses the JSON into a HealthBean for setData. setData pairs the picture and picture1
 * entries by index to fill each row, then rebuilds the chart from both lists.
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
import com.library.secretary.entity.BloodBean;
import com.library.secretary.entity.HealthBean;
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
 * 血糖界面详情
 */

public class XueTangActivity extends BaseActivity implements IResponseParser {
    LineChart chart;
    TextView tvtime;

    LinearLayout linearLayout;
    Button button1;
    Button button2;
    Button button3;
    ListView listView;

    HealthDetailsAdapter adapter;

    /**
     * The selected tab, 0, 1 or 2, read when building the request and again when setData labels
     * the reply.
     */
    int loadType = 0;
    int pkMember;

    @Override
    protected void init() {
        // This is the same layout as the weight screen; initView relies on its chart, tab and list
        // ids.
        layoutId = R.layout.activity_weighdetails;
    }

    @Override
    protected void initView() {
        setTitle(R.string.xuetangdetails);
        pkMember = getIntent().getIntExtra("mbmberpk", 0);
        chart = (LineChart) findViewById(R.id.detailschart);
        // The chart is set up once here with this screen's own arguments; unlike the weight
        // screen, setData does not repeat the call.
        LineChartUtils.setChart(this, false, 8, 5, chart);
        tvtime = (TextView) findViewById(R.id.tvtime);
        linearLayout = (LinearLayout) findViewById(R.id.radiofuwu);
        button1 = (Button) findViewById(R.id.radioButton1);
        button2 = (Button) findViewById(R.id.radioButton2);
        button3 = (Button) findViewById(R.id.radioButton3);

        button1.setText(R.string.benzhou);
        button2.setText(R.string.benyue);
        button3.setText(R.string.year);
        listView = (ListView) findViewById(R.id.listview);
        // The second argument is 2 on this screen, and the rows it receives are BloodBean.
        adapter = new HealthDetailsAdapter(this, 2);
        listView.setAdapter(adapter);

        loadData();
    }

    @Override
    protected void addListener() {
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // After the base class handles the click, only the three tab ids move the highlight, set
        // loadType and trigger a reload.
        super.onClick(v);
        int id = v.getId();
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
        HashMap<String, String> map = new HashMap<>();
        map.put("member", pkMember + "");
        // The item type is fixed for this screen; the range below follows loadType, and a value
        // outside 0 to 2 sends no range.
        map.put("examDataItem.type", "6");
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
        map.put("fetchProperties", "week,value");
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GETHEALTHNEWDTAILS(), map,
                HttpRequest.HttpMethod.GET, this);
    }

    @Override
    public void onSuccess(String result) {
        // An empty body is ignored, and the screen keeps its current content.
        if (!result.equals("")) {
            HealthBean healthBean = JsonUtils.getGson().fromJson(result, HealthBean.class);
            setData(healthBean);
        }
    }

    private void setData(HealthBean result) {
        // Without a picture list, no rows are added and the chart is left as it was.
        if (result.getPicture() == null) {
            return;
        }
        List<BloodBean> list1 = new ArrayList<>();
        for (int j = 0; j < result.getPicture().size(); j++) {
            HealthBean.PictureEntity pictureEntity = result.getPicture().get(j);
            // picture1 is read at the same index as picture, so it must be non-null and at least
            // as long; entry j in each list describes the same point.
            HealthBean.PictureEntity pictureEntity1 = result.getPicture1().get(j);
            BloodBean entity = new BloodBean();
            // The labelling matches the weight screen: weekday names for tab 0, the value plus 号
            // for tab 1, and DateUtil.getMDDate for tab 2. A week value outside 1 to 7 on tab 0
            // leaves the date unset.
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

            // picture supplies the before-meal value and picture1 the after-meal value of the same
            // row.
            entity.setBeforemeal(pictureEntity.getValue());
            entity.setAftermeal(pictureEntity1.getValue());
            list1.add(entity);
        }
        adapter.addData(list1);
        // Value labels are hidden once more than 12 entries are visible.
        chart.setMaxVisibleValueCount(12);
        // The chart receives both lists, loadType and three colour resources, so its two lines
        // match the two values in each row.
        LineData generateDataLine = LineChartUtils.generateDataLine(this, loadType, result.getPicture(), result.getPicture1(), 2, 25, R.color.canqianline, R.color.canqianyuan, R.color.canhouyuan);
        chart.setData(generateDataLine);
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
