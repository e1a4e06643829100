/*
 * Shows service categories in a three-column grid with pull-to-refresh and opens
 * OrgServicereListActivity2 for the tapped cell. The injected presenter's getData runs once at
 * startup and again on each pull. Its result comes back through backTabServiceClass, which
 * rebuilds the shared list with a blank entry at index 0 ahead of the server's categories. The
 * click handler depends on that layout: position 0 opens the package listing with type 1 and
 * pkServiceClass 0, and any other position opens that category by its name and key with type 2.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.AllServiceTypeActivityAdapter;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.AllServiceTypeActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.AllServiceTypeActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 服务类型
 */
public class AllServiceTypeActivity extends BaseActivity implements AllServiceTypeActivityContract.View {

    @Inject
    AllServiceTypeActivityPresenter allServiceTypeActivityPresenter;
    @BindView(R.mipmap.yuyin5xxhdpi)
    RecyclerView recyclerView;

    AllServiceTypeActivityAdapter adapter;
    @BindView(2131493550)
    SmartRefreshLayout smartRefreshLayout;
    private List<TabServiceClass> tabServiceClassList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_all_service_type);
        // Injection and binding must both happen before init, which calls the presenter and uses
        // recyclerView and smartRefreshLayout.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("全部分类");
        // The adapter gets tabServiceClassList itself, which backTabServiceClass later changes in
        // place rather than replacing, so notifyDataSetChanged alone is enough to show new data.
        adapter = new AllServiceTypeActivityAdapter(0, tabServiceClassList);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is always the blank entry added in backTabServiceClass, so it carries
                // no name or key and fixed extras are sent instead.
                if (position == 0) {
                    Intent intent = new Intent(mContext, OrgServicereListActivity2.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title","服务套餐");
                    intent.putExtra("pkServiceClass",0);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, OrgServicereListActivity2.class);
                    intent.putExtra("type", 2);
                    // position indexes tabServiceClassList directly because the blank first entry
                    // shifts the server's categories by one: the first server category sits at
                    // position 1.
                    intent.putExtra("title", tabServiceClassList.get(position).getName());
                    intent.putExtra("pkServiceClass", tabServiceClassList.get(position).getPkServiceClass());
                    startActivity(intent);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                allServiceTypeActivityPresenter.getData();
            }
        });
        // The first load starts here without a pull gesture; later loads come only from onRefresh.
        allServiceTypeActivityPresenter.getData();
    }


    @Override
    public void backTabServiceClass(List<TabServiceClass> list) {
        // Clearing before adding keeps repeated refreshes from stacking duplicates; an empty
        // server list still leaves the blank first cell, so the grid always shows at least one
        // item.
        tabServiceClassList.clear();
        tabServiceClassList.add(new TabServiceClass());
        tabServiceClassList.addAll(list);
        adapter.notifyDataSetChanged();
        // The pull indicator is ended only here, once data has arrived through this callback.
        smartRefreshLayout.finishRefresh();
    }
}
