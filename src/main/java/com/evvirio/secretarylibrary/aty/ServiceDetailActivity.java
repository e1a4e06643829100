/*
 * Shows the detail page for one service or service package, identified by the "pkId" intent extra.
 * onCreate injects the presenter and binds the views, then init shows a loading dialog, hides the
 * main layout, sets up a two-column grid and asks the presenter for the data. backData receives
 * the loaded detail. It fills the banner, text fields and payment tabs, keeps the detail for the
 * buy button, then dismisses the dialog and reveals the layout. Tapping buy passes the stored
 * detail to ServiceOrderConfirmActivity.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.ServiceDetailAdapter;
import com.evvirio.secretarylibrary.bean.ServiceDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ServiceDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ServiceDetailActivityPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.example.xsl.corelibrary.RecyclerViewDivider.HorizontalDividerItemDecoration;
import com.example.xsl.corelibrary.RecyclerViewDivider.VerticalDividerItemDecoration;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the contract's View. Its presenter field must be injected before init runs, because
 * init calls the presenter.
 */
public class ServiceDetailActivity extends BaseActivity implements ServiceDetailActivityContract.View {

    /**
     * Filled by the Dagger component in onCreate and still null before that, so injection has to
     * come before init calls getData.
     */
    @Inject
    ServiceDetailActivityPresenter serviceDetailActivityPresenter;

    @BindView(R.id.banner)
    Banner banner;//轮播图
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;//项目名称
    @BindView(R.id.star_tv)
    TextView starTv;//评分
    @BindView(R.id.institution_tv)
    TextView institutionTv;//提供机构
    @BindView(R.id.price_tv)
    TextView priceTv;//价格
    @BindView(R.id.sales_tv)
    TextView salesTv;//总人购买信息
    @BindView(R.id.serviceArea_tv)
    TextView serviceAreaTv;//服务范围
    @BindView(R.id.taocanzuhe_tv)
    TextView taocanzuheTv;//套餐组合名称
    @BindView(R.id.taocanzuhe_layout)
    LinearLayout taocanzuheLayout;//套餐组合
    @BindView(R.id.total_tv)
    TextView totalTv;//总人数
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built over the list field, so appending to that list and calling notifyDataSetChanged
     * refreshes the grid.
     */
    private ServiceDetailAdapter adapter;
    @BindView(R.id.introduce_tv)
    TextView introduceTv;//简介
    @BindView(R.id.fuwujieshao_tv)
    TextView fuwujieshaoTv;//服务介绍
    @BindView(R.id.buy_tv)
    TextView buyTv;

    @BindView(R.id.layout)
    LinearLayout layout_2;

    @BindView(R.id.funding_tab_tv)
    TextView fundTabTv;//基金图标

    @BindView(R.id.self_pay_tab_tv)
    TextView selfPayTabTv;//自费图标

    @BindView(R.id.padding_view)
    View paddingView;

    /**
     * Defaults to 0 when the launching intent has no "pkId" extra, and 0 then goes to the
     * presenter unchanged.
     */
    private int pkId;

    /**
     * Owned by this activity and shared with the adapter. backData appends to it and never
     * replaces it, so the adapter keeps seeing the same instance.
     */
    private List<ServiceDetail.ServiceCountList> list = new ArrayList<>();
    /**
     * Set only in backData when the data is non-null. onViewClicked forwards whatever it holds at
     * that moment.
     */
    private ServiceDetail serviceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every bound view by
        // id inside it.
        setContentView(R.layout.activity_service_detail);
        // Injection comes before init because init immediately uses the injected presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        ButterKnife.bind(this);

        // The toolbar is set up first because init writes the page title into navTitleText.
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("详情");
        LoadingDialog.show(mContext, "正在加载...");
        // INVISIBLE keeps the layout's space but hides the half-filled content until backData
        // makes it VISIBLE.
        layout_2.setVisibility(View.INVISIBLE);

        pkId = getIntent().getIntExtra("pkId", 0);

