/*
 * Lists the user's pension allowance reservation records in a pull-to-refresh RecyclerView backed
 * by one list shared with the adapter. init sets up the list and its row tap, registers refresh
 * and load-more listeners that call the presenter, and then starts autoRefresh, which fires the
 * refresh listener for the first load. The presenter answers through backRefreshData, which
 * replaces the contents and toggles the empty layout, or through backLoadMoreData, which appends.
 * Tapping a row opens MyCharityFundApplyDetailActivity with type 2 and that record's
 * pkApplyMember.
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
import com.evvirio.secretarylibrary.adapter.MyPensionAllowanceApplyActivityAdapter;
import com.evvirio.secretarylibrary.bean.MyPensionAllowanceApply;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyPensionAllowanceApplyActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyPensionAllowanceApplyActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyPensionAllowanceApplyActivity extends BaseActivity implements MyPensionAllowanceApplyActivityContract.View {

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;

    @Inject
    MyPensionAllowanceApplyActivityPresenter myPensionAllowanceApplyActivityPresenter;

    /**
     * The same list object is given to the adapter, so each callback changes this list and then
     * notifies the adapter, instead of handing over new data.
     */
    List<MyPensionAllowanceApply> list = new ArrayList<>();
    MyPensionAllowanceApplyActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pension_allowance_apply);
        // Injection comes before init, because the refresh started there calls the presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("养老补助预约记录");
        adapter = new MyPensionAllowanceApplyActivityAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyPensionAllowanceApplyActivity.this);

        // Draws a 10dp divider in the bgcolor colour between rows, plus one before the first and
        // one after the last.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(MyPensionAllowanceApplyActivity.this)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext, 10.0F))
                .showGridFirstLastDivider()
                .build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MyCharityFundApplyDetailActivity.class);
                intent.putExtra("type", 2);
                // position indexes the shared list, which matches the rows the adapter shows as
                // long as every change is followed by a notify call.
                intent.putExtra("pkApplyMember", list.get(position).getPkApplyMember());
                startActivity(intent);
            }
        });

        // 下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks for the first page again; the result arrives in backRefreshData.
                myPensionAllowanceApplyActivityPresenter.getRefreshData();
            }
        });

        // 上拉
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; the result arrives in backLoadMoreData.
                myPensionAllowanceApplyActivityPresenter.getLoadMoreData();
            }
        });

        // 重新加载数据
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(List<MyPensionAllowanceApply> data) {
        // A null or empty result clears the current items and makes the empty layout visible.
        if (data != null && data.size() > 0) {
            // A non-empty result replaces the old rows completely, for example 3 shown and 5
            // returned leaves 5.
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();

            emptyLayout.setVisibility(View.GONE);
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both finish calls are made, so whichever indicator is running stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<MyPensionAllowanceApply> data) {
        // Appends after the current rows and leaves the empty layout as it is; an empty page adds
        // nothing.
        list.addAll(data);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
