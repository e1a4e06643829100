/*
 * Fragment that lists the user's own circles, with the same one-time view setup, presenter
 * callbacks and refresh handling as the joined-circles list, but without a leave action. A scroll
 * listener posts the scroll direction on RxBus under the "Tab1Fragment" tag. Both the
 * joined-update and not-joined-update events trigger a refresh, so joining or leaving a circle
 * elsewhere reloads this list.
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
import com.evvirio.lyqlibrary.adapter.MyCircleFragmentAdapter;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.di.component.DaggerFragmentComonent;
import com.evvirio.lyqlibrary.di.module.FragmentModule;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.mvp.biz.MyCircleFragmentPresenterCompl;
import com.evvirio.lyqlibrary.mvp.iview.MyCircleFragmentView;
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
 * 我的圈子筛选列表
 */
public class MyCircleFragment extends BaseFragment implements MyCircleFragmentView {


    /**
     * Cached root, reused so that setup in onCreateView runs only once per instance.
     */
    private View fview;

    @Inject
    MyCircleFragmentPresenterCompl myCircleFragmentPresenterCompl;

    /**
     * Shared with the adapter by reference, so it is only mutated in place.
     */
    private List<CircleListBean.DataBean> list=new ArrayList<>();
    private MyCircleFragmentAdapter myCircleFragmentAdapter;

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

        // On view recreation the cached root is returned as is, and setup is not repeated.
        if (fview==null) {
            fview = inflater.inflate(com.evvirio.lyqlibrary.R.layout.fragment_my_circle,container,false);
            // Injection and binding come before init, because init uses the views and ends with
            // autoRefresh, which calls the presenter.
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this))
                    .build().inject(this);
            ButterKnife.bind(this, fview);
            RxBus.getInstance().register(this);
            init();
        }
        return fview;
    }

    private void init() {
        myCircleFragmentAdapter=new MyCircleFragmentAdapter(0,list);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(com.evvirio.lyqlibrary.R.color.line).size(1).build());
        recyclerView.setAdapter(myCircleFragmentAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more stays disabled while the items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myCircleFragmentPresenterCompl.doGetRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                myCircleFragmentPresenterCompl.doGetLoadMoreData();
            }
        });
        myCircleFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(mContext, CircleDynamicListActivity.class);
                // position maps straight into the shared list that the adapter renders.
                intent.putExtra("circleid",list.get(position).getId());
                intent.putExtra("title",list.get(position).getName());
                startActivity(intent);
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * 将滚动方向通知给Tab1Fragment
                 */
                if (dy > 2) {
                    // Only moves beyond 2 px post an event, for example dy=5 posts "up", dy=-5
                    // posts "down", and dy=1 posts nothing.
                    RxBus.getInstance().post(new EventBase("Tab1Fragment", "up"));
                } else if (dy < -2) {
                    RxBus.getInstance().post(new EventBase("Tab1Fragment", "down"));
                }
            }
        });

        // Triggers the refresh listener, which starts the first load through doGetRefreshData.
        refreshLayout.autoRefresh();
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
            myCircleFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    public void backLoadMoreData(CircleListBean circleListBean) {
        if (circleListBean!=null){
            list.addAll(circleListBean.getData());
            myCircleFragmentAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    protected void lazyLoad(boolean hasLoad) {

    }



    @RxBusEvent("")
    public void onEvent(EventBase  eventBase){
        String tag=eventBase.getTag();
        // Either circle-list update tag triggers a refresh, including the one the joined list
        // posts after a circle is left.
        if (tag.equals(this.getString(com.evvirio.lyqlibrary.R.string.NOTICE_CIRCLE_LIST_JOINED_UPDATE)) || tag.equals(this.getString(com.evvirio.lyqlibrary.R.string.NOTICE_CIRCLE_LIST_NOT_JOIN_UPDATE))){
            refreshLayout.autoRefresh();
        }

    }


    @Override
    public void onDestroyView() {
        // Detaches the cached root from its parent so that it can be attached again on the next
        // onCreateView.
        if (fview!=null){
            ((ViewGroup)fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration was done once in onCreateView, so it is undone only here.
        RxBus.getInstance().unRegister(this);
    }
}
