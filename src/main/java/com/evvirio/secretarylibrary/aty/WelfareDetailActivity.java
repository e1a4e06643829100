/*
 * Shows one organization's detail screen. The id arrives as the "pkOrganization" intent extra, and
 * a pull-to-refresh asks the presenter for the detail and for the activity list with status
 * "UnStart"; the results come back through backData and backRefreshAtyData. The detail fills a
 * header view placed above the activity list. It also stores the coordinates, name, follow flag
 * and cached detail that the shared click listener later reads to navigate, dial, open the dining
 * screen or show the full introduction. Following is a round trip: the toolbar action sends Follow
 * or UnFollow based on isFollow, and backSaveFollow changes isFollow only when the reply has code
 * "0".
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.renlevik.baidumaplibrary.NavigationDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.adapter.SpecialActivitiesFragmentAdapter;
import com.evvirio.secretarylibrary.bean.CanteenBusiness;
import com.evvirio.secretarylibrary.bean.PensionInstitutionDetail;
import com.evvirio.secretarylibrary.bean.SaveFollow;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionDetailActivityPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.views.MyRatingBar;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives the presenter's results through the back* methods, and bindLifecycle lets requests be
 * tied to this activity's lifecycle.
 */
public class WelfareDetailActivity extends BaseActivity implements PensionInstitutionDetailActivityContract.View {

    /**
     * Filled by the Dagger inject call in onCreate; it stays package-visible because the members
     * injector writes it directly.
     */
    @Inject
    PensionInstitutionDetailActivityPresenter activityPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    SpecialActivitiesFragmentAdapter adapter;

    /**
     * Backing data for the adapter. backRefreshAtyData replaces its contents in place, so this is
     * the same list object that was handed to the adapter, and item clicks index it by position.
     */
    private List<SpecialActivities> list = new ArrayList<>();

    Banner banner;
    TextView name;
    TextView businessTv;
    MyRatingBar ratingBar;
    TextView addressTv;
    TextView contentTv;
    TextView orgOwnershipTv;
    TextView telTv;

    /**
     * Holds the last non-null detail. It is null until the first successful load, which is why the
     * more-detail click does nothing before then.
     */
    PensionInstitutionDetail pensionInstitutionDetail;

    /**
     * Both stay 0 until backData parses the coordinates, and the address click treats values that
     * are not positive as absent.
     */
    double lat;
    double lng;
    /**
     * Comes from the intent and is 0 if the extra is missing; it is sent as an int to getData and
     * as a string to the activity-list and follow calls.
     */
    int pkId;
    /**
     * Set from the detail's name and forwarded to the dining screen; it is null until data
     * arrives.
     */
    String pkName;
    String dhString;

