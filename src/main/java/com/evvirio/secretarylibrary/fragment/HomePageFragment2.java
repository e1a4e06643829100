/*
 * Builds a home screen with a banner header above a two-column grid of six fixed module tiles,
 * inside a pull-to-refresh layout. onCreateView inflates the view, injects the presenter and wires
 * the widgets only once. init then asks the presenter for banner data and an H5 login. The
 * presenter replies through backBannerData, which stores the banners, passes their image URLs and
 * titles to the banner, and ends the refresh. Pulling down repeats only the banner request. Banner
 * clicks read the stored homeBannerList, so its order must match the images handed to the banner.
 */
package com.evvirio.secretarylibrary.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.HomePageBannerAdapter;
import com.evvirio.secretarylibrary.aty.ElderlyCanteenActivity;
import com.evvirio.secretarylibrary.aty.GuideIntroActivity;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.aty.MainActivity;
import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.aty.MyOrderListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity;
import com.evvirio.secretarylibrary.aty.PensionInstitutionAllListActivity2;
import com.evvirio.secretarylibrary.bean.HomePageModuleItem;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.TabHomeBanner;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.HomePageFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.HomePageFragmentPresenterlmpl;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the home page view side of the contract. backBannerData changes the screen, while
 * backNewListData is empty, so news results leave this screen unchanged.
 */
public class HomePageFragment2 extends BaseFragment implements HomePageFragmentContract.View {

