/*
 * Shows a paged news list with a banner header. It asks an injected presenter for data and gets
 * results back through the NewListActivityContract view callbacks. onCreate sets the layout,
 * injects the presenter and binds the views, in that order. init then wires the adapter, the
 * refresh and load-more handlers and the banner, and ends with autoRefresh. A refresh requests the
 * list, the banner and the news types. backRefrshNewList replaces the rows, backLoadMoreNewList
 * appends a page, and backBannerData rebuilds the banner. An RxBus event carrying the update tag
 * reloads the list; the RxBus registration lasts until onDestroy.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.HomePageAdapter;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.NewListActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.NewListActivityPresenterlmpl;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewListActivity extends BaseActivity implements NewListActivityContract.View {
    @Inject
    NewListActivityPresenterlmpl newListActivityPresenterlmpl;
    private HomePageAdapter adapter;
    private Banner banner;
    /**
     * The adapter was given this list and the item click handler reads it, so it is changed in
     * place and never reassigned.
     */
    private List<NewInfoItem> list = new ArrayList<>();
    /**
     * The items behind the banner pages, replaced whole by backBannerData. Banner clicks index
     * into it by page position.
     */
    private List<NewInfoItem> itemList = new ArrayList<>();
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text) TextView emptyText;
    @BindView(R.id.empty_layout) LinearLayout emptyLayout;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);
        // Injection must come before init, because autoRefresh at the end of init leads to
        // presenter calls.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        // Binding needs the content view set above, and init uses the bound views.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init(){
        // Registered here and unregistered in onDestroy; onEvent receives the events.
        RxBus.getInstance().register(this);
        navTitleText.setText("资讯列表");
        adapter = new HomePageAdapter(0,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HtmlLoadActivity.class);
                intent.putExtra("title","资讯详情");
                // The position indexes list directly to pick the clicked item's id.
                intent.putExtra("id",list.get(position).getPkAppNews());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Sends three separate requests, each answered through its own callback. Only the
                // list callbacks stop the refresh animation.
                newListActivityPresenterlmpl.getRefrshNewList();
                //轮播图
                newListActivityPresenterlmpl.getBannerData();
                //资讯类型
                newListActivityPresenterlmpl.getNewType();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                newListActivityPresenterlmpl.getLoadMoreNewList();
            }
        });

        View bannerLayout = LayoutInflater.from(mContext).inflate(R.layout.activity_new_list_headview,null);
        banner = (Banner)bannerLayout.findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(new ArrayList<String>());
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(new ArrayList<String>());
        // The position is a banner page index into itemList. Until banner data arrives, the banner
        // has no pages.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (itemList != null){
                    Intent intent = new Intent(mContext, HtmlLoadActivity.class);
                    intent.putExtra("title","资讯详情");
                    //传资讯id
                    intent.putExtra("id",itemList.get(position).getPkAppNews());
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // The banner becomes a header row above the news rows.
        adapter.addHeaderView(bannerLayout);

        //设置初次加载数据时显示加载中状态
        refreshLayout.autoRefresh();
    }

    /**
     * A null result leaves both the banner and itemList unchanged. itemList is replaced before the
     * banner updates, so a click on page i maps to item i. Each image URL is the SERVER_PATH
     * string resource followed by the item's cover path, so a cover path p becomes SERVER_PATH +
     * p. Titles are collected in the same order as the images.
     */
    @Override
    public void backBannerData(List<NewInfoItem> list) {
        if (list != null){
            itemList = list;
            List<String> imageUrl = new ArrayList<String>();
            List<String> title = new ArrayList<>();
            for (NewInfoItem item : list){
                L.e(item.getCoverPicUrl());
                imageUrl.add(mContext.getResources().getString(R.string.SERVER_PATH) + item.getCoverPicUrl());
                title.add(item.getTitle());
            }
            banner.update(imageUrl,title);
        }
    }

    @Override
    public void backRefrshNewList(List<NewInfoItem> listData) {
        // Only a non-empty result fills the rows. Null or empty clears the previous rows and
        // shows the empty layout.
        if (listData != null && listData.size() > 0){
            list.clear();
            list.addAll(listData);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
        }else {
            list.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // A fresh first page restarts paging. This turns load-more back on and removes any
        // no-more-data footer that an earlier empty page added.
        refreshLayout.setEnableLoadMore(true);
        adapter.removeAllFooterView();
        // Both finish calls run so that whichever animation is active stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void backLoadMoreNewList(List<NewInfoItem> listData) {
        // A null page changes nothing, but the animations are still finished below.
        if (listData != null){
            list.addAll(listData);
            // An empty page marks the end of the data: paging is switched off and a footer is
            // added. The next backRefrshNewList undoes both.
            if (listData.size() == 0){
                refreshLayout.setEnableLoadMore(false);
                //显示没有更多数据的提示
                View footview = LayoutInflater.from(NewListActivity.this).inflate(R.layout.recycleview_no_more_data_hint, null);
                adapter.addFooterView(footview);
            }
            adapter.notifyDataSetChanged();
        }

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * News types are requested on every refresh, but this callback does nothing with them.
     */
    @Override
    public void backNewsType(List<NewsType> list) {

    }

    @RxBusEvent("")
    public void onEvent(EventBase base){
        // Only the update tag triggers a reload, and it reloads just the list, not the banner or
        // the news types.
        if (base.getTag().equals(getResources().getString(R.string.RXBUS_ZIXUN_UPDATE))){
            newListActivityPresenterlmpl.getRefrshNewList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, RxBus events stop reaching this activity.
        RxBus.getInstance().unRegister(this);
    }
}