    RxPermissions rxPermissions = null;
    /**
     * Mirrors the server's follow state and picks Follow or UnFollow on click; only backData and a
     * successful backSaveFollow change it.
     */
    private boolean isFollow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_detail);
        // Injection must come before init, because autoRefresh at the end of init fires the
        // refresh listener, which calls activityPresenter straight away.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this, this)).build().inject(this);
        // Binding must follow setContentView so the bound ids exist in the inflated layout;
        // otherwise the required-view lookups throw.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {

        // Stays hidden until backData receives a non-null detail.
        refreshLayout.setVisibility(View.INVISIBLE);

        rxPermissions = new RxPermissions(this);

        navTitleText.setText("服务中心详情");
        pkId = getIntent().getIntExtra("pkOrganization", 0);

        tvAction.setText("+关注");
        // The click only sends the request and shows a dialog; the label and isFollow change when
        // backSaveFollow gets the reply.
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollow) {
                    LoadingDialog.show(mContext,"取消关注...");
                    activityPresenter.saveFollow("UnFollow", pkId + "");
                } else {
                    LoadingDialog.show(mContext,"关注...");
                    activityPresenter.saveFollow("Follow", pkId + "");
                }
            }
        });

        adapter = new SpecialActivitiesFragmentAdapter(0, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // 创建Adapter，并指定数据集
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Opens the activity detail with the clicked item's pkActivity, looked up in list by
        // position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, SpecialActivitiesDetailActivity.class);
                intent.putExtra("id", list.get(position).getPkActivity());
                startActivity(intent);
            }
        });

        // Each refresh reloads both the detail and the activity list. finishRefresh is called only
        // from backData, so the spinner stops when the detail reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                activityPresenter.getData(pkId);
                activityPresenter.getRefreshAtyData(pkId + "", "UnStart");
            }
        });
        refreshLayout.setEnableLoadMore(false);

        // Inflated without a parent and added as the adapter header, so it scrolls with the list.
        // Its views are looked up here by hand instead of being bound.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_welfare_detail_headview, null);

        banner = view.findViewById(R.id.banner);
        businessTv = view.findViewById(R.id.business_tv);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        // This local list shadows the field, so the banner starts empty; backData later supplies
        // the images through banner.update.
        List<String> list = new ArrayList<>();
        banner.setImages(list);
        banner.start();

        name = view.findViewById(R.id.name);
        ratingBar = view.findViewById(R.id.ratingBar);
        addressTv = view.findViewById(R.id.address_tv);
        contentTv = view.findViewById(R.id.content_tv);
        orgOwnershipTv = view.findViewById(R.id.orgOwnership_tv);
        telTv = view.findViewById(R.id.tel_tv);

        addressTv.setOnClickListener(onClickListener);
        telTv.setOnClickListener(onClickListener);
        view.findViewById(R.id.elderly_dining_layout).setOnClickListener(onClickListener);
        view.findViewById(R.id.more_aty_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.more_detail_tv).setOnClickListener(onClickListener);

        adapter.addHeaderView(view);

        // The loading dialog is closed in backData. autoRefresh fires the refresh listener, which
        // starts the first load.
        LoadingDialog.show(mContext, "正在加载...");
        refreshLayout.autoRefresh();

    }

    /**
     * One listener serves all five header views and switches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opening the dining screen requires the exact text "营业" written by
                // backCanteenBusiness; any other text shows the not-open dialog instead. The url
                // is the DINING_BASE_PATH resource with "#/ordering" appended.
                case R.id.elderly_dining_layout:
                    //判断是否营业
                    if (businessTv.getText().toString().equals("营业")) {
                        Intent intent = new Intent(mContext, ElderlyCanteenActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("pkOrganization", pkId);
                        intent.putExtra("pkName", pkName);
                        intent.putExtra("url", mContext.getString(R.string.DINING_BASE_PATH) + "#/ordering");
                        startActivity(intent);
                    } else {
                        // Both buttons are empty, so the dialog only informs.
                        CeleryAlertDialog.show(mContext, "提示", "该长者饭堂暂未营业，无法进行点餐！", new AlertDialogOnclickListener() {
                            @Override
                            public void positiveClick(int position, String text) {
                            }

                            @Override
                            public void negativeClick(int position, String text) {
                            }
                        });
                    }
                    break;
                case R.id.more_aty_tv:
                    Intent intent = new Intent(mContext, SpecialActivitiesActivity.class);
                    intent.putExtra("pkOrganization", pkId);
                    startActivity(intent);
                    break;
                // Passes the raw introduction HTML, not the Html.fromHtml text shown in contentTv,
                // and does nothing before the detail has loaded.
                case R.id.more_detail_tv:
                    //详细
                    if (pensionInstitutionDetail != null) {
                        Intent detaillIntent = new Intent(mContext,
                                HtmlLoadActivity.class);
                        detaillIntent.putExtra("title", "详情介绍");
                        detaillIntent.putExtra("index", 1);
                        detaillIntent.putExtra("needvoice", false);
                        detaillIntent.putExtra("htmlContent", pensionInstitutionDetail.getIntroduction());
                        startActivity(detaillIntent);
                    }
                    break;
                // Both coordinates must be positive, so the default of 0 (not loaded or not
                // parsable) skips the map. For example, lat 23.1 and lng 113.3 open a
                // NavigationDialog with dhString.
                case R.id.address_tv:
                    //打开地图
                    if(lat > 0 && lng > 0){
                        new NavigationDialog(mContext, dhString, lat, lng);
                    }
                    break;
                case R.id.tel_tv:
                    // An empty number shows a toast and returns before any dialog.
                    if (TextUtils.isEmpty(telTv.getText().toString())) {
                        CeleryToast.showShort(mContext, "服务号码为空！");
                        return;
                    }
                    //拨号
                    CeleryAlertDialog.show(mContext, "提示", "拨号：" + telTv.getText().toString(), new AlertDialogOnclickListener() {
                        // The lint warning is suppressed because CALL_PHONE is requested at run
                        // time through rxPermissions, and ACTION_CALL starts only when it is
                        // granted; rxPermissions is created in init.
                        @SuppressLint("MissingPermission")
                        @Override
                        public void positiveClick(int position, String text) {
                            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(aBoolean -> {
                                if (aBoolean) {
                                    Intent telIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telTv.getText().toString()));
                                    startActivity(telIntent);
                                } else {
                                    CeleryToast.showShort(mContext, "拨打电话权限请求失败,无法拨打电话！");
                                }
                            });
                        }

                        @Override
                        public void negativeClick(int position, String text) {
                        }
                    });

                    break;
            }
        }
    };

    @Override
    public void backData(PensionInstitutionDetail pensionInstitutionDetail) {

        // The dialog is dismissed even on null, so a failed load does not leave it showing; in
        // that case the refresh layout stays hidden.
        LoadingDialog.dismiss();

        if (pensionInstitutionDetail != null) {
            this.pensionInstitutionDetail = pensionInstitutionDetail;
            refreshLayout.setVisibility(View.VISIBLE);

            if (pensionInstitutionDetail.getOrgImgs() != null) {
                List<String> list = new ArrayList<>();
                for (String url : pensionInstitutionDetail.getOrgImgs()) {
                    // Each image path is prefixed with the SERVER_PATH resource, so "/a.jpg"
                    // becomes SERVER_PATH + "/a.jpg".
                    list.add(mContext.getResources().getString(R.string.SERVER_PATH) + url);
                }
                banner.update(list);
            }

            pkName = pensionInstitutionDetail.getName();

            name.setText(pensionInstitutionDetail.getName());
            addressTv.setText(pensionInstitutionDetail.getStreet());
            telTv.setText(pensionInstitutionDetail.getPhone());

            if (!TextUtils.isEmpty(pensionInstitutionDetail.getIntroduction())) {
                contentTv.setText(Html.fromHtml(pensionInstitutionDetail.getIntroduction()));
            }


            // Only the exact strings "true" and "false" change the button; any other value leaves
            // the label and isFollow as they were.
            if (pensionInstitutionDetail.getFollow().equals("true")) {
                isFollow = true;
                tvAction.setText("取消关注");
                tvAction.setTextColor(getResources().getColor(R.color.white));
                tvAction.setVisibility(View.VISIBLE);
            }

            if (pensionInstitutionDetail.getFollow().equals("false")) {
                isFollow = false;
                tvAction.setText("+关注");
                tvAction.setTextColor(getResources().getColor(R.color.white));
                tvAction.setVisibility(View.VISIBLE);
            }


            if (pensionInstitutionDetail.getOrgStar() == null || TextUtils.isEmpty(pensionInstitutionDetail.getOrgStar())) {
                ratingBar.setVisibility(View.INVISIBLE);
            } else {

                ratingBar.setVisibility(View.INVISIBLE);
            }

            // Maps the ownership key to a label; Civilian and Profit give the same label. An
            // unlisted key keeps the view's earlier text but still makes it visible.
            if (pensionInstitutionDetail.getOrgOwnership() == null || TextUtils.isEmpty(pensionInstitutionDetail.getOrgOwnership().getKey())) {
                orgOwnershipTv.setVisibility(View.INVISIBLE);
            } else {
                if (pensionInstitutionDetail.getOrgOwnership().getKey().equals("State")) {
                    orgOwnershipTv.setText("【公办】");
                }
                if (pensionInstitutionDetail.getOrgOwnership().getKey().equals("Civilian")) {
                    orgOwnershipTv.setText("【民办】");
                }
                if (pensionInstitutionDetail.getOrgOwnership().getKey().equals("Privately")) {
                    orgOwnershipTv.setText("【公办民营】");
                }
                if (pensionInstitutionDetail.getOrgOwnership().getKey().equals("NonEnterprise")) {
                    orgOwnershipTv.setText("【民办非企】");
                }
                if (pensionInstitutionDetail.getOrgOwnership().getKey().equals("Profit")) {
                    orgOwnershipTv.setText("【民办】");
                }
                orgOwnershipTv.setVisibility(View.VISIBLE);
            }


            // Double.valueOf throws on non-numeric text, and catching it lets the rest of the
            // screen still fill. Because lat is parsed first, a bad longitude leaves lat updated,
            // lng unchanged and dhString not set.
            try {

                if(pensionInstitutionDetail.getLatitude() != null && !TextUtils.isEmpty(pensionInstitutionDetail.getLatitude()))
                    lat = Double.valueOf(pensionInstitutionDetail.getLatitude());

                if(pensionInstitutionDetail.getLongitude() != null && !TextUtils.isEmpty(pensionInstitutionDetail.getLongitude()))
                    lng = Double.valueOf(pensionInstitutionDetail.getLongitude());

                dhString = pensionInstitutionDetail.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Runs whether or not data came back, ending the pull-to-refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public void backRefreshAtyData(List<SpecialActivities> list) {
        // A null list keeps the previous items, while an empty one clears them.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void backSaveFollow(String status, SaveFollow saveFollow) {
        // Code "0" means success, and the echoed status decides which way isFollow flips. On
        // success an RxBus event keyed by the RXBUS_JIGOULIST_UPDATE string is posted with an
        // empty payload. On failure the server message is shown as a toast and nothing changes,
        // and a null reply only dismisses the dialog.
        LoadingDialog.dismiss();
        if (saveFollow != null) {
            if (saveFollow.getCode().equals("0")) {
                if (status.equals("Follow")) {
                    //关注
                    isFollow = true;
                    tvAction.setText("取消关注");
                }
                if (status.equals("UnFollow")) {
                    //取消关注
                    isFollow = false;
                    tvAction.setText("+关注");
                }

                RxBus.getInstance().post(new EventBase(getString(R.string.RXBUS_JIGOULIST_UPDATE), ""));

            } else {
                CeleryToast.showShort(mContext, saveFollow.getMessage());
            }
        }
    }

    /**
     * Writes the text that the dining click compares against, so that click's outcome depends on
     * this callback having run.
     */
    @Override
    public void backCanteenBusiness(CanteenBusiness canteenBusiness) {
        //1是营业，否则未营业
        if(canteenBusiness.getData() == 1){
            businessTv.setText("营业");
        }else{
            businessTv.setText("未营业");
        }
    }

    /**
     * Returns RxLifecycle's bindToLifecycle transformer, so streams composed with it end with this
     * activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

}
