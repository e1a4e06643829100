/*
 * Lists theme activities in a two-column grid with pull-to-refresh and opens a detail screen when
 * an item is tapped. onCreate injects the presenter, binds views and registers with RxBus, and
 * then init builds the grid and starts the first refresh. Each refresh asks the presenter, which
 * answers through backRefreshData; there the shared list is replaced in place and the adapter is
 * notified. A "getThemeActivityList" bus event forces another refresh, and onDestroy unregisters
 * from the bus. Load-more is switched off.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.ThemeActivitiesActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.ThemeActivities;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ThemeActivitiesActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesActivityPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThemeActivitiesActivity extends BaseActivity implements ThemeActivitiesActivityContract.View {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Used as the Intent extra key that carries the tapped item's pkActivity to
     * ThemeActivitiesDetailsActivity, so the detail screen must read the same key.
     */
    public static final String TAG = "PkActivity";
    @Inject
    ThemeActivitiesActivityPresenter themeActivitiesActivityPresenter;
    @BindView(R2.id.empty_image)
    ImageView emptyImage;
    @BindView(R2.id.empty_text)
    TextView emptyText;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter. backRefreshData clears and refills it, then notifies,
     * so it must stay the same instance that was passed to the adapter.
     */
    private List<ThemeActivities.DataBean> list = new ArrayList<>();

    private ThemeActivitiesActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_activities);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        // Needed for onEvent to receive bus events; it is paired with unRegister in onDestroy.
        RxBus.getInstance().register(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("主题活动");
        adapter = new ThemeActivitiesActivityAdapter(0, list);
        // Two columns. The dividers below are 80dp horizontal and 40dp vertical, converted to
        // pixels for this screen's density.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        //横向白色分隔
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.white)
                .size(DensityUtil.dip2px(this, 80))
                .build());
        //竖直
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.white)
                .size(DensityUtil.dip2px(this, 40))
                .build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                themeActivitiesActivityPresenter.getRefreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter.getData() is the same list as the field, indexed by the clicked
                // position.
                ThemeActivities.DataBean dataBean = (ThemeActivities.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mContext, ThemeActivitiesDetailsActivity.class);
                intent.putExtra(TAG,dataBean.getPkActivity());
                startActivity(intent);
            }
        });

        // autoRefresh fires the refresh listener, so the first load takes the same presenter path
        // as a manual pull.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.autoRefresh();

        adapter.notifyDataSetChanged();
    }

    /**
     * RxBus calls this for events tagged "getThemeActivityList"; posting that tag makes this list
     * reload.
     */
    @RxBusEvent("getThemeActivityList")
    public void onEvent(EventBase eventBase) {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void backRefreshData(ThemeActivities themeActivities) {
        // Both finish calls run whatever the result, so a failed request does not leave the
        // refresh header spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if ("200".equals(themeActivities.getCode())) {
            List<ThemeActivities.DataBean> data = themeActivities.getData();
            // Null or empty data clears the old rows and shows the empty view. A non-200 code only
            // toasts and leaves the empty view as it was.
            if (data != null && data.size() > 0) {
                list.clear();
                list.addAll(data);
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.GONE);
            } else {
                list.clear();
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(mContext, themeActivities.getMsg());
        }

    }

    @Override
    public void backLoadMoreData(ThemeActivities themeActivities) {

    }
}
