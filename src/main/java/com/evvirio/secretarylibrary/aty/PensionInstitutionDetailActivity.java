/*
 * Shows the detail page of one pension institution and lets the user follow it, call it, navigate
 * to it or book it. On create it injects the presenter, binds views, reads the "pkOrganization" id
 * from the intent and asks the presenter for data; the presenter answers through backData, which
 * fills the page. The fields phoneNum, lat, lng, dhString and isFollow are set by backData and
 * read later by the click handlers, so calling, navigation and the follow toggle act on whatever
 * the last response held. A loading dialog is shown before each request and dismissed in the
 * matching callback.
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.renlevik.baidumaplibrary.NavigationDialog;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.CanteenBusiness;
import com.evvirio.secretarylibrary.bean.PensionInstitutionDetail;
import com.evvirio.secretarylibrary.bean.SaveFollow;
import com.evvirio.secretarylibrary.bean.SpecialActivities;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PensionInstitutionDetailActivityPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.HtmlFormat;
import com.evvirio.secretarylibrary.views.MyRatingBar;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the contract's View so the presenter can push results back through the back*
 * callbacks; backCanteenBusiness and backRefreshAtyData do nothing here.
 */
public class PensionInstitutionDetailActivity extends BaseActivity implements PensionInstitutionDetailActivityContract.View {


