/*
 * Shows a grid of activities for one service point, fetched with a GET request and reloaded by
 * pulling the header. onCreate first works out the service point key. It reads the key from shared
 * preferences when the "ssss" extra is "1", then lets a serialized ServiceOrgModel extra override
 * it and saves that value back under "pkOrg". Views are bound in into() before getData() runs,
 * because the request callback writes to them. Each successful non-empty response installs a new
 * adapter and stores the list in aList, which item clicks read to open the detail screen.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.library.secretary.entity.service.ServiceOrgModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.List;

public class ActivityListActivity extends CeleryBaseActivity implements AdapterView.OnItemClickListener {
    private TextView title;
    private ImageView back;
    private TextView tvsvae;
    private GridView listView;
    private ActivityAdapter adapter;
    private TextView no_data_layout_a;
    private List<ActivityBean> aList;
    private AbPullToRefreshView abpullrefresh;
    private String pkServicePoint;
    private ServiceOrgModel mServiceOrgModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);

        SharedPreferences preferences = getSharedPreferences("mServiceOrgModel",MODE_PRIVATE);
        Intent	it=getIntent();
        String fromRegistration=it.getStringExtra("ssss");
        // Only the exact value "1" reads the stored key, and "library" is used when nothing was
        // saved yet.
        if (null!=fromRegistration&&fromRegistration.equals("1")){
            pkServicePoint = preferences.getString("pkOrg","library");
        }
        // Without the model extra, the getter call throws NullPointerException, which is
        // swallowed. pkServicePoint then keeps the preference value, or null. With the extra, the
        // key is overwritten and persisted synchronously by commit for later launches that pass
        // "ssss"="1".
        try {
            mServiceOrgModel = (ServiceOrgModel) getIntent().getSerializableExtra("mServiceOrgModel");
            pkServicePoint = "" + mServiceOrgModel.getPkServicePoint();
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putString("pkOrg", "" + mServiceOrgModel.getPkServicePoint());
            editor1.commit();

        } catch (NullPointerException e) {}
        // Must run before getData() and the listener setup below, since abpullrefresh, listView
        // and no_data_layout_a stay null until into() binds them.
        into();
        getData();
        abpullrefresh.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Hides the empty notice before reloading so it reappears only if the new response
                // is empty too.
                no_data_layout_a.setVisibility(View.GONE);
                getData();
            }
        });
        abpullrefresh.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // Ends the footer spinner at once; nothing further is fetched.
                abpullrefresh.onFooterLoadFinish();
            }
        });
        listView.setOnItemClickListener(this);
    }
    private void into() {
        title = (TextView) findViewById(R.id.title);
         no_data_layout_a =(TextView) findViewById(R.id.no_data_layout_a);
        back = (ImageView) findViewById(R.id.imageback);
        tvsvae = (TextView) findViewById(R.id.tvsave);
        listView = (GridView) findViewById(R.id.listview_list);
        abpullrefresh = (AbPullToRefreshView) findViewById(R.id.abpullrefresh_list);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("活动列表");
        // The save button is reused as a "mine" button that opens the history screen for the
        // current service point key.
        tvsvae.setVisibility(View.VISIBLE);
        tvsvae.setText("我的");
        tvsvae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityListActivity.this, HistoricalActivitiesActivity.class);
                intent.putExtra("servicePoint",pkServicePoint);
                startActivity(intent);
            }
        });
    }
    private void getData() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("数据加载中...");
        dialog.displayDialog(this.getSupportFragmentManager());
        HashMap<String, String> params = new HashMap<>();
        // The "attend"="false" filter is sent only when the app name resource matches this label;
        // other builds send servicePoint alone.
        if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
            params.put("attend", "false");
        }
        // This can be null when neither the preferences branch nor the model extra supplied a key.
        params.put("servicePoint",pkServicePoint);
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String success) {
                List<ActivityBean> list = null;
                try {
                    list = JsonUtils.getGson().fromJson(success, new TypeToken<List<ActivityBean>>() {}.getType());
                    // Every branch dismisses the dialog and ends the header refresh so no spinner
                    // is left running. A new adapter is built per success, so a refresh replaces
                    // the grid instead of appending. An empty list shows the notice but leaves the
                    // previous adapter and aList in place.
                    if (null != list && list.size() > 0) {
                        dialog.dismiss();
                        adapter = new ActivityAdapter(ActivityListActivity.this, 0);
                        adapter.addData(true,list);
                        listView.setAdapter(adapter);
                        aList = list;
                        abpullrefresh.onHeaderRefreshFinish();
                    }else {
                        dialog.dismiss();
                        no_data_layout_a.setVisibility(View.VISIBLE);
                        abpullrefresh.onHeaderRefreshFinish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    T.showMsg(ActivityListActivity.this, "活动获取失败!");
                    abpullrefresh.onHeaderRefreshFinish();
                }
            }
            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                T.showMsg(ActivityListActivity.this, "活动获取失败!");
                abpullrefresh.onHeaderRefreshFinish();
            }
        };
        new RequestManager().requestXutils(ActivityListActivity.this, BaseConfig.ACTIVITYLIST(),params, HttpRequest.HttpMethod.GET,parser);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, EvebtDetailsActivity.class);
        // position indexes aList, the list behind the current adapter, and the chosen bean travels
        // as an extra to the detail screen.
        intent.putExtra("ActivityBean",aList.get(position));
        startActivity(intent);
    }
}
