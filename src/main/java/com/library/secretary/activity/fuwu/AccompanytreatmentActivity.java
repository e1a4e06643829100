/*
 * Lists accompany-service packages in a pull-to-refresh list and opens the details screen on tap.
 * The rows are built in code rather than fetched: initView fills the adapter once through load.
 * Pulling the header or footer calls refresh or loadMore, each of which sets its busy flag and
 * calls loadData. loadData adds a row and then calls setDefatult, which closes the matching
 * indicator and clears both flags.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.controller.adapter.AccompanyAdapter;
import com.library.secretary.entity.AccompanyBean;
import com.library.secretary.refresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class AccompanytreatmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView purchlistview;
    AbPullToRefreshView refreshpullview;
    AccompanyAdapter adapter;
    RelativeLayout nomsg;
    /**
     * Passed as the first argument of adapter.addData and also blocks a second header pull while
     * one is running.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Override
    protected void init() {
        layoutId = R.layout.activity_accompanytreatment;
    }

    @Override
    protected void initView() {
        // The screen title comes from the "name" extra of the launching intent.
        setTitle(getIntent().getStringExtra("name"));
        refreshpullview = (AbPullToRefreshView) findViewById(R.id.refreshpullview);
        refreshpullview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                refresh();
            }
        });
        refreshpullview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                loadMore();
            }
        });
        purchlistview = (ListView) findViewById(R.id.purchlistview);
        adapter = new AccompanyAdapter(this, 4);
        purchlistview.setAdapter(adapter);
        nomsg = (RelativeLayout) findViewById(R.id.nomsg);
        // Runs while isRefresh is still false, so the first fill calls addData with false.
        load();
    }

    private void load() {
        List<AccompanyBean> data = new ArrayList<>();
        AccompanyBean bean = new AccompanyBean();
        bean.setNum("58");
        bean.setPrice("123");
        bean.setOldprice("356");
        bean.setTitle("基础陪同服务");
        bean.setRmk("带您排队，候诊");
        bean.setIcon(R.mipmap.pic_06);
        data.add(bean);
        AccompanyBean bean1 = new AccompanyBean();
        bean1.setNum("86");
        bean1.setPrice("234");
        bean1.setOldprice("345");
        bean1.setTitle("挂号陪诊服务");
        bean1.setRmk("带挂专家号，陪护");
        bean1.setIcon(R.mipmap.pic_06);
        data.add(bean1);
        AccompanyBean bean2 = new AccompanyBean();
        bean2.setNum("86");
        bean2.setPrice("234");
        bean2.setOldprice("345");
        bean2.setTitle("VIP陪诊服务");
        bean2.setRmk("带挂专家号，陪护");
        bean2.setIcon(R.mipmap.pic_06);
        data.add(bean2);
        // isRefresh is false on this path, so addData receives false here.
        adapter.addData(isRefresh, data);
    }

    @Override
    protected void addListener() {
        purchlistview.setOnItemClickListener(this);
    }

    private void refresh() {
        // Ignores a repeat pull until setDefatult clears the flag.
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

    private void loadData() {
        List<AccompanyBean> data = new ArrayList<>();
        AccompanyBean bean3 = new AccompanyBean();
        bean3.setNum("86");
        bean3.setPrice("234");
        bean3.setOldprice("345");
        bean3.setTitle("VIP陪诊服务");
        bean3.setRmk("带挂专家号，陪护");
        bean3.setIcon(R.mipmap.pic_06);
        data.add(bean3);
        // Passes true for a header pull and false for a footer pull, because only isRefresh is
        // forwarded.
        adapter.addData(isRefresh, data);
        setDefatult();
    }

    /**
     * Each finish call closes only the indicator for the action in progress, and both flags are
     * reset afterwards so the next pull of either kind is accepted.
     */
    private void setDefatult() {
        if (isRefresh) {
            refreshpullview.onHeaderRefreshFinish();
        }
        if (isLoadMore) {
            refreshpullview.onFooterLoadFinish();
        }
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens the same details screen with no extras, whatever position was tapped.
        startActivity(new Intent(this, AccompanyDetailsActivity.class));
    }

    @Override
    public void operation() {

    }
}
