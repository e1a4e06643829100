/*
 * Lists organisation-application records in a pull-to-refresh list, fetching pages through an
 * injected presenter and receiving results through the contract's View callbacks. onCreate injects
 * the presenter and binds views before init, because init uses both. The list field backs the
 * rows: refresh callbacks replace its contents, load-more callbacks append to it, and item clicks
 * read it by position. A click opens MyOrgApplyDetailActivity with that row's pkAppServiceOrder.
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
import com.evvirio.secretarylibrary.adapter.MyOrgApplyActivityAdapter;
import com.evvirio.secretarylibrary.bean.MyOrgApply;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyOrgApplyActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyOrgApplyActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyOrgApplyActivity extends BaseActivity implements MyOrgApplyActivityContract.View {

    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;
    @BindView(R.mipmap.icon_warn)
    ImageView emptyImage;
    @BindView(com.evvirio.sdmzapp.R.mipmap.image_default)
    TextView emptyText;
    @BindView(com.evvirio.sdmzapp.R.mipmap.icon_yeye_deep)
    LinearLayout emptyLayout;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin_dianjia)
    SmartRefreshLayout refreshLayout;

    @Inject
    MyOrgApplyActivityPresenter myOrgApplyActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_org_apply);
        // Injection must come before init, because init's autoRefresh immediately calls the
        // presenter through the refresh listener.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    /**
     * Read from the "type" intent extra, defaulting to 0 when absent. It is passed unchanged to
     * every refresh and load-more request.
     */
    private int type;

    /**
     * This code only mutates the list in place and then notifies the adapter that was built with
     * it. Reassigning the field would leave clicks and rows reading different lists.
     */
    List<MyOrgApply> list = new ArrayList<>();
    MyOrgApplyActivityAdapter adapter;

    private void init() {
        type = getIntent().getIntExtra("type", 0);
        navTitleText.setText("机构申请预约记录");
        adapter = new MyOrgApplyActivityAdapter(0, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Each divider is 10 dp thick, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(CeleryDisplayUtils.dip2px(this, 10.0F)).build());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, MyOrgApplyDetailActivity.class);
                // position indexes the same list the rows were built from, so the clicked row and
                // the extra passed to the detail screen stay in step.
                intent.putExtra("pkAppServiceOrder", list.get(position).getPkAppServiceOrder());
                startActivity(intent);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myOrgApplyActivityPresenter.getRefreshData(type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                myOrgApplyActivityPresenter.getLoadMoreData(type);
            }
        });
        // Starts a refresh programmatically, which fires the OnRefreshListener above and so loads
        // the first page through getRefreshData(type).
        refreshLayout.autoRefresh();

    }

    @Override
    public void backRefreshData(List<MyOrgApply> list) {
        // A null or empty refresh clears the previous rows and makes the empty layout visible.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        } else {
            this.list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both finish calls run whichever gesture started the request, so the indicator stops
        // whether this came from a refresh or from load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<MyOrgApply> list) {
        // The result is appended with no null check, so a null list would throw here. An empty
        // list adds no rows and just stops the indicators.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
