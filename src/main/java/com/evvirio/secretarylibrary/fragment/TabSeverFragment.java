/*
 * Shows the service home tab: a pull-to-refresh list of service providers whose header holds an
 * image banner and a four-column grid of service categories, and keeps the user's service area in
 * shared preferences. onCreateView injects the presenter, binds the views and runs init once. init
 * wires the adapters and click handlers, then asks the presenter for data. The presenter answers
 * through the back* callbacks, which refill the field lists and refresh the adapters.
 * backServiceArea gets a location after a permission request, matches it against the open areas,
 * then saves or offers an area and reloads through changeArea, which the address picker result
 * also calls.
 */
package com.evvirio.secretarylibrary.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.renlevik.baidumaplibrary.BaiDuMapLocationListener;
import cc.renlevik.baidumaplibrary.BaiduMapLibrary;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.adapter.TabSeverFragmentAdapter;
import com.evvirio.secretarylibrary.adapter.TabSeverFragmentAdapter1;
import com.evvirio.secretarylibrary.adapter.TabSeverFragmentAdapter2;
import com.evvirio.secretarylibrary.aty.AllServiceTypeActivity;
import com.evvirio.secretarylibrary.aty.HtmlLoadActivity;
import com.evvirio.secretarylibrary.aty.LocationAddressMatchActivity;
import com.evvirio.secretarylibrary.aty.OrgServicereListActivity2;
import com.evvirio.secretarylibrary.aty.ServiceProviderServiceActivity;
import com.evvirio.secretarylibrary.aty.ServiceSearchActivity;
import com.evvirio.secretarylibrary.bean.PopularService;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.ServiceProvider;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceBanner;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.di.component.DaggerFragmentComonent;
import com.evvirio.secretarylibrary.di.module.FragmentModule;
import com.evvirio.secretarylibrary.mvp.contract.TabSeverFragmentContract;
import com.evvirio.secretarylibrary.mvp.presenter.TabSeverFragmentPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.views.AreaChangeDialog;
import com.evvirio.secretarylibrary.views.AreaSelectDialog;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.OSUtils;
import com.example.xsl.corelibrary.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//首页-服务页面
public class TabSeverFragment extends BaseFragment implements TabSeverFragmentContract.View {


    /**
     * The request code the address picker is started with and that onActivityResult checks.
     */
    private static final int LOCATION_REQUEST_CODE = 1;
    /**
     * Assigned by the Dagger component in onCreateView before init runs; init, the refresh
     * listener and changeArea all call getData on it, so it must be set before any of them.
     */
    @Inject
    TabSeverFragmentPresenter tabSeverFragmentPresenter;

    @BindView(R.id.toplayout)
    LinearLayout toplayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * adapter1 drives the category grid inside the header view and adapter2 the outer provider
     * list that carries that header.
     */
    TabSeverFragmentAdapter1 adapter1 = null;
    TabSeverFragmentAdapter adapter = null;
    TabSeverFragmentAdapter2 adapter2 = null;

    /**
     * Cached root view, so the layout is inflated, injected and bound only on the first
     * onCreateView of this fragment instance and reused after that.
     */
    private View fview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Lives inside the header view, not the fragment layout, so it is looked up in init rather
     * than bound by ButterKnife.
     */
    private Banner banner;

