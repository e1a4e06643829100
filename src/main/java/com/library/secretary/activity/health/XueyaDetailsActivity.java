/*
 * Shows a member's paired readings as a line chart and as list rows, each row holding a shrink and
 * a relaxation value. It uses the same layout and request flow as the other detail screens.
 * initView reads the member key and loads the first tab, onClick changes loadType and reloads, and
 * onSuccess parses the reply and passes it to setData. setData pairs picture and picture1 by index
 * for the rows, then always hands both lists to the chart, even when they hold no points.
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
import com.library.secretary.entity.XueyaDetailsBean;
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

/**
 * Unlike the other two detail screens, this class reloads after any click that passes through
 * onClick and refreshes the chart even when the reply has no points.
 */
public class XueyaDetailsActivity extends BaseActivity implements IResponseParser {
    LineChart chart;
    TextView tvtime;

    LinearLayout linearLayout;
    Button button1;
    Button button2;
    Button button3;
    ListView listView;

    HealthDetailsAdapter adapter;

    /**
     * The selected tab, 0, 1 or 2, read both by loadData for the range and by setData for the date
     * labels.
     */
    int loadType = 0;
    int pkMember;

    @Override
    protected void init() {
        layoutId = R.layout.activity_weighdetails;
    }

    @Override
    protected void initView() {
        setTitle(R.string.xueyadetails);
        pkMember = getIntent().getIntExtra("mbmberpk", 0);
        chart = (LineChart) findViewById(R.id.detailschart);
        // The chart is set up once, with this screen's own arguments, before any data arrives.
        LineChartUtils.setChart(this, false, 140, 90, chart);
        tvtime = (TextView) findViewById(R.id.tvtime);
        linearLayout = (LinearLayout) findViewById(R.id.radiofuwu);
        button1 = (Button) findViewById(R.id.radioButton1);
        button2 = (Button) findViewById(R.id.radioButton2);
        button3 = (Button) findViewById(R.id.radioButton3);

        button1.setText(R.string.benzhou);
        button2.setText(R.string.benyue);
        button3.setText(R.string.year);
        listView = (ListView) findViewById(R.id.listview);
        // The second argument is 1 on this screen, and the rows it receives are XueyaDetailsBean.
        adapter = new HealthDetailsAdapter(this, 1);
        listView.setAdapter(adapter);

        loadData();
    }

    private List<XueyaDetailsBean> loadData(int count) {
        List<XueyaDetailsBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            XueyaDetailsBean entity = new XueyaDetailsBean();
            entity.setDate("周四");
            entity.setShrink("72");
            entity.setRelaxation("132");
            list.add(entity);

            XueyaDetailsBean entity1 = new XueyaDetailsBean();
            entity1.setDate("周三");
            entity1.setShrink("72");
            entity1.setRelaxation("132");
            list.add(entity1);

            XueyaDetailsBean entity2 = new XueyaDetailsBean();
            entity2.setDate("周二");
            entity2.setShrink("72");
            entity2.setRelaxation("132");
            list.add(entity2);

            XueyaDetailsBean entity3 = new XueyaDetailsBean();
            entity3.setDate("周一");
            entity3.setShrink("72");
            entity3.setRelaxation("132");
            list.add(entity3);
        }
        return list;
    }

    @Override
    protected void addListener() {
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the branches below only restyle the tabs and set
        // loadType.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.radioButton1) {
            linearLayout.setBackgroundResource(R.mipmap.table_btn_1);
            button1.setTextColor(getResources().getColor(R.color.login_back));
            button2.setTextColor(getResources().getColor(R.color.white));
            button3.setTextColor(getResources().getColor(R.color.white));

            loadType = 0;
        } else if (id == R.id.radioButton2) {
            linearLayout.setBackgroundResource(R.mipmap.table_btn_2);
            button1.setTextColor(getResources().getColor(R.color.white));
            button2.setTextColor(getResources().getColor(R.color.login_back));
            button3.setTextColor(getResources().getColor(R.color.white));
            loadType = 1;
        } else if (id == R.id.radioButton3) {
            linearLayout.setBackgroundResource(R.mipmap.table_btn_3);
            button1.setTextColor(getResources().getColor(R.color.white));
            button2.setTextColor(getResources().getColor(R.color.white));
            button3.setTextColor(getResources().getColor(R.color.login_back));
            loadType = 2;
        }
        // The reload sits outside the branches, so any click that reaches this method fetches
        // again with the current loadType, even one whose id matches none of the tabs.
        loadData();
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member", pkMember + "");
        // The item type is fixed for this screen; a loadType outside 0 to 2 sends no range
        // parameter.
        map.put("examDataItem.type", "3");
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
        // The list starts empty and is filled only when picture has entries; the adapter and chart
        // calls below run either way.
        List<XueyaDetailsBean> list1 = new ArrayList<>();
        if (result.getPicture() != null && result.getPicture().size() != 0) {
            for (int j = 0; j < result.getPicture().size(); j++) {
                HealthBean.PictureEntity pictureEntity = result.getPicture().get(j);
                // picture1 is read at the same index as picture, so it must be non-null and at
                // least as long as picture.
                HealthBean.PictureEntity pictureEntity1 = result.getPicture1().get(j);
                XueyaDetailsBean entity = new XueyaDetailsBean();
                // The date label follows the tab: weekday names for values 1 to 7 on tab 0, the
                // value plus 号 on tab 1, and DateUtil.getMDDate on tab 2. For example, week 7 on
                // the first tab gives 周日.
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

                // picture supplies the shrink value and picture1 the relaxation value of the same
                // point.
                entity.setShrink(pictureEntity.getValue());
                entity.setRelaxation(pictureEntity1.getValue());
                list1.add(entity);
            }
        }

        // This call also runs with an empty list when the reply had no points.
        adapter.addData(list1);
        // Value labels are hidden once more than 260 entries are visible.
        chart.setMaxVisibleValueCount(260);
        // The chart is built from both lists, loadType and three colour resources, even when
        // picture is null or empty.
        LineData generateDataLine = LineChartUtils.generateDataLine(this, loadType, result.getPicture(), result.getPicture1(), 2, 50, R.color.xueyayuan, R.color.lightyellow, R.color.shuzhangyuan);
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