    @Inject
    PensionInstitutionDetailActivityPresenter activityPresenter;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ratingBar)
    MyRatingBar ratingBar;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.tel_tv)
    TextView telTv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.layout)
    LinearLayout layout_2;
    @BindView(R.id.banner)
    Banner banner;


    RxPermissions rxPermissions;
    @BindView(R.id.orgOwnership_tv)
    TextView orgOwnershipTv;
    /**
     * Starts as the intent extra (0 when absent) and is then replaced by the id in the loaded
     * detail; used for follow requests and passed to the booking screen.
     */
    private int pkId;
    String phoneNum;
    private String dhString;
    /**
     * Parsed from the detail's latitude and longitude strings; each stays 0 until a parse
     * succeeds.
     */
    private double lat, lng;

    /**
     * Chooses which action the follow button sends; set from the detail's follow flag and after
     * each successful follow request.
     */
    private boolean isFollow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_institution_detail);
        // Lets the root view pad itself for the system bars.
        getWindow().getDecorView().getRootView().setFitsSystemWindows(true);
        // Injection has to run before init(), which calls the presenter at once.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .build()
                .inject(this);
        // Binding has to happen before init(), which uses the bound banner and layout.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        rxPermissions = new RxPermissions(this);
        navTitleText.setText("详情");
        pkId = getIntent().getIntExtra("pkOrganization", 0);
        // INVISIBLE keeps the layout's space while it is empty; backData shows it again, even for
        // a null response.
        layout_2.setVisibility(View.INVISIBLE);
        tvAction.setText("+关注");
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFollow is false until backData sets it, so a tap before data arrives sends
                // "Follow".
                if (isFollow) {
                    LoadingDialog.show(mContext, "取消关注...");
                    activityPresenter.saveFollow("UnFollow", pkId + "");
                } else {
                    LoadingDialog.show(mContext, "关注...");
                    activityPresenter.saveFollow("Follow", pkId + "");
                }

            }
        });
        // The banner starts with an empty list; backData swaps in the image URLs with update().
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(new ArrayList<String>());
        banner.start();
        LoadingDialog.show(mContext, "正在加载...");
        activityPresenter.getData(pkId);
    }


    @OnClick({R.id.tel_tv, R.id.address_tv, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tel_tv:
                // phoneNum is null until backData runs, so a tap before loading shows this toast.
                if (TextUtils.isEmpty(phoneNum)) {
                    CeleryToast.showShort(mContext, "服务号码为空！");
                    return;
                }
                // The call is placed only after the user confirms and CALL_PHONE is granted;
                // ACTION_CALL dials directly instead of opening the dialer.
                CeleryAlertDialog.show(mContext, "提示", "拨号：" + phoneNum, new AlertDialogOnclickListener() {
                    @Override
                    public void positiveClick(int id, String text) {
                        // 拨打电话权限需在运行时申请
                        rxPermissions.request(Manifest.permission.CALL_PHONE)
                                .subscribe(granted -> {
                                    if (granted) {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                                        startActivity(intent);
                                    } else {
                                        CeleryToast.showShort(mContext, "拨打电话权限请求失败,无法拨打电话！");
                                    }
                                });
                    }

                    @Override
                    public void negativeClick(int id, String text) {

                    }
                });
                break;
            case R.id.address_tv:
                // Both coordinates must be above 0; with the default 0, meaning nothing was
                // parsed, the tap does nothing.
                if (lat > 0 && lng > 0) {
                    new NavigationDialog(mContext, dhString, lat, lng);
                }
                break;
            case R.id.submit:
                // The booking screen receives the id under the key "pkId", not the
                // "pkOrganization" key read in init().
                Intent intent = new Intent(mContext, BookingPensionInstitutionActivity.class);
                intent.putExtra("pkId", pkId);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Fills the page from one detail response; a null response still reveals the layout and closes
     * the loading dialog.
     */
    @Override
    public void backData(PensionInstitutionDetail data) {
        if (data != null) {
            // Replaces the intent id, so follow and booking then use the id the server returned.
            pkId = data.getPkOrganization();
            if (data.getOrgImgs() != null) {
                List<String> imgList = new ArrayList<>();
                for (String s : data.getOrgImgs()) {
                    // Each stored image path is prefixed with the SERVER_PATH string resource to
                    // form the banner URL.
                    imgList.add(mContext.getResources().getString(R.string.SERVER_PATH) + s);
                }
                banner.update(imgList);
            }
            phoneNum = data.getPhone();
            name.setText(data.getName());
            addressTv.setText(data.getStreet());
            telTv.setText(data.getPhone());
            if (!TextUtils.isEmpty(data.getIntroduction())) {
                // The introduction is wrapped by HtmlFormat and loaded with a null base URL; an
                // empty introduction hides the WebView entirely.
                String textHtml = HtmlFormat.getContent(data.getIntroduction());
                webView.loadDataWithBaseURL(null, textHtml, "text/html", "utf-8", null);
            } else {
                webView.setVisibility(View.GONE);
            }
            // A missing, empty or non-positive star value shows 0 stars, and the bar is visible in
            // every branch; for example "3.5" shows 3.5 stars and "-1" shows 0.
            if (data.getOrgStar() == null || TextUtils.isEmpty(data.getOrgStar())) {
                ratingBar.setStar(0);
                ratingBar.setVisibility(View.VISIBLE);
            } else if (Float.valueOf(data.getOrgStar()) > 0) {
                ratingBar.setStar(Float.valueOf(data.getOrgStar()));
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setStar(0);
                ratingBar.setVisibility(View.VISIBLE);
            }

            // The follow flag is a string; only exactly "true" or "false" changes the button, and
            // any other value leaves its earlier text and visibility.
            if ("true".equals(data.getFollow())) {
                isFollow = true;
                tvAction.setText("取消关注");
                tvAction.setTextColor(getResources().getColor(R.color.white));
                tvAction.setVisibility(View.VISIBLE);
            }
            if ("false".equals(data.getFollow())) {
                isFollow = false;
                tvAction.setText("+关注");
                tvAction.setTextColor(getResources().getColor(R.color.white));
                tvAction.setVisibility(View.VISIBLE);
            }

            // An absent or empty key hides the label but keeps its space; a key matching none of
            // the checks below still shows the label with whatever text it already had.
            if (data.getOrgOwnership() == null || TextUtils.isEmpty(data.getOrgOwnership().getKey())) {
                orgOwnershipTv.setVisibility(View.INVISIBLE);
            } else {
//            1、NonEnterprise：民办非企
//            2、Civilian：民办
//            3、Privately：公办民营
//            4、State：公办

                if (data.getOrgOwnership().getKey().equals("State")) {
                    orgOwnershipTv.setText("【公办】");
                }
                // "Profit" gets the same label as "Civilian", although the list above does not
                // name it.
                if (data.getOrgOwnership().getKey().equals("Civilian") || data.getOrgOwnership().getKey().equals("Profit")) {
                    orgOwnershipTv.setText("【民办】");
                }
                if (data.getOrgOwnership().getKey().equals("Privately")) {
                    orgOwnershipTv.setText("【公办民营】");
                }
                if (data.getOrgOwnership().getKey().equals("NonEnterprise")) {
                    orgOwnershipTv.setText("【民办非企】");
                }
                orgOwnershipTv.setVisibility(View.VISIBLE);
            }
            // A non-numeric coordinate throws NumberFormatException, which is caught here; if the
            // latitude fails, neither lng nor dhString is updated, and if only the longitude
            // fails, lat keeps its new value.
            try {
                if (data.getLatitude() != null) {
                    if (!TextUtils.isEmpty(data.getLatitude())) {
                        lat = Double.valueOf(data.getLatitude());
                    }
                }
                if (data.getLongitude() != null) {
                    if (!TextUtils.isEmpty(data.getLongitude())) {
                        lng = Double.valueOf(data.getLongitude());
                    }
                }
                dhString = data.getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        layout_2.setVisibility(View.VISIBLE);
        LoadingDialog.dismiss();
    }

    @Override
    public void backCanteenBusiness(CanteenBusiness canteenBusiness) {

    }

    /**
     * ac is the action string passed to saveFollow, and code "0" means success; on success
     * isFollow and the button text follow the action, otherwise the server message is toasted, and
     * a null response only closes the dialog.
     */
    @Override
    public void backSaveFollow(String ac, SaveFollow data) {
        LoadingDialog.dismiss();
        if (data != null) {
            if (data.getCode().equals("0")) {
                if (ac.equals("Follow")) {
                    isFollow = true;
                    tvAction.setText("取消关注");
                }
                if (ac.equals("UnFollow")) {
                    isFollow = false;
                    tvAction.setText("+关注");
                }
                // 通知养老机构列表更新
                RxBus.getInstance().post(new EventBase(getString(R.string.RXBUS_JIGOULIST_UPDATE), ""));
            } else {
                CeleryToast.showShort(mContext, data.getMessage());
            }
        }
    }

    @Override
    public void backRefreshAtyData(List<SpecialActivities> activities) {

    }


    /**
     * Hands the presenter the transformer from bindToLifecycle so its streams can be tied to this
     * activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }
}
