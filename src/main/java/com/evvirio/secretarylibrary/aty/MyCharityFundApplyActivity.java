/*
 * Lists the user's charity fund applications with pull-to-refresh and load-more, and opens the
 * detail screen when a row is tapped. Both gestures go through the injected presenter, which
 * answers with backRefreshData or backLoadMoreData. Each of these changes the shared list,
 * notifies the adapter and ends both animations. The first load starts from autoRefresh at the end
 * of init.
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
import com.evvirio.secretarylibrary.adapter.MyCharityFundApplyActivityAdapter;
import com.evvirio.secretarylibrary.bean.MyCharityFundApply;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.MyCharityFundApplyActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.MyCharityFundApplyActivityPresenter;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyCharityFundApplyActivity extends BaseActivity implements MyCharityFundApplyActivityContract.View {

    @Inject
    MyCharityFundApplyActivityPresenter myCharityFundApplyActivityPresenter;
    /**
     * Rows given to the adapter. They are changed in place by the back* methods, and the item
     * click reads from them by position.
     */
    List<MyCharityFundApply> list = new ArrayList<>();
    MyCharityFundApplyActivityAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.empty_image)
    ImageView emptyImage;//空页面
    @BindView(R.id.empty_text)
    TextView emptyText;//空页面
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;//空页面

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_charity_fund_apply);
        // Injection comes before init, because the listeners and autoRefresh there use the
        // presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("基金申请预约记录");
        adapter = new MyCharityFundApplyActivityAdapter(0, list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // A 10dp gap between rows, converted to pixels through mContext.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.bgcolor)
                .size(CeleryDisplayUtils.dip2px(mContext, 10))
                .showGridFirstLastDivider()
                .build());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent=new Intent(mContext,MyCharityFundApplyDetailActivity.class);
                // Type 1 and the row's pkApplyMember go to the detail screen. The position must
                // match the row order in list.
                intent.putExtra("type",1);
                intent.putExtra("pkApplyMember",list.get(position).getPkApplyMember());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myCharityFundApplyActivityPresenter.getRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                myCharityFundApplyActivityPresenter.getLoadMoreData();
            }
        });

        // Fires the onRefresh listener above, so the first load goes through getRefreshData. It
        // must come after the listeners are set.
        refreshLayout.autoRefresh();
    }

    @Override
    public void backRefreshData(List<MyCharityFundApply> list) {
        // On a null or empty result the old rows are cleared and the empty page is shown.
        if (list!=null&&list.size()>0){
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }else {
            this.list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Both finish calls run so the callback ends whichever animation started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(List<MyCharityFundApply> list) {
        // The page is appended after the existing rows. An empty page leaves the rows unchanged,
        // and the empty page view is not touched here.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
