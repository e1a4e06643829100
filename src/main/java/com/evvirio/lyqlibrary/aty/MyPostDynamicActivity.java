/*
 * Shows a post list titled 我的发帖 with pull-to-refresh and paging, and opens DynamicDetailActivity
 * for a tapped post. The presenter delivers pages through backRefreshData, which replaces the
 * contents of the shared list, and backLoadMoreData, which appends to it. The adapter holds that
 * same list object, so notifyDataSetChanged shows each change. The activity is registered on RxBus
 * from onCreate to onDestroy and refreshes when a post is updated or deleted, or when a send
 * succeeds.
 */
package com.evvirio.lyqlibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.R2;
import com.evvirio.lyqlibrary.adapter.SquareFragmentAdapter;
import com.evvirio.lyqlibrary.di.component.DaggerActivityComponent;
import com.evvirio.lyqlibrary.di.module.ActivityModule;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.biz.MyPostDynamicAtyViewPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.MyPostDynamicAtyView;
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

/**
 * ARouter can open this screen by this path string without referring to the class.
 */
@Route(path = "/lyqlibrary/我的发帖")
public class MyPostDynamicActivity extends BaseActivity implements MyPostDynamicAtyView {

    @BindView(R2.id.mTitle)
    TextView mTitle;
    @BindView(R2.id.imageAction)
    ImageView imageAction;
    @BindView(R2.id.tvAction)
    TextView tvAction;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.action_tv)
    TextView actionTv;
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.exception_title)
    TextView exceptionTitle;
    @BindView(R2.id.exception_hint)
    TextView exceptionHint;
    @BindView(R2.id.exception_layout)
    LinearLayout exceptionLayout;
    @BindView(R2.id.activity_my_post_dynamic)
    LinearLayout activityMyPostDynamic;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @Inject
    MyPostDynamicAtyViewPresenterCompl myPostDynamicAtyViewPresenterCompl;
    private SquareFragmentAdapter squareFragmentAdapter;
    /**
     * The adapter holds this exact list, so it must be changed in place and never reassigned, or
     * the adapter would keep showing stale items.
     */
    List<SquareBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post_dynamic);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        ButterKnife.bind(this);
        // Registration pairs with unRegister in onDestroy; while registered, onEvent receives
        // posted events.
        RxBus.getInstance().register(this);
        init();
    }

    private void init() {
        initToolbar();
        navTitleText.setText("我的发帖");
        squareFragmentAdapter = new SquareFragmentAdapter(0, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.line).size(1).build()); //添加分割线
        recyclerView.setAdapter(squareFragmentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // With content shorter than the screen, load-more stays off, so a short first page cannot
        // trigger paging by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myPostDynamicAtyViewPresenterCompl.doGetRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                myPostDynamicAtyViewPresenterCompl.doGetLoadMoreData();
            }
        });
        squareFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                // position indexes the same list the adapter shows, so this is the tapped post's
                // id; DynamicDetailActivity reads it back as "uuid".
                intent.putExtra("uuid", list.get(position).getId());
                startActivity(intent);
            }
        });
        // The first load goes through autoRefresh, which runs the refresh listener and thus
        // doGetRefreshData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(SquareBean squareBean, int code) {
        // Passes the result code to initEceptionLayout together with a retry action that starts
        // another refresh.
        initEceptionLayout(this, code, new BaseFragment.ActionClick() {
            @Override
            public void onclick(View view) {
                refreshLayout.autoRefresh();
            }
        });
        // A null bean keeps the previous items; a non-null bean fully replaces them.
        if (squareBean != null) {
            list.clear();
            list.addAll(squareBean.getData());
            squareFragmentAdapter.notifyDataSetChanged();
        }
        // Both indicators are finished on every result, including null, so the spinner stops
        // whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(SquareBean squareBean) {
        // Appends after existing items; a null bean leaves the list unchanged.
        if (squareBean != null) {
            list.addAll(squareBean.getData());
            squareFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {
        // Only the update tag, posted by DynamicDetailActivity on deletion, and the send-success
        // tag trigger a refresh; any other tag is ignored.
        if ((eventBase.getTag().equals(getString(R.string.NOTICE_DYNAMIC_UPDTE))) || eventBase.getTag().equals(getString(R.string.NOTICE_SEND_DYNAMIC_SUCCESS))) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and its refresh layout.
        RxBus.getInstance().unRegister(this);
    }


}
