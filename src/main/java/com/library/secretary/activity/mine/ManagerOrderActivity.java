/*
 * Lists service orders for a time range chosen with three buttons, and opens the order detail
 * screen for a tapped row. Each button press restyles the button bar, stores the range in rangtype
 * and reloads. loadData turns rangtype into the "range" query value and asks for a fixed set of
 * order fields. onSuccess parses the reply straight into the adapter, and setDefatult clears the
 * isRefresh and isLoadMore flags after every reply or error. Both pull gestures are switched off
 * in initView, though their listeners are still attached.
 */
package com.library.secretary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.controller.adapter.OrderAdapter;
import com.library.secretary.entity.OrderBean;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.refresh.AbPullToRefreshView;
import com.library.secretary.toast.T;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//服务订单管理
public class ManagerOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, IResponseParser {


    RelativeLayout nomsg;
    AbPullToRefreshView refreshView;
    ListView listView;
    OrderAdapter adapter;
    int pKmember;
    List<OrderBean> list = new ArrayList<>();
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    Button radioButton1, radioButton2, radioButton3;
    LinearLayout linearlayouttop;
    LinearLayout radiogroup;
    /**
     * Starts at 0, so the first load asks for the current week.
     */
    int rangtype = 0;//0:本周，1:本月，2:全部

    @Override
    protected void init() {
        // Reuses the purchase-packages layout; initView makes its top button bar visible.
        layoutId = R.layout.activity_purchasepackages;
    }

    @Override
    protected void initView() {
        setTitle(R.string.managerorder);
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
        radiogroup = (LinearLayout) findViewById(R.id.radiofuwu);
        linearlayouttop = (LinearLayout) findViewById(R.id.linearlayouttop);
        linearlayouttop.setVisibility(View.VISIBLE);
        radioButton1 = (Button) findViewById(R.id.radioButton1);
        radioButton2 = (Button) findViewById(R.id.radioButton2);
        radioButton3 = (Button) findViewById(R.id.radioButton3);
        radioButton1.setText(R.string.benzhou);
        radioButton2.setText(R.string.benyue);
        radioButton3.setText(R.string.allmonth);
        refreshView = (AbPullToRefreshView) findViewById(R.id.refreshpullview);
        refreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                refresh();
            }
        });
        refreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                loadMore();
            }
        });

        // Both gestures are disabled right after their listeners are set. Data comes from the
        // loadData call at the end of this method and from the range buttons.
        refreshView.setLoadMoreEnable(false);
        refreshView.setPullRefreshEnable(false);
        listView = (ListView) findViewById(R.id.purchlistview);
        adapter = new OrderAdapter(this, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadData();
    }

    @Override
    protected void addListener() {
        radioButton1.setOnClickListener(this);
        radioButton2.setOnClickListener(this);
        radioButton3.setOnClickListener(this);
    }

    private void refresh() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        loadData();
    }

    private void loadMore() {
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        loadData();
    }

    //获取订单记录：
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // fetchProperties lists the nested fields the server should fill: package, service type,
        // pre-order, member name and contact address.
        params.put("fetchProperties", "servicePackage.imgNubmer,servicePackage.pkServicePackage,serviceType.pkServiceType,preOrder.pkPreOrder,preOrder.version,preOrder.remark,preOrder.code,preOrder.price,preOrder.createDate,preOrder.payStatus,member.pkMember,member.personalInfo.name,preOrder.orders.contactAddress.address.fullName,preOrder.orders.contactAddress.detailAddress");
        // The range value is the label that matches rangtype. Any value outside 0 to 2 sends no
        // range parameter at all.
        switch (rangtype) {
            case 0:
                params.put("range", "本周");
                break;
            case 1:
                params.put("range", "本月");
                break;
            case 2:
                params.put("range", "全部");
                break;
        }
        new RequestManager().requestXutils(this, BaseConfig.QUERYSERVICELIST(), params, HttpRequest.HttpMethod.GET, this);
    }

    /**
     * Finishes only the pull animation that was started, then clears both flags. After that, the
     * next reply reaches addData with false unless something sets isRefresh again.
     */
    private void setDefatult() {
        if (isRefresh) {
            refreshView.onHeaderRefreshFinish();
        }
        if (isLoadMore) {
            refreshView.onFooterLoadFinish();
        }
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void operation() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Each branch sets the bar background for the chosen segment and highlights that button's
        // text. It then reloads with isRefresh set, so onSuccess passes true to adapter.addData.
        if (id == R.id.radioButton1) {
            radiogroup.setBackgroundResource(R.mipmap.table_btn_1);
            radioButton1.setTextColor(getResources().getColor(R.color.login_back));
            radioButton2.setTextColor(getResources().getColor(R.color.white));
            radioButton3.setTextColor(getResources().getColor(R.color.white));
            rangtype = 0;
            isRefresh = true;
            loadData();
        } else if (id == R.id.radioButton2) {
            radiogroup.setBackgroundResource(R.mipmap.table_btn_2);
            radioButton1.setTextColor(getResources().getColor(R.color.white));
            radioButton2.setTextColor(getResources().getColor(R.color.login_back));
            radioButton3.setTextColor(getResources().getColor(R.color.white));
            rangtype = 1;
            isRefresh = true;
            loadData();
        } else if (id == R.id.radioButton3) {
            radiogroup.setBackgroundResource(R.mipmap.table_btn_3);
            radioButton1.setTextColor(getResources().getColor(R.color.white));
            radioButton2.setTextColor(getResources().getColor(R.color.white));
            radioButton3.setTextColor(getResources().getColor(R.color.login_back));
            rangtype = 2;
            isRefresh = true;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBean bean = (OrderBean) adapter.getItem(position);
        Intent intent = null;
        // The pay status value is compared with localized strings. A match for unpaid opens the
        // details with no action, a match for paid uses action payover, and any other status uses
        // payno.
        OrderBean.PreOrderEntity.PayStatusEntity entity = bean.getPreOrder().getPayStatus();
        if (entity.getValue().equals(getString(R.string.paynone))) {//未支付
            intent = new Intent(this, OrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderbean", bean);
            intent.putExtras(bundle);
        } else if (entity.getValue().equals(getString(R.string.payover))) {//已支付
            intent = new Intent(this, OrderDetailsActivity.class);
            intent.setAction("payover");
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderbean", bean);
            intent.putExtras(bundle);
        } else {//其他状态
            intent = new Intent(this, OrderDetailsActivity.class);
            intent.setAction("payno");
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderbean", bean);
            intent.putExtras(bundle);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(String result) {
        // An empty body leaves the current rows and views unchanged and only resets the flags.
        if (result.equals("")) {
            setDefatult();
            return;
        }
        List<OrderBean> list = JsonUtils.getGson().fromJson(result, new TypeToken<List<OrderBean>>() {
        }.getType());
        // An empty array hides the list and shows the placeholder without calling the adapter, so
        // earlier rows stay in it.
        if (list.size() == 0) {
            listView.setVisibility(View.GONE);
            nomsg.setVisibility(View.VISIBLE);
        } else {
            nomsg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // isRefresh tells addData whether this reply follows a range change or refresh: it is
            // false on the first load and true after a button press.
            adapter.addData(isRefresh, list);
        }
        setDefatult();
    }

    @Override
    public void onError(int type, String errorMsg) {
        // Resetting the flags lets the refresh and loadMore guards accept a new request after a
        // failure.
        setDefatult();
        T.show(type, this);
    }
}
