/*
 * Shows the activities the member has attended at one service point in a grid, with pull-down
 * refresh and a tap that opens the activity's details. Each refresh, including the first, shows a
 * progress dialog, requests the whole list with attend=true, and dismisses the dialog on every
 * reply path. A non-empty list replaces both the adapter and aList, so grid positions index aList
 * directly. Pull-up has no paging and only ends the footer animation.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.ActivityAdapter;
import com.library.secretary.entity.ActivityBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoricalActivitiesActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {
    private TextView title, no_data_layout_h;
    private ImageView back;
    private GridView listview;
    private String pkServicePoint;
    private AbPullToRefreshView abpullrefresh;
    private ActivityAdapter adapter;
    /**
     * Holds the list last shown in the grid, so onItemClick can map a position to its bean; it
     * starts empty and is replaced only by a non-empty reply.
     */
    private List<ActivityBean> aList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical_activities);
        // The "servicePoint" extra is sent unchanged as the servicePoint query parameter on every
        // refresh.
        pkServicePoint = getIntent().getStringExtra("servicePoint");

        into();
        //上拉下拉控件监听
        abpullrefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {//下拉刷新监听
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                getData();
            }
        });
        abpullrefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                //服务上拉加载没数据
                abpullrefresh.onFooterLoadFinish();
            }
        });
        getData();
        listview.setOnItemClickListener(this);
    }

    private void into() {
        title = (TextView) findViewById(R.id.title);
        no_data_layout_h = (TextView) findViewById(R.id.no_data_layout_h);
        back = (ImageView) findViewById(R.id.imageback);
        listview = (GridView) findViewById(R.id.listview_his);
        abpullrefresh = (AbPullToRefreshView) findViewById(R.id.abpullrefresh_his);
        title.setText("我的活动");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A new dialog is created on every call, and every branch of the parser below dismisses it and
     * ends the header refresh so the spinner cannot stay on screen.
     */
    private void getData() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(getSupportFragmentManager());
        HashMap<String, String> param = new HashMap<>();
        param.put("attend", true + "");
        param.put("servicePoint", pkServicePoint);
        IResponseParser responseParser = new IResponseParser() {

            @Override
            public void onSuccess(String result) {
                // An empty reply ends the refresh silently, with no toast and no change to the
                // list or the empty-state text.
                if (TextUtils.isEmpty(result)) {
                    dialog.dismiss();
                    abpullrefresh.onHeaderRefreshFinish();
                    return;
                }
                Log.d("ActivityListActivity", result);
                try {
                    List<ActivityBean> activityList = JsonUtils.getGson().fromJson(result, new TypeToken<List<ActivityBean>>() {
                    }.getType());
                    if (activityList != null && activityList.size() > 0) {
                        dialog.dismiss();
                        no_data_layout_h.setVisibility(View.GONE);
                        // A new adapter is built on every refresh instead of adding to the old
                        // one, so the grid shows only the latest reply.
                        adapter = new ActivityAdapter(HistoricalActivitiesActivity.this, 1);
                        adapter.addData(true, activityList);
                        listview.setAdapter(adapter);
                        aList = activityList;
                        abpullrefresh.onHeaderRefreshFinish();
                    } else {
                        dialog.dismiss();
                        no_data_layout_h.setVisibility(View.VISIBLE);
                        T.showMsg(HistoricalActivitiesActivity.this, "暂无活动");
                        abpullrefresh.onHeaderRefreshFinish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    T.showMsg(HistoricalActivitiesActivity.this, "活动获取失败!");
                    abpullrefresh.onHeaderRefreshFinish();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dialog.dismiss();
                T.showMsg(HistoricalActivitiesActivity.this, "活动获取失败!");
                abpullrefresh.onHeaderRefreshFinish();
            }
        };

        RequestManager manager = new RequestManager();
        manager.requestXutils(this, BaseConfig.ACTIVITYLIST(), param, HttpRequest.HttpMethod.GET, responseParser);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(HistoricalActivitiesActivity.this, EvebtDetailsActivity.class);
        // Relies on aList being the list that was given to the adapter, so position 2 in the grid
        // is aList.get(2). The index extra is always 1 from this screen.
        intent.putExtra("ActivityBean", aList.get(position));
        intent.putExtra("index", 1);
        startActivity(intent);
    }
}
