/*
 * Shows a list of pension allowance projects. A pull-down loads the first page and a pull-up loads
 * the next, both through an injected presenter that answers through backRefreshData and
 * backLoadMoreData. Views are bound and the presenter injected before init, because init starts an
 * automatic refresh that uses both. A refresh replaces the list and toggles the empty layout,
 * while a load-more appends without touching it. A tap opens the detail screen for that row's
 * project.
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
import com.evvirio.secretarylibrary.adapter.PensionAllowanceListActivityAdapter;
import com.evvirio.secretarylibrary.bean.PensionAllowance;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionAllowanceListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionAllowanceListActivityPresenter;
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
 * 养老补助项目列表，点击进入详情
 */
public class PensionAllowanceListActivity extends BaseActivity implements PensionAllowanceListActivityContract.View {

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
    PensionAllowanceListActivityPresenter pensionAllowanceListActivityPresenter;

    /**
     * The rows shown. Taps index into this list by adapter position, so its order must match the
     * adapter's.
     */
    List<PensionAllowance> list = new ArrayList<>();
    PensionAllowanceListActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_allowance_list);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("养老补助");
        adapter = new PensionAllowanceListActivityAdapter(0, list);
        // Adds a 10 dp gap in the background color between rows. dip2px converts it to pixels, so
        // the gap looks the same at every density.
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
                Intent intent = new Intent(mContext, PensionAllowanceDetailActivity.class);
                // Sends only the row's project key. The detail screen gets no other row data from
                // here.
                intent.putExtra("pkSubsidyProject", list.get(position).getPkSubsidyProject());
                startActivity(intent);
            }
        });

        // 下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the presenter for page one. The answer arrives in backRefreshData.
                pensionAllowanceListActivityPresenter.getRefreshData();
            }
        });

        // 上拉
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks the presenter for the following page. The answer arrives in
                // backLoadMoreData.
                pensionAllowanceListActivityPresenter.getLoadMoreData();
            }
        });

        // The first load goes through the refresh path. autoRefresh opens the header and calls
        // onRefresh, so no separate initial fetch is needed.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(List<PensionAllowance> data) {
        // Clearing first means each refresh shows exactly the returned rows. Null data is treated
        // as an empty page.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // The empty layout depends on the size after the refresh. For example, 0 rows shows it and
        // 3 rows hides it.
        emptyLayout.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // Closes the header on every refresh reply, including empty ones.
        refreshLayout.finishRefresh();
    }

    @Override
    public void backLoadMoreData(List<PensionAllowance> data) {
        // A null page leaves the list as it was. The adapter is notified only when rows may have
        // been added.
        if (data != null) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
        // The footer closes even for a null page, so a failed load-more does not leave it
        // spinning.
        refreshLayout.finishLoadMore();
    }
}