    /**
     * Dagger sets this in onCreateView just before init, and init calls it at its end, so
     * injection must come first.
     */
    @Inject
    HomePageFragmentPresenterlmpl homePageFragmentPresenterlmpl;
    /**
     * Cached root view. Because it outlives repeated onCreateView calls, inflation, injection and
     * init run only the first time, and later calls return the same view.
     */
    private View fview;
    private List<NewInfoItem> list = new ArrayList<>();
    /**
     * Banner inside the grid's header view. init must assign it before any banner result arrives,
     * because backBannerData updates it.
     */
    Banner banner;
    /**
     * Set in onAttach. The second tile uses it to switch the host's tab.
     */
    private MainActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_home_page2, container, false);
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
            init();
        }
        return fview;
    }

    /**
     * Kept as a field so backBannerData can stop the refresh animation.
     */
    private SmartRefreshLayout smartRefreshLayout;

    private void init() {
        LinearLayout toplayout = fview.findViewById(R.id.toplayout);
        addExtraView(toplayout);

        smartRefreshLayout = fview.findViewById(R.id.refreshLayout);

        RecyclerView recyclerView = fview.findViewById(R.id.recyclerView);
        // The adapter gets the six tiles in a fixed order, and the click switch below relies on
        // that order by position.
        HomePageBannerAdapter adapter = new HomePageBannerAdapter(0, getModuleItems());
        // Two columns, so the six tiles form three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Transparent 15dp dividers serve only as spacing, this one between rows and the next
        // between columns.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(android.R.color.transparent)
                .size(CeleryDisplayUtils.dip2px(getActivity(), 15))
                .build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .colorResId(android.R.color.transparent)
                .size(CeleryDisplayUtils.dip2px(getActivity(), 15))
                .build());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more is off. Only pull-to-refresh is used, and it reloads only the banners.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // backBannerData ends this refresh only when the result list is non-null.
                homePageFragmentPresenterlmpl.getBannerData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list from getModuleItems, so cases 0 to 5 must stay in step
                // with that list. Any other position does nothing.
                switch (position) {
                    case 0://养老机构
                        Intent intent = new Intent(mContext, PensionInstitutionAllListActivity.class);
                        intent.putExtra("type", "WelfareCentre");
                        intent.putExtra("title", "养老机构");
                        startActivity(intent);
                        break;
                    case 1://居家养老
                        // This tile switches the host activity to tab index 3 instead of opening a
                        // screen, and it does nothing if no host was stored.
                        if (mainActivity != null){
                            mainActivity.setTabHost(3);
                        }
                        break;
                    case 2://社区养老
                        Intent intent2 = new Intent(mContext, PensionInstitutionAllListActivity2.class);
                        intent2.putExtra("type", "Happiness");
                        intent2.putExtra("title", "社区养老中心");
                        startActivity(intent2);
                        break;
                    case 3://长者饭堂
                        Intent intent3 = new Intent(getContext(), ElderlyCanteenActivity.class);
                        intent3.putExtra("type",0);
                        // The url is the dining base path resource with "#/canteen" appended; for
                        // example, a base B gives B#/canteen.
                        intent3.putExtra("url", mContext.getString(R.string.DINING_BASE_PATH) + "#/canteen");
                        startActivity(intent3);
                        break;
                    case 4://高龄津贴
                        Intent intent4 = new Intent(getContext(), GuideIntroActivity.class);
                        startActivity(intent4);
                        break;
                    case 5://我的订单
                        startActy(MyOrderListActivity.class);
                        break;
                }
            }
        });

        // The header holds the banner and the message icon. It is inflated without a parent, but
        // the banner's own params still come from its parent in the XML, and the cast below
        // requires that parent to be a RelativeLayout.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_page_banner2, null);

        banner = headview.findViewById(R.id.banner);
        // Outline clipping needs API 21 or later, so older devices show the banner with square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is computed from the view's current size, so the 5dp rounded
                    // rectangle follows any resize.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CeleryDisplayUtils.dip2px(getContext(), 5));
                }
            });
            banner.setClipToOutline(true);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The height is a fixed fraction of CeleryDisplayUtils.height; for example, 1920 / 3.6 =
        // 533.33, which is truncated to 533.
        layoutParams.height = (int) (CeleryDisplayUtils.height / 3.6);
        // A 15dp bottom margin separates the banner from the first row of tiles.
        layoutParams.setMargins(0, 0, 0, CeleryDisplayUtils.dip2px(mContext, 15));
        banner.setLayoutParams(layoutParams);

        ImageView msg_tv = headview.findViewById(R.id.msg_tv);
        msg_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActy(MessageListActivity.class);
            }
        });

        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(new ArrayList<>());
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(new ArrayList<>());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only banners with a non-empty detail open a page, and the detail is passed as
                // HTML content with index 1. position indexes homeBannerList, which backBannerData
                // fills in the same order as the images.
                if (homeBannerList != null && homeBannerList.get(position).getDetail() != null && !TextUtils.isEmpty(homeBannerList.get(position).getDetail())) {
                    Intent intent = new Intent(getActivity(), HtmlLoadActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("index", 1);
                    intent.putExtra("htmlContent", homeBannerList.get(position).getDetail());
                    startActivity(intent);
                }
            }
        });

        // The banner starts with empty lists, and its images arrive later through update in
        // backBannerData.
        banner.start();

        // As a header, the banner scrolls together with the grid.
        adapter.addHeaderView(headview);

        // Both this request and loginForH5 are sent only on the first onCreateView, since init
        // runs once for the cached view.
        homePageFragmentPresenterlmpl.getBannerData();

        homePageFragmentPresenterlmpl.loginForH5();
    }

    /**
     * Builds the six tiles in the order the click switch expects. Each item first gets the default
     * icon, and every case then overrides it with its own icon and title.
     */
    private List<HomePageModuleItem> getModuleItems() {
        List<HomePageModuleItem> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            HomePageModuleItem item = new HomePageModuleItem();
            item.setResId(R.mipmap.jigou_icon);
            switch (i) {
                case 0:
                    item.setResId(R.mipmap.jigou_icon);
                    item.setTitle("养老机构");
                    break;
                case 1:
                    item.setResId(R.mipmap.jiankng_home_icon);
                    item.setTitle("居家养老");
                    break;
                case 2:
                    item.setResId(R.mipmap.xifuyuan_icon);
                    item.setTitle("社区养老");
                    break;
                case 3:
                    item.setResId(R.mipmap.icon_canteen);
                    item.setTitle("长者饭堂");
                    break;
                case 4:
                    item.setResId(R.mipmap.yanglaobuzhu_icon);
                    item.setTitle("高龄津贴");
                    break;
                case 5:
                    item.setResId(R.mipmap.dingdan_icon);
                    item.setTitle("我的订单");
                    break;
            }
            list.add(item);
        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity, and any other host fails here with
        // ClassCastException.
        mainActivity = (MainActivity) context;
    }

    /**
     * Replaced by each non-null banner result and read by the banner click handler.
     */
    private List<TabHomeBanner> homeBannerList = new ArrayList<>();

    @Override
    public void backBannerData(List<TabHomeBanner> list) {
        // A null result keeps the old banners and leaves the refresh running.
        if (list != null) {
            homeBannerList = list;
            List<String> imageList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (TabHomeBanner bannerlist : list) {
                // Each image URL is the server path resource with the banner's relative url
                // appended.
                imageList.add(mContext.getResources().getString(R.string.SERVER_PATH) + bannerlist.getUrl());
                titleList.add(bannerlist.getTitle());
            }
            // update replaces images and titles together, keeping the two lists index-aligned.
            banner.update(imageList, titleList);

            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void backNewListData(List<NewInfoItem> list) {

    }
}
