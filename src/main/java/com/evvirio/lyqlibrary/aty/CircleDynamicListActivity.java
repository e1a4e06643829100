/*
 * Lists the posts of one circle, chosen by the "circleid" extra, with pull-to-refresh and
 * load-more. onCreate binds views, injects the presenter, registers on RxBus and builds the
 * toolbar before init wires up the list; init needs all of these, hence that order. refreshLayout
 * callbacks call the presenter, which answers through backRefreshData or backLoadMoreData. Those
 * methods change the list the adapter reads, then stop both loading indicators. RxBus events about
 * an updated or newly sent post start a fresh refresh, and tapping a row opens that post's detail
 * screen.
 */
package com.evvirio.lyqlibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.lyqlibrary.adapter.ClupDetailActivityAdapter;
import com.evvirio.lyqlibrary.di.component.DaggerActivityComponent;
import com.evvirio.lyqlibrary.di.module.ActivityModule;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.biz.ClupDetailAtyPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.ClupDetailAtyView;
import com.evvirio.sdmzapp.R;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CircleDynamicListActivity extends BaseActivity implements ClupDetailAtyView {
    @BindView(R.mipmap.audio_playing_bg)
    TextView actionTv;
    @BindView(R.mipmap.audio_volume_2_bg)
    LinearLayout activityClupDetail;
    @BindView(R.mipmap.fuwu_jian)
    RecyclerView recyclerView;
    @BindView(R.mipmap.fuwu_pre)
    SmartRefreshLayout refreshLayout;
    /**
     * Set by the Dagger component in onCreate; null before that call.
     */
    @Inject
    ClupDetailAtyPresenterCompl clupDetailAtyPresenterCompl;

    private ClupDetailActivityAdapter clupDetailActivityAdapter;
    /**
     * The adapter is given this same list object, so changes made here show after
     * notifyDataSetChanged.
     */
    private List<SquareBean.DataBean> list = new ArrayList<>();
    private String circleid;
    @BindView(R.mipmap.course_picture_8)
    ImageView image;
    @BindView(R.mipmap.check)
    TextView exceptionHint;
    @BindView(R.mipmap.checkbox_unchecked)
    TextView exceptionTitle;
    @BindView(R.mipmap.checkbox_checked)
    LinearLayout exceptionLayout;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.lyqlibrary.R.layout.activity_clup_detail);
        ButterKnife.bind(this);
        // Injection must come before init, since the autoRefresh call at the end of init reaches
        // the presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        // Matched by unRegister in onDestroy, so the bus drops this activity.
        RxBus.getInstance().register(this);
        initToolbar();
        // Default title; init replaces it when a non-empty "title" extra is present.
        navTitleText.setText("摄影部落");
        init();

    }

    private void init() {
        title = getIntent().getStringExtra("title");
        // Null if the extra is missing; it is passed to the presenter unchanged.
        circleid = getIntent().getStringExtra("circleid");
        if (!TextUtils.isEmpty(title)) {
            navTitleText.setText(title);
        }
        clupDetailActivityAdapter = new ClupDetailActivityAdapter(0, list);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        // 1 px divider in the line color between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(com.evvirio.lyqlibrary.R.color.line)
                .size(1)
                .build());
        recyclerView.setAdapter(clupDetailActivityAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more is blocked while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//上拉加载时数据不满一屏是否可以继续上拉不能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                clupDetailAtyPresenterCompl.doGetDataRefresh(circleid);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                clupDetailAtyPresenterCompl.doGetDataLoadMore(circleid);
            }
        });
        clupDetailActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                // position indexes this list directly, which matches the adapter's rows because
                // both use the same list.
                intent.putExtra("uuid", list.get(position).getId());
                startActivity(intent);
            }
        });
        // Starts the first load through the refresh listener, so the first load and
        // pull-to-refresh share one path.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(SquareBean squareBean, int errorCode) {
        // Runs on every refresh reply, so a code other than 400, 500 or 201 hides a panel left
        // over from an earlier failure; the panel's action retries the refresh.
        initEceptionLayout(this, errorCode, new BaseFragment.ActionClick() {
            @Override
            public void onclick(View v) {
                refreshLayout.autoRefresh();
            }
        });
        // A null bean keeps the current rows; otherwise the rows are replaced, not appended.
        if (squareBean != null) {
            list.clear();
            list.addAll(squareBean.getData());
            clupDetailActivityAdapter.notifyDataSetChanged();
        }
        // Both indicators are stopped, since either gesture may be in progress when the reply
        // arrives.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(SquareBean squareBean) {
        if (squareBean != null) {
            // The next page is appended after the existing rows.
            list.addAll(squareBean.getData());
            clupDetailActivityAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {
        // Only these two post-change tags trigger a refresh; other bus events are ignored.
        if (eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_DYNAMIC_UPDTE)) || eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_SEND_DYNAMIC_SUCCESS))) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
    }
}
