/*
 * Shows the circles the user has not joined as a pull-to-refresh list, and lets the user open or
 * join one. onCreateView builds the view once, injects the presenter, binds views, registers on
 * RxBus and runs init, which wires the list and its listeners and then starts a refresh. Refresh
 * and load-more gestures go to the presenter, which answers through backRefreshData and
 * backLoadMoreData. A join answers through backJoinCircle, which reloads the list and notifies
 * other screens over RxBus, and an incoming not-joined update tag also forces a refresh.
 */
package com.evvirio.lyqlibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.lyqlibrary.adapter.NotJoinCircleFragmentAdapter;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.di.component.DaggerFragmentComonent;
import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.mvp.biz.INotJoinCircleFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.INotJoinCircleFragmentView;
import com.evvirio.lyqlibrary.view.OnClickListener;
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

/**
 * 还没有加入的圈子
 */

public class NotJoinCircleFragment extends BaseFragment implements INotJoinCircleFragmentView{
    /**
     * Filled by the Dagger component in onCreateView. init's listeners call it, so injection must
     * happen before init.
     */
    @Inject
    INotJoinCircleFragmentPresenterCompl notJoinCircleFragmentPresenterCompl;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.exception_title)
    TextView exceptionTitle;
    @BindView(R.id.exception_hint)
    TextView exceptionHint;
    @BindView(R.id.action_tv)
    TextView actionTv;
    @BindView(R.id.exception_layout)
    LinearLayout exceptionLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing data for the adapter, which receives this same list. Item clicks and join clicks
     * index into it by adapter position, so it should change only together with a notify call.
     */
    private List<CircleListBean.DataBean> list = new ArrayList<>();
    private NotJoinCircleFragmentAdapter notJoinCircleFragmentAdapter;

    /**
     * Inflated once and reused, so later onCreateView calls return it without rebinding or
     * registering again.
     */
    private View fview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            fview = inflater.inflate(com.evvirio.lyqlibrary.R.layout.fragment_not_join_circle, container, false);
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
            ButterKnife.bind(this, fview);
            // The null guard means registration happens once per fragment instance, and onDestroy
            // undoes it.
            RxBus.getInstance().register(this);
            init();
        }
        return fview;
    }

    private void init() {
        notJoinCircleFragmentAdapter = new NotJoinCircleFragmentAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(com.evvirio.lyqlibrary.R.color.line).size(1).build());
        recyclerView.setAdapter(notJoinCircleFragmentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Load-more stays disabled while the rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout1) {
                notJoinCircleFragmentPresenterCompl.doGetListRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout1) {
                notJoinCircleFragmentPresenterCompl.doGetListLoadMore();
            }
        });

        notJoinCircleFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, CircleDynamicListActivity.class);
                // The activity receives the circle's id under circleid and its name under title.
                intent.putExtra("circleid", list.get(position).getId());
                intent.putExtra("title",list.get(position).getName());
                startActivity(intent);
            }
        });

        notJoinCircleFragmentAdapter.setactionOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Joining only sends the id to the presenter; the rows change later, when
                // backJoinCircle triggers a reload.
                notJoinCircleFragmentPresenterCompl.doJoinCircle(list.get(position).getId());
            }
        });

        // Shows the refresh header and fires onRefresh, so the first page loads through the same
        // path as a pull.
        refreshLayout.autoRefresh();

    }

    @Override
    public void backRefreshData(CircleListBean bean, int errorcode) {
        // The error code sets the exception layout's state, and its action reruns autoRefresh, so
        // a retry follows the normal refresh path.
        initEceptionLayout(getActivity(), fview, errorcode, new ActionClick() {
            @Override
            public void onclick(View view) {
                refreshLayout.autoRefresh();
            }
        });
        // A null bean keeps the old rows. Otherwise the page replaces them: with 5 rows shown and
        // 3 returned, 3 remain.
        if (bean != null) {
            list.clear();
            list.addAll(bean.getData());
            notJoinCircleFragmentAdapter.notifyDataSetChanged();
        }
        // Both indicators are finished because this callback may follow either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreData(CircleListBean bean) {
        if (bean != null) {
            // Appends to the end, so a second page of 10 after 10 rows gives 20.
            list.addAll(bean.getData());
            notJoinCircleFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backJoinCircle() {
        notJoinCircleFragmentPresenterCompl.doGetListRefresh();
        // Posts the joined-list update tag with empty data, so subscribers to that tag can refresh
        // their own lists.
        RxBus.getInstance().post(new EventBase(getString(com.evvirio.lyqlibrary.R.string.NOTICE_CIRCLE_LIST_JOINED_UPDATE), ""));
    }

    @RxBusEvent(value = "")
    public void onEvent(EventBase eventBase) {
        // Only the not-joined update tag matters here; every other tag is ignored.
        if (eventBase.getTag().equals(getString(com.evvirio.lyqlibrary.R.string.NOTICE_CIRCLE_LIST_NOT_JOIN_UPDATE))) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Loading starts from init's autoRefresh, so visibility changes do nothing here.
     */
    @Override
    protected void lazyLoad(boolean isVisibleToUser) {

    }

    @Override
    public void onDestroyView() {
        // Detaches the cached view from its old parent so the next onCreateView can hand it to a
        // new container.
        if(null != fview){
            ((ViewGroup)fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus after the rest of the teardown, pairing the registration done in
        // onCreateView.
        RxBus.getInstance().unRegister(this);
    }
}
