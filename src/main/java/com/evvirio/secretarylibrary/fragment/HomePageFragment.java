/*
 * Builds a home screen: a pull-to-refresh news list whose header holds an image banner, a message
 * icon, a "more" link and a three-column grid of six shortcut entries. The root view is inflated,
 * the presenter injected and init run only once, and the same view is handed back whenever the
 * fragment recreates its view. A refresh asks the presenter for banner data and the news list, and
 * the presenter answers through backBannerData and backNewListData. The first load starts only
 * after storage permissions are granted. An RxBus event with a matching tag reloads just the news
 * list.
 */
package com.evvirio.secretarylibrary.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.HomePageAdapter;
import com.evvirio.secretarylibrary.adapter.HomePageBannerAdapter;
import com.evvirio.secretarylibrary.aty.CharityFundListActivity;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.aty.MyOrderListActivity;
import com.evvirio.secretarylibrary.aty.NewListActivity;
import com.evvirio.secretarylibrary.aty.PensionAllowanceListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity;
import com.evvirio.secretarylibrary.aty.SpecialActivitiesActivity;
import com.evvirio.secretarylibrary.bean.HomePageModuleItem;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.TabHomeBanner;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.HomePageFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.HomePageFragmentPresenterlmpl;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.OSUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomePageFragment extends BaseFragment implements HomePageFragmentContract.View {


    /**
     * Kept for the whole fragment lifetime; onDestroyView detaches it from its parent so
     * onCreateView can return it into a new container.
     */
    private View fview;
    /**
     * Set by the Dagger injection in onCreateView; the refresh listener and onEvent both depend on
     * it.
     */
    @Inject
    HomePageFragmentPresenterlmpl homePageFragmentPresenterlmpl;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private HomePageAdapter adapter;
    Banner banner;
    /**
     * The adapter is built on this exact list object, so backNewListData changes it in place with
     * clear and addAll instead of replacing it.
     */
    private List<NewInfoItem> list = new ArrayList<>();
    /**
     * Replaced on each banner answer; banner clicks index into it, so its order must match the
     * image list given to banner.update.
     */
    private List<TabHomeBanner> homeBannerList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip injection, init and RxBus registration, so none of them run twice for
        // one fragment instance.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_home_page, container, false);
            // Injection comes before init so the presenter is set before any refresh can call it.
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
            init();
        }
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        OSUtils.setStatusBarDarkText(getActivity(), false,true);
    }

    private void init() {
        // Paired with the unRegister call in onDestroy.
        RxBus.getInstance().register(this);
        smartRefreshLayout = (SmartRefreshLayout) fview.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) fview.findViewById(R.id.recyclerView);
        adapter = new HomePageAdapter(0, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Paging is off; each refresh reloads the whole news list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // These are two separate requests; only backNewListData ends the refresh
                // animation, so the spinner stops when the news arrives, whatever happens to the
                // banner request.
                homePageFragmentPresenterlmpl.getBannerData();
                homePageFragmentPresenterlmpl.getHomeNewList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HtmlLoadActivity.class);
                intent.putExtra("title", "资讯详情");
                // The detail page gets the news item's id under the key "id", unlike banner
                // clicks, which send HTML content.
                intent.putExtra("id", list.get(position).getPkAppNews());
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_banner, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        TextView more = (TextView) headerView.findViewById(R.id.more);
        ImageView msgView = (ImageView) headerView.findViewById(R.id.msg_tv);
        RecyclerView bannerRecyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);

        msgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActy(MessageListActivity.class);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewListActivity.class);
                startActivity(intent);
            }
        });

        //设置banner
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<String> urlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        banner.setImages(urlList);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titleList);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner items with an empty or null detail do nothing when clicked. Otherwise the
                // detail text goes in as "htmlContent" with "index" set to 1.
                if (homeBannerList != null && homeBannerList.get(position).getDetail() != null && !TextUtils.isEmpty(homeBannerList.get(position).getDetail())) {
                    Intent intent = new Intent(getActivity(), HtmlLoadActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("index", 1);
                    intent.putExtra("htmlContent", homeBannerList.get(position).getDetail());
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();


        List<HomePageModuleItem> homePageModuleItemList = new ArrayList<>();
        // Positions 0 to 5 here map one-to-one onto the cases of the click switch below, so
        // reordering entries in one place means reordering them in the other.
        for (int i = 0; i < 6; i++) {
            HomePageModuleItem item = new HomePageModuleItem();
            item.setResId(R.mipmap.jigou_icon);
            switch (i){
                case 0:
                    item.setResId(R.mipmap.jigou_icon);
                    item.setTitle("养老机构");
                    break;
                case 1:
                    item.setResId(R.mipmap.xifuyuan_icon);
                    item.setTitle("社区服务中心");
                    break;
                case 2:
                    item.setResId(R.mipmap.jiin_icon);
                    item.setTitle("慈善基金");
                    break;
                case 3:
                    item.setResId(R.mipmap.yanglaobuzhu_icon);
                    item.setTitle("养老补助");
                    break;
                case 4:
                    item.setResId(R.mipmap.huodong_icon);
                    item.setTitle("特色活动");
                    break;
                case 5:
                    item.setResId(R.mipmap.dingdan_icon);
                    item.setTitle("我的订单");
                    break;
                default:
                    break;
            }
            homePageModuleItemList.add(item);
        }

        HomePageBannerAdapter homePageBannerAdapter = new HomePageBannerAdapter(0, homePageModuleItemList);
        // With three columns, the six entries fill two rows of three.
        bannerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bannerRecyclerView.setAdapter(homePageBannerAdapter);
        bannerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        homePageBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position){
                    case 0:
                        // Positions 0 and 1 open the same list screen; only the "type" and "title"
                        // extras tell them apart.
                        Intent jigouIntent = new Intent(mContext,PensionInstitutionAllListActivity.class);
                        jigouIntent.putExtra("type","WelfareCentre");
                        jigouIntent.putExtra("title","养老机构");
                        startActivity(jigouIntent);
                        break;
                    case 1:
                        Intent intent = new Intent(mContext,PensionInstitutionAllListActivity.class);
                        intent.putExtra("type","Happiness");
                        intent.putExtra("title","社区服务中心");
                        startActivity(intent);
                        break;
                    case 2:
                        startActy(CharityFundListActivity.class);
                        break;
                    case 3:
                        startActy(PensionAllowanceListActivity.class);
                        break;
                    case 4:
                        startActy(SpecialActivitiesActivity.class);
                        break;
                    case 5:
                        startActy(MyOrderListActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });

        // The finished header sits above the news items in the same RecyclerView.
        adapter.addHeaderView(headerView);


        // The initial load depends on this result. If granted, autoRefresh fires the refresh
        // listener, which makes both requests. If denied, a toast is shown and nothing loads until
        // the user pulls to refresh.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // 已经获取权限
                        smartRefreshLayout.autoRefresh();
                    } else {
                        CeleryToast.showShort(getActivity(), "读取存储卡权限请求失败，请到系统设置中修改。");
                    }
                });

    }

    @Override
    public void backBannerData(List<TabHomeBanner> data) {
        if (data != null){
            homeBannerList = data;
            List<String> urlList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (TabHomeBanner item : data) {
                urlList.add(mContext.getResources().getString(R.string.SERVER_PATH) + item.getUrl());
                titleList.add(item.getTitle());
            }
            banner.update(urlList, titleList);
        }

    }

    @Override
    public void backNewListData(List<NewInfoItem> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            // The old footer is removed before a new one is added, so repeated refreshes show only
            // one no-more-data hint.
            adapter.removeAllFooterView();
            View noMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.recycleview_no_more_data_hint, null);
            adapter.addFooterView(noMoreView);
            adapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishRefresh();
    }

    @RxBusEvent("")
    public void onEvent(EventBase base) {
        if (base.getTag().equals(getResources().getString(R.string.RXBUS_ZIXUN_UPDATE))) {
            homePageFragmentPresenterlmpl.getHomeNewList();
        }
    }

    @Override
    public void onDestroyView() {
        // A view can have only one parent, so the cached view must leave its old container before
        // onCreateView returns it again.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens here rather than in onDestroyView because registration happens
        // once per fragment instance in init, not once per view.
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }
}
