/*
 * Fragment that lists the circles the user has joined, with pull-to-refresh, load-more, opening a
 * circle, and leaving one after a confirm dialog. Its root view is inflated once and reused when
 * the view is recreated. On that first creation it injects the presenter, binds views, registers
 * on RxBus and runs init, which ends with an auto refresh that starts the first load. The
 * presenter answers through backRefreshData, backLoadMoreData and backExitCircle. Leaving a circle
 * reloads this list and posts a not-joined-update event, and a joined-update event from elsewhere
 * triggers a refresh.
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
import com.evvirio.lyqlibrary.adapter.JoinedCircleFragmentAdapter;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.di.component.DaggerFragmentComonent;
import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.mvp.biz.IJoinedCircleFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.IJoinedCircleFragmentView;
import com.evvirio.lyqlibrary.view.OnClickListener;
import com.evvirio.sdmzapp.R;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 已加入的圈子筛选列表
 */

public class JoinedCircleFragment extends BaseFragment implements IJoinedCircleFragmentView {


    /**
     * Cached root, kept across onDestroyView so that injection, binding, bus registration and init
     * run only once per fragment instance.
     */
    private View fview;


    @Inject
    IJoinedCircleFragmentPresenterCompl joinedCircleFragmentPresenterCompl;

    /**
     * The same list object is handed to the adapter, so it is only changed in place with
     * clear/addAll and never reassigned.
     */
    private List<CircleListBean.DataBean> list=new ArrayList<>();
    private JoinedCircleFragmentAdapter joinedCircleFragmentAdapter;

    @BindView(R.mipmap.fuwu_jian)
    RecyclerView recyclerView;
    @BindView(R.mipmap.fuwu_pre)
    SmartRefreshLayout refreshLayout;

    //异常
    @BindView(R.mipmap.course_picture_8)
    ImageView image;
    @BindView(R.mipmap.checkbox_unchecked)
    TextView exceptionTitle ;
    @BindView(R.mipmap.check)
    TextView exceptionHint;
    @BindView(R.mipmap.audio_playing_bg)
    TextView actionTv;
    @BindView(R.mipmap.checkbox_checked)
    LinearLayout exceptionLayout;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Later calls skip setup and return the cached view, which onDestroyView has already
        // detached from its old parent.
        if (fview==null) {
            fview = inflater.inflate(com.evvirio.lyqlibrary.R.layout.fragment_joined_circle,container,false);
            // Injection and binding must come before init, because init touches the bound views
            // and its closing autoRefresh calls the presenter.
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this))
                    .build().inject(this);
            ButterKnife.bind(this, fview);
            // Registered once here and unregistered in onDestroy, which matches the single
            // registration.
            RxBus.getInstance().register(this);
            init();
        }
        return fview;
    }

    private void init() {
        joinedCircleFragmentAdapter=new JoinedCircleFragmentAdapter(0,list);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(com.evvirio.lyqlibrary.R.color.line).size(1).build());
        recyclerView.setAdapter(joinedCircleFragmentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more stays off while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                joinedCircleFragmentPresenterCompl.doGetListRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                joinedCircleFragmentPresenterCompl.doGetListLoadMore();
            }
        });
        joinedCircleFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(mContext, CircleDynamicListActivity.class);
                // position indexes the shared list directly, which works because the adapter
                // renders that same list; the target activity gets "circleid" and "title" extras.
                intent.putExtra("circleid",list.get(position).getId());
                intent.putExtra("title",list.get(position).getName());
                startActivity(intent);
            }
        });
        joinedCircleFragmentAdapter.setactionOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v, final int position) {
                // Leaving happens only on the positive button; the negative button does nothing.
                joinedCircleFragmentPresenterCompl.showAlertDialog("提示", "确认要退出当前选中圈子？", new AlertDialogOnclickListener() {
                    @Override
                    public void positiveClick(int id, String tag) {
                        //退出圈子
                        joinedCircleFragmentPresenterCompl.doExitCircle(list.get(position).getId());

                    }

                    @Override
                    public void negativeClick(int id, String tag) {

                    }
                });


            }
        });

        // Firing the refresh listener calls doGetListRefresh, so the first load starts when the
        // view is created, not from lazyLoad.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void lazyLoad(boolean hasLoad) {

    }

    @Override
    public void backRefreshData(CircleListBean circleListBean, int result) {
        //异常页面处理
        initEceptionLayout(getActivity(), fview, result, new ActionClick() {
            @Override
            public void onclick(View view) {
                refreshLayout.autoRefresh();
            }
        });
        if (circleListBean!=null){
            list.clear();
            list.addAll(circleListBean.getData());
            joinedCircleFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    public void backLoadMoreData(CircleListBean circleListBean) {
        if (circleListBean!=null){
            list.addAll(circleListBean.getData());
            joinedCircleFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backExitCircle() {
        // Reloads this list, then tells other subscribers through the not-joined-update tag with
        // empty content.
        joinedCircleFragmentPresenterCompl.doGetListRefresh();
        RxBus.getInstance().post(new EventBase(this.getString(com.evvirio.lyqlibrary.R.string.NOTICE_CIRCLE_LIST_NOT_JOIN_UPDATE),""));
    }

    @RxBusEvent("")
    public void onEvent(EventBase  eventBase){
        String tag=eventBase.getTag();
        if (tag.equals(this.getString(com.evvirio.lyqlibrary.R.string.NOTICE_CIRCLE_LIST_JOINED_UPDATE))){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root so that onCreateView can return it and attach it to a new
        // container.
        if (fview!=null){
            ((ViewGroup)fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment itself is destroyed, so events still arrive while
        // the view is torn down and rebuilt.
        RxBus.getInstance().unRegister(this);
    }
}
