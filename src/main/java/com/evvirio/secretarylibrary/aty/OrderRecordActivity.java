/*
 * Shows order records in a RecyclerView inside a pull-to-refresh layout and opens a detail screen
 * when a child view in a row is tapped. onCreate sets the layout, binds the views, injects the
 * presenter, sets up the toolbar, then runs init. init sets the title, attaches the adapter,
 * layout manager, divider and animator, and registers the refresh, load-more and child-click
 * listeners. The adapter is built over the list field, which starts empty.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.OrderRecordActivityAdapter;
import com.evvirio.secretarylibrary.bean.OrderRecord;
import com.evvirio.secretarylibrary.bean.OrderServiceRecord;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.OrderRecordActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrderRecordActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderRecordActivity extends BaseActivity implements OrderRecordActivityContract.View{

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;

    @Inject
    OrderRecordActivityPresenter orderRecordActivityPresenter;

    OrderRecordActivityAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in init as its data.
     */
    List<OrderRecord> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_record);
        // Binding must come before init, which reads recyclerView and refreshLayout.
        ButterKnife.bind(this);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        initToolbar();
        // Runs last, so the views, presenter and toolbar are already set when it uses them.
        init();
    }

    private void init() {
        navTitleText.setText("预约记录");
        adapter = new OrderRecordActivityAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a divider in the bgcolor resource color, sized from 10 dp through
        // dip2px.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext,10))
                .showGridFirstLastDivider(2)
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Listeners are set on refreshLayout; the callbacks below receive the layout itself as
        // their argument.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // Child clicks in any row open the same screen, OrderYuYueDetailActivity; the position and
        // row data are not passed on.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActy(OrderYuYueDetailActivity.class);
            }
        });
    }

    /**
     * Receives OrderServiceRecord items through the contract view; the body leaves the list and
     * the views unchanged.
     */
    @Override
    public void backOrderServiceRecord(List<OrderServiceRecord> orderServiceRecords) {

    }
}