    private RxPermissions rxPermissions;
    /**
     * Holds a blank entry at both ends around the server categories; the grid click handler in
     * init maps positions by that layout.
     */
    private List<TabServiceClass> tabServiceClassList = new ArrayList<>();//服务分类
    private List<TabServiceBanner> tabServiceBannerList = new ArrayList<>();//服务Banner
    private List<TabOrgServicerelation> tabOrgServicerelationList = new ArrayList<>();//机构套餐推荐
    private List<PopularService> PopularServiceList = new ArrayList<>();//人气服务和推荐服务
    private List<ServiceProvider.DataDTO.DataListDTO> serviceProviderList = new ArrayList<>();//服务机构列表
    private List<ServiceArea> serviceAreaList = new ArrayList<>();//Appp已开放区列表

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the same view, which onDestroyView has detached, so the click
        // handlers and adapters set up in init survive view recreation.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_tab_sever, container, false);
            // Injection and binding come before init because init calls the presenter and touches
            // the bound views; reversing the order would dereference null fields.
            DaggerFragmentComonent.builder().fragmentModule(new FragmentModule(this)).build().inject(this);
            ButterKnife.bind(this, fview);
            init();
        }
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A white primary colour gets dark status bar icons and dark address text; any other
        // primary colour gets light icons and white text, so both stay readable.
        if (getResources().getColor(R.color.colorPrimary) == Color.WHITE) {
            OSUtils.setStatusBarDarkText(getActivity(), true, true);
            addressTv.setTextColor(getResources().getColor(R.color.MainTextColor));
        } else {
            OSUtils.setStatusBarDarkText(getActivity(), false, true);
            addressTv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.address_tv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_tv:
                // The picker's result comes back through onActivityResult under this request code.
                startActivityForResult(new Intent(getActivity(), LocationAddressMatchActivity.class), LOCATION_REQUEST_CODE);
                break;
            case R.id.search_tv:
                // Opens the global search with type 0 and no service class filter.
                Intent intent = new Intent(getActivity(), ServiceSearchActivity.class);
                intent.putExtra("hint", "搜索养老服务、服务套餐、养老机构");
                intent.putExtra("type", 0);
                intent.putExtra("pkServiceClass", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Activity activity = getActivity();
        // Any result other than RESULT_OK, such as a cancel, is ignored; on OK, changeArea rereads
        // the saved area name and reloads with false.
        if (resultCode != activity.RESULT_OK) {
            return;
        }
        if (requestCode == LOCATION_REQUEST_CODE) {
            changeArea(false);
        }
    }

    private void init() {
        rxPermissions = new RxPermissions(getActivity());
        addExtraView(toplayout);

        adapter2 = new TabSeverFragmentAdapter2(0, serviceProviderList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Separates provider rows with 5dp white dividers.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.white)
                .size(CeleryDisplayUtils.dip2px(mContext, 5))
                .build());
        recyclerView.setAdapter(adapter2);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Only pull-down refresh is used; it reloads with false, and finishLoadData stops the
        // spinner when the presenter is done.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //请求数据
                tabSeverFragmentPresenter.getData(false);
            }
        });

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ServiceProviderServiceActivity.class);
                intent.putExtra("pkOrg", serviceProviderList.get(position).getPkOrganization());
                startActivity(intent);
            }
        });

        // Inflated with no parent; it is attached as adapter2's header at the end of init, so it
        // scrolls with the provider list.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tab_sever_headview, null);
        banner = headView.findViewById(R.id.banner);

        // Clips the banner to a rounded rectangle with a 5dp radius on Lollipop and later; older
        // versions keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // clipToOutline 会使 View 参照 setOutline 中的形状对内容进行裁剪
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), CeleryDisplayUtils.dip2px(getContext(), 5));
                }
            });
            // 这个属性为 true 的话 Android 就会拿 outline 做 clip，为 false 则恢复原状
            banner.setClipToOutline(true);
        }

        // Local grid inside the header; it shadows the field of the same name that holds the outer
        // provider list.
        RecyclerView recyclerView = headView.findViewById(R.id.recyclerView);

        adapter1 = new TabSeverFragmentAdapter1(0, tabServiceClassList);
        // Four columns; since backTabServiceClass caps the list at eight entries, the grid shows
        // at most two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the leading blank entry and opens service packages (type 1); the
                // last position is the trailing blank and opens all service types; any other
                // position opens that class (type 2). With two server classes the list is [blank,
                // A, B, blank], so positions 1 and 2 open A and B and position 3 opens all types.
                if (position == 0) {
                    Intent intent = new Intent(mContext, OrgServicereListActivity2.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "服务套餐");
                    intent.putExtra("pkServiceClass", 0);
                    startActivity(intent);
                } else if (position == tabServiceClassList.size() - 1) {
                    Intent intent = new Intent(mContext, AllServiceTypeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(mContext, OrgServicereListActivity2.class);
                    intent1.putExtra("type", 2);
                    intent1.putExtra("title", tabServiceClassList.get(position).getName());
                    intent1.putExtra("pkServiceClass", tabServiceClassList.get(position).getPkServiceClass());
                    startActivity(intent1);
                }
            }
        });

        // Starts with no images; backTabServiceBanner fills it later through update.
        banner.setImageLoader(new GlideImageLoader())
                .setImages(new ArrayList<>())
                .start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions line up with tabServiceBannerList because the image URLs are built
                // from it in the same order; a banner with an empty detail does nothing when
                // tapped.
                if (tabServiceBannerList != null && tabServiceBannerList.get(position).getDetail() != null && !TextUtils.isEmpty(tabServiceBannerList.get(position).getDetail())) {
                    Intent intent = new Intent(getActivity(), HtmlLoadActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("index", 1);
                    intent.putExtra("htmlContent", tabServiceBannerList.get(position).getDetail());
                    startActivity(intent);
                }
            }
        });

        // Shows the last saved area name on start; if none is saved, the layout's own text stays.
        if (!CeleryToolsUtils.isEmpty(CelerySpUtils.getString("SP_service_area_name"))) {
            addressTv.setText(CelerySpUtils.getString("SP_service_area_name"));
        }

        // The header is added before the first load, which passes true; later reloads from
        // pull-down or the picker pass false.
        adapter2.addHeaderView(headView);
        tabSeverFragmentPresenter.getData(true);
    }


    @Override
    public void backTabServiceClass(List<TabServiceClass> list) {
        // Keeps at most the first six server classes between the two blank entries. For example,
        // ten classes give eight entries and an empty list gives two, so the grid still shows the
        // package entry and the "more" entry.
        tabServiceClassList.clear();
        //在第一项添加一项 服务套餐
        tabServiceClassList.add(new TabServiceClass());
        for (int i = 0; i < list.size(); i++) {
            if (i < 6) {
                tabServiceClassList.add(list.get(i));
            }
        }
        //添加更多项，点击后跳转到对应的更多列表
        tabServiceClassList.add(new TabServiceClass());
        adapter1.notifyDataSetChanged();
    }

    @Override
    public void backTabServiceBanner(List<TabServiceBanner> list) {
        tabServiceBannerList.clear();
        tabServiceBannerList.addAll(list);
        // Each image URL is the SERVER_PATH string followed by the banner's relative url.
        ArrayList<String> bannerImageList = new ArrayList<>();
        for (TabServiceBanner tabServiceBanner : tabServiceBannerList) {
            bannerImageList.add(mContext.getResources().getString(R.string.SERVER_PATH) + tabServiceBanner.getUrl());
        }
        banner.update(bannerImageList);
    }

    @Override
    public void backTabOrgServicerelation(List<TabOrgServicerelation> list) {
        // Keeps a relation only if its type key is ServicePackage and its package status key is
        // Setting, or its type key is ServiceType and its type status key is Setting. Every other
        // relation is dropped, and the list is emptied first, so nothing from the last load stays.
        tabOrgServicerelationList.clear();
        for (TabOrgServicerelation tabOrgServicerelation : list) {
            if (tabOrgServicerelation.getType().getKey().equals("ServicePackage") && tabOrgServicerelation.getServicePackage().getStatus().getKey().equals("Setting")) {
                tabOrgServicerelationList.add(tabOrgServicerelation);
            }
            if (tabOrgServicerelation.getType().getKey().equals("ServiceType") && tabOrgServicerelation.getServiceType().getStatus().getKey().equals("Setting")) {
                tabOrgServicerelationList.add(tabOrgServicerelation);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void backPopularService(List<PopularService> list) {
        // A null list empties the stored list rather than keeping the old entries.
        PopularServiceList.clear();
        if (list != null) {
            L.e("大小：" + list.size());
            PopularServiceList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void backServiceArea(List<ServiceArea> list) {
        // A null area list skips the permission request and location entirely.
        if (list != null) {
            String[] premissionStrings = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            // Both permissions are explained with the same description string.
            String[] premissionStrings0 = {getString(R.string.ACCESS_FINE_LOCATION_DES), getString(R.string.ACCESS_FINE_LOCATION_DES)};
            PermissionUtils.requestMultiplePermission(getActivity(), premissionStrings, premissionStrings0, new PermissionUtils.OnRequestPermissionListener() {
                @Override
                public void finish(boolean isGrant) {
                    if (isGrant) {
                        L.e("用户同意了权限：");
                        BaiduMapLibrary.startLoc(new BaiDuMapLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location, String e) {
                                if (location != null) {
                                    // The coordinates and city are stored as strings under these
                                    // keys before any area matching.
                                    CelerySpUtils.putString("SP_BAI_DU_LNG", location.getLongitude() + "");
                                    CelerySpUtils.putString("SP_BAI_DU_LAT", location.getLatitude() + "");
                                    CelerySpUtils.putString("SP_BAI_DU_CITY", location.getCity() + "");
                                    // Set once any open area matches the location; read after the
                                    // loop to decide whether to show the area picker.
                                    boolean serviceAreaAdress = false;
                                    // Read once before the loop, so the checks below compare
                                    // against the area saved before this location result, not
                                    // against anything written inside the loop.
                                    String sp_service_area_full_name = CelerySpUtils.getString("SP_service_area_full_name");
                                    for (ServiceArea serviceArea : list) {
                                        for (ServiceArea.ServiceAreaListDTO serviceAreaListDTO : serviceArea.getServiceAreaList()) {
                                            // An area matches when its full name ends with the
                                            // concatenation of the province, city, district and
                                            // town reported for the location.
                                            if (serviceAreaListDTO.getFullName().endsWith(location.getProvince() + location.getCity() + location.getDistrict() + location.getTown())) {
                                                // With no area saved yet, the match is stored
                                                // without asking and data reloads with true.
                                                if (CeleryToolsUtils.isEmpty(sp_service_area_full_name)) {
                                                    CelerySpUtils.putString("SP_service_area_name", serviceAreaListDTO.getName());
                                                    CelerySpUtils.putString("SP_service_area_full_name", serviceAreaListDTO.getFullName());
                                                    CelerySpUtils.putString("SP_service_area_code", serviceAreaListDTO.getCode());
                                                    CelerySpUtils.putInt("SP_service_area_pk", serviceAreaListDTO.getPkServiceArea());
                                                    changeArea(true);
                                                }
                                                // With a different area already saved, the user is
                                                // asked first: confirming stores the match and
                                                // reloads, cancelling keeps the saved area. If the
                                                // saved area equals the match, nothing happens.
                                                if (!CeleryToolsUtils.isEmpty(sp_service_area_full_name) && !sp_service_area_full_name.equals(serviceAreaListDTO.getFullName())) {
                                                    String str = "当前定位到“" + location.getTown() + "”，是否切换？";
                                                    // Colours the prompt by index. With a
                                                    // three-character town, the string has 16
                                                    // characters: indices 0–3 are black, indices 5–9
                                                    // (the quoted town) are orange and indices 11–15 are
                                                    // black. Index 4 and the comma at index 10 keep the
                                                    // dialog's own colour.
                                                    SpannableStringBuilder ss = new SpannableStringBuilder(str);
                                                    ForegroundColorSpan fcs1 = new ForegroundColorSpan(0xFF000000);
                                                    ss.setSpan(fcs1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textView的前景色
                                                    ForegroundColorSpan fcs = new ForegroundColorSpan(0xFFE96632);
                                                    ss.setSpan(fcs, 5, location.getTown().length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textView的前景色
                                                    ForegroundColorSpan fcs2 = new ForegroundColorSpan(0xFF000000);
                                                    ss.setSpan(fcs2, location.getTown().length() + 8, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置textView的前景色
                                                    AreaChangeDialog.show(getActivity(), "选择服务区域", ss, "", new AreaChangeDialog.DialogOnclickListener() {
                                                        @Override
                                                        public void positiveClick() {
                                                            CelerySpUtils.putString("SP_service_area_name", serviceAreaListDTO.getName());
                                                            CelerySpUtils.putString("SP_service_area_full_name", serviceAreaListDTO.getFullName());
                                                            CelerySpUtils.putString("SP_service_area_code", serviceAreaListDTO.getCode());
                                                            CelerySpUtils.putInt("SP_service_area_pk", serviceAreaListDTO.getPkServiceArea());
                                                            changeArea(true);
                                                        }

                                                        @Override
                                                        public void negativeClick() {
                                                        }
                                                    });
                                                }
                                                serviceAreaAdress = true;
                                            }
                                        }

                                    }
                                    // No match and no saved area: the user picks from the full
                                    // list of open areas, and data reloads when the choice is
                                    // confirmed. If no area matches but one is already saved, it
                                    // is kept without any prompt.
                                    if (!serviceAreaAdress && CeleryToolsUtils.isEmpty(sp_service_area_full_name)) {
                                        AreaSelectDialog.show(getActivity(), list, new AreaSelectDialog.AreaSelectListener() {
                                            @Override
                                            public void selectedConfirm() {
                                                changeArea(true);
                                            }
                                        });
                                    }
                                }

                            }
                        });
                    } else {
                        // Denied permission only shows a toast; no location is requested and the
                        // saved area is left as it is.
                        CeleryToast.showShort(getContext(), getString(R.string.PERMISSIONS_NOT_GRANTED));
                    }
                }
            });
        }
    }

    /**
     * Refreshes the address label from preferences, showing "服务区域" when no name is saved, then
     * passes isLoad to the presenter: true after location-driven changes, false after the picker.
     */
    private void changeArea(boolean isLoad) {
        String serviceAreaName = CelerySpUtils.getString("SP_service_area_name");
        addressTv.setText(CeleryToolsUtils.isEmpty(serviceAreaName) ? "服务区域" : serviceAreaName);
        tabSeverFragmentPresenter.getData(isLoad);
    }

    @Override
    public void finishLoadData() {
        // Guarded so that a load finishing when no layout is bound does nothing.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void backServiceProvider(List<ServiceProvider.DataDTO.DataListDTO> serviceProviders) {
        // A null result leaves the current providers on screen; a non-null one replaces them all.
        if (serviceProviders != null) {
            serviceProviderList.clear();
            serviceProviderList.addAll(serviceProviders);
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root from its container, so the next onCreateView can add the same
        // view to a new one; a view that still has a parent cannot be added again.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its Rx streams to this fragment's lifecycle through RxLifecycle's
        // bindToLifecycle.
        return this.bindToLifecycle();
    }
}
