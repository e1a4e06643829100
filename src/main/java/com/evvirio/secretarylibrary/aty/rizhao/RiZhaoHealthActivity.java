/*
 * Lists the logged-in member's health records in a two-column grid, with pull-to-refresh and
 * load-more, and opens one of two report screens on tap. The member id is read from the static
 * ActivityRiZhaoMainPresenter.rzLogin when init runs and is sent as a string with every request.
 * Results come back through the contract's backRefreshData and backLoadMoreData. These first stop
 * the layout's spinners, then either replace the shared list (refresh) or append to it
 * (load-more), followed by notifyDataSetChanged.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.RiZhaoHealthActivityAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.RiZhaoHealthActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.RiZhaoHealthActivityPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RiZhaoHealthActivity extends BaseActivity implements RiZhaoHealthActivityContract.View {
    @Inject
    RiZhaoHealthActivityPresenter riZhaoHealthActivityPresenter;
    private int memberId;           //当前登录会员的ID
    @BindView(R2.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.empty_image)
    ImageView emptyImage;
    @BindView(R2.id.empty_text)
    TextView emptyText;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;
    private RiZhaoHealthActivityAdapter adapter;            //健康档案适配器
    List<HealthMain> list = new ArrayList<>();              //页面展开的数据model

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhao_health);
        // Injection runs before init, whose autoRefresh needs the presenter. Views are bound next,
        // before init touches them.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("健康档案");
        // rzLogin must hold login data before this screen opens. The id is read once, so a later
        // change to the login is only seen when the activity is created again.
        memberId = ActivityRiZhaoMainPresenter.rzLogin.getData().getMemberId();
        adapter = new RiZhaoHealthActivityAdapter(0,list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Black decorations, DensityUtil.dip2px(this, 1) in size, between rows and columns draw
        // thin cell borders around the grid.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black)
                .size(DensityUtil.dip2px(this, 1))
                .build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .colorResId(R.color.black)
                .size(DensityUtil.dip2px(this, 1))
                .build());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // Refresh and load-more send the same member id; no page number is passed from
                // this class.
                riZhaoHealthActivityPresenter.getRefreshData(String.valueOf(memberId));
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
                riZhaoHealthActivityPresenter.getLoadMoreData(String.valueOf(memberId));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's getPkMemberByReportView value picks the screen: 1 opens
                // RiZhaoHealthMyReportActivity, 2 opens RiZhaoHealthPreventCancerReportActivity,
                // and any other value does nothing. Both screens get the report key, the row name
                // as title and the confirmation time.
                if (list.get(position).getPkMemberByReportView()==1) {
                    Intent intent = new Intent(RiZhaoHealthActivity.this.mContext, RiZhaoHealthMyReportActivity.class);
                    intent.putExtra("pkPhyExamReport", list.get(position).getPkPhyExamReport());
                    intent.putExtra("title",list.get(position).getName());
                    intent.putExtra("ConfirmationTime",list.get(position).getConfirmationTime());
                    startActivity(intent);
                }
                if (list.get(position).getPkMemberByReportView()==2) {
                    Intent intent = new Intent(RiZhaoHealthActivity.this.mContext, RiZhaoHealthPreventCancerReportActivity.class);
                    intent.putExtra("title",list.get(position).getName());
                    intent.putExtra("ConfirmationTime",list.get(position).getConfirmationTime());
                    intent.putExtra("pkPhyExamReport", list.get(position).getPkPhyExamReport());
                    startActivity(intent);
                }
            }
        });
        refreshLayout.setEnableLoadMore(true);//开启上拉加载功能
        refreshLayout.setEnableRefresh(true);
        // autoRefresh runs the onRefresh listener above, so the first page loads through the same
        // path as a manual pull.
        refreshLayout.autoRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void backRefreshData(List<HealthMain> data) {
        // Spinners stop before the data check, so a null result still ends the refresh.
        refreshLayout.finishLoadMore();//加载完成
        refreshLayout.finishRefresh();//刷新完成
        // An empty refresh clears the old rows and shows the empty layout.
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
    }

    @Override
    public void backLoadMoreData(List<HealthMain> data) {
        refreshLayout.finishLoadMore();//加载完成
        refreshLayout.finishRefresh();//刷新完成
        // Only non-empty pages are appended. A null or empty page leaves the rows and the empty
        // layout unchanged.
        if (data != null && data.size() > 0) {
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
