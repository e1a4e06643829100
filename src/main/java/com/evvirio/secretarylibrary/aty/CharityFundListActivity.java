/*
 * Shows a list of charity fund projects with pull-to-refresh and load-more. The list is filled by
 * an injected presenter through two callbacks. onCreate sets the layout, injects, then binds views
 * before init, because init and the first automatic refresh use the bound views and the presenter.
 * A refresh replaces the list and shows the empty layout when nothing came back, while a load-more
 * appends. Tapping a row opens the detail screen with that row's project key.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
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
import com.evvirio.secretarylibrary.adapter.CharityFundListActivityAdapter;
import com.evvirio.secretarylibrary.bean.CharityFund;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.CharityFundListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.CharityFundListActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 慈善基金项目列表，点击进入详情
 */
public class CharityFundListActivity extends BaseActivity implements CharityFundListActivityContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @Inject
    CharityFundListActivityPresenter charityFundListActivityPresenter;

    /**
     * Rows in the order shown. Click handlers index into this list by adapter position.
     */
    List<CharityFund> list = new ArrayList<>();
    CharityFundListActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity_fund_list);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("慈善基金");
        adapter = new CharityFundListActivityAdapter(0, list);
        // Adds a 10 dp gap in the background color between rows. It is converted to pixels for the
        // screen's density.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext, 10.0F))
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CharityFundDetailActivity.class);
                // Only the project key is passed to the detail screen.
                intent.putExtra("pkSubsidyProject", list.get(position).getPkSubsidyProject());
                startActivity(intent);
            }
        });

        // 下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down asks the presenter for the first page. The result comes back
                // through backRefreshData.
                charityFundListActivityPresenter.getRefreshData();
            }
        });

        // 上拉
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pulling up asks the presenter for the next page. The result comes back through
                // backLoadMoreData.
                charityFundListActivityPresenter.getLoadMoreData();
            }
        });

        // Starts the first load. autoRefresh opens the header and fires onRefresh, so
        // getRefreshData runs once when the screen opens.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(List<CharityFund> data) {
        // Clearing before adding makes a refresh replace the list rather than append to it. A null
        // reply leaves the list empty, so the empty layout appears.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // Each refresh reply closes the header, whether or not it carried rows.
        refreshLayout.finishRefresh();
    }

    @Override
    public void backLoadMoreData(List<CharityFund> data) {
        // A null page adds nothing, but finishLoadMore still runs so the footer stops. The empty
        // layout is not touched on load-more.
        if (data != null) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
        refreshLayout.finishLoadMore();
    }
}