        adapter = new ServiceDetailAdapter(0, list);
        // Two columns, so the count items fill rows of two.
        GridLayoutManager layoutManager = new GridLayoutManager(ServiceDetailActivity.this, 2);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(CeleryDisplayUtils.dip2px(this, 10f)).build());
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.white).size(CeleryDisplayUtils.dip2px(this, 10f)).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Starts the load. The dialog shown above stays up until backData dismisses it.
        serviceDetailActivityPresenter.getData(pkId);

    }

    /**
     * Bound to buy_tv through the view binding. It sends the current serviceDetail as the "data"
     * extra.
     */
    @OnClick(R.id.buy_tv)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ServiceOrderConfirmActivity.class);
        intent.putExtra("data", serviceDetail);
        startActivity(intent);
    }

    @Override
    public void backData(ServiceDetail data) {

        // With null data only the dialog is closed. layout_2 stays invisible, so no details are
        // shown.
        if (data == null) {
            LoadingDialog.dismiss();
            return;
        }
        this.serviceDetail = data;

        //服务范围
        List<ServiceDetail.ServiceAreaBean> serviceAreaBeans = data.getServiceArea();
        // A null or empty area list leaves the text view as the layout defined it.
        if (null != serviceAreaBeans && serviceAreaBeans.size() > 0) {
            // Names are joined with "、" and the trailing separator is then removed. For example,
            // areas A and B give "A、B".
            StringBuffer sb = new StringBuffer("");
            for (ServiceDetail.ServiceAreaBean serviceAreaBean : serviceAreaBeans) {
                sb.append(serviceAreaBean.getName());
                sb.append("、");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            serviceAreaTv.setText(sb.toString());
        }
        //封面图片
        String pictureUrl = data.getPictureUrl();

        if (!CeleryToolsUtils.isEmpty(pictureUrl)) {
            // pictureUrl is a comma-separated list, and each piece becomes one banner page. For
            // example, "a.jpg,b.jpg" gives two pages.
            List<String> bannerList = Arrays.asList(pictureUrl.split(","));
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(bannerList);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                }
            });
            banner.start();
        }


        // The count items are appended and the grid is told to redraw.
        list.addAll(data.getServiceCountList());
        adapter.notifyDataSetChanged();

        ServiceDetail.OrgServiceRelationBean orgServiceRelation = data.getOrgServiceRelation();

        // The relation's type key chooses the source of name, introduction, sales and tabs. A key
        // matching neither "ServiceType" nor "ServicePackage" leaves all of those as the layout
        // set them.
        if (orgServiceRelation.getType().getKey().equals("ServiceType")) {
            projectNameTv.setText(orgServiceRelation.getServiceType().getName());
            introduceTv.setText(orgServiceRelation.getServiceType().getContent());//简介
            // Sales text is set only when non-empty. For example, "12" becomes "12人购买".
            if (!TextUtils.isEmpty(orgServiceRelation.getServiceType().getSales())) {
                salesTv.setText(orgServiceRelation.getServiceType().getSales() + "人购买");//总人购买数
            }

            // The three checks cover funding/self-pay of YES/YES, which shows both tabs and the
            // spacer, YES/NO, which shows the fund tab only, and NO/YES, which shows the self-pay
            // tab only. Any other combination, including a null value, leaves the visibilities
            // unchanged.
            if (orgServiceRelation.getServiceType().getFunding() != null && orgServiceRelation.getServiceType().getFunding().getKey().equals("YES") && orgServiceRelation.getServiceType().getSelfPaying() != null && orgServiceRelation.getServiceType().getSelfPaying().getKey().equals("YES")) {
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.VISIBLE);
                selfPayTabTv.setVisibility(View.VISIBLE);
            }

            if (orgServiceRelation.getServiceType().getFunding() != null && orgServiceRelation.getServiceType().getFunding().getKey().equals("YES") && orgServiceRelation.getServiceType().getSelfPaying() != null && orgServiceRelation.getServiceType().getSelfPaying().getKey().equals("NO")) {
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.GONE);
            }

            if (orgServiceRelation.getServiceType().getFunding() != null && orgServiceRelation.getServiceType().getFunding().getKey().equals("NO") && orgServiceRelation.getServiceType().getSelfPaying() != null && orgServiceRelation.getServiceType().getSelfPaying().getKey().equals("YES")) {
                fundTabTv.setVisibility(View.GONE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.VISIBLE);
            }

        }

        // Same handling for packages, except that the introduction comes from getDescription
        // rather than getContent.
        if (orgServiceRelation.getType().getKey().equals("ServicePackage")) {
            projectNameTv.setText(orgServiceRelation.getServicePackage().getName());
            introduceTv.setText(orgServiceRelation.getServicePackage().getDescription());//简介
            if (!TextUtils.isEmpty(orgServiceRelation.getServicePackage().getSales())) {
                salesTv.setText(orgServiceRelation.getServicePackage().getSales() + "人购买");//总人购买数
            }

            if (orgServiceRelation.getServicePackage().getFunding() != null && orgServiceRelation.getServicePackage().getFunding().getKey().equals("YES") && orgServiceRelation.getServicePackage().getSelfPaying() != null && orgServiceRelation.getServicePackage().getSelfPaying().getKey().equals("YES")) {
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.VISIBLE);
                selfPayTabTv.setVisibility(View.VISIBLE);
            }
            if (orgServiceRelation.getServicePackage().getFunding() != null && orgServiceRelation.getServicePackage().getFunding().getKey().equals("YES") && orgServiceRelation.getServicePackage().getSelfPaying() != null && orgServiceRelation.getServicePackage().getSelfPaying().getKey().equals("NO")) {
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.GONE);
            }

            if (orgServiceRelation.getServicePackage().getFunding() != null && orgServiceRelation.getServicePackage().getFunding().getKey().equals("NO") && orgServiceRelation.getServicePackage().getSelfPaying() != null && orgServiceRelation.getServicePackage().getSelfPaying().getKey().equals("YES")) {
                fundTabTv.setVisibility(View.GONE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.VISIBLE);
            }
        }

        starTv.setText(data.getEvaluation());

        // The organization name is taken from the relation and does not depend on the type key.
        institutionTv.setText(orgServiceRelation.getOrganization().getName());

        // The price is formatted by decimalFormat with 2 as its argument and prefixed with "￥ ".
        priceTv.setText("￥ " + CeleryToolsUtils.decimalFormat(orgServiceRelation.getPrice(), 2));

        // Appending "" hands setText a String, so a numeric value is shown as text and not treated
        // as a resource id.
        totalTv.setText(data.getSpstrSet() + "");


        // The dialog closes only after every field is set, and then the filled layout is revealed.
        LoadingDialog.dismiss();

        layout_2.setVisibility(View.VISIBLE);
    }
}
