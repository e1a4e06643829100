/*
 * Shows a list of bookable services with pull-to-refresh and no paging. The list belongs to this
 * activity and is handed to the adapter. On refresh the handler closes the header at once and sets
 * the empty layout from the list's size.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.OrderServiceListActivityAdapter;
import com.evvirio.secretarylibrary.bean.OrderServiceList;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.OrderServiceListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceListActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 可预约的服务列表，每行的预约按钮打开预约页；列表数据由 presenter 提供（暂无接口）
 */
public class OrderServiceListActivity extends BaseActivity implements OrderServiceListActivityContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Inject
    OrderServiceListActivityPresenter orderServiceListActivityPresenter;

    /**
     * Row data handed to the adapter when the adapter is built.
     */
    List<OrderServiceList> list = new ArrayList<>();
    OrderServiceListActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_list);
        // Injection follows setContentView. ButterKnife.bind comes after the layout because it
        // finds views by id in that content.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("预约服务");
        adapter = new OrderServiceListActivityAdapter(0, list);
        // A divider of size 1 in the line color between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs inside the listener itself, so the header closes right after
                // it opens.
                refreshLayout.finishRefresh();
                // The empty layout shows when the list has 0 rows and hides otherwise.
                emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
        // Load-more is off, so only the refresh handler ever runs.
        refreshLayout.setEnableLoadMore(false);
        // Fires onRefresh once at start. This sets the empty layout's first visibility.
        refreshLayout.autoRefresh();
    }
}
