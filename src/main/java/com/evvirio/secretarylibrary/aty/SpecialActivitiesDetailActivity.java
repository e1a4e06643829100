/*
 * Shows one special activity's details, loaded by id through the injected presenter, and lets the
 * user open navigation to the venue, call the contact number after confirming and granting the
 * phone permission, or go to registration. onCreate injects the presenter, binds views, hides the
 * detail layout and shows a loading dialog before requesting data. backData then fills the views,
 * sets the status and sign-up button, reveals the layout and closes the dialog. Coordinates, phone
 * number and the detail object are kept as fields so the click handlers use what backData last
 * received.
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.renlevik.baidumaplibrary.NavigationDialog;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.bean.SpecialActivitiesDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.SpecialActivitiesDetailActivityPresenterlmpl;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;
import jp.shts.android.library.TriangleLabelView;

public class SpecialActivitiesDetailActivity extends BaseActivity implements SpecialActivitiesDetailActivityContract.View {
    @Inject
    SpecialActivitiesDetailActivityPresenterlmpl specialActivitiesDetailActivityPresenterlmpl;
    @BindView(R.mipmap.pic_02)
    TriangleLabelView labelView;
    @BindView(R.mipmap.split_left_1)
    TextView nameTv;
    @BindView(R.mipmap.huodong_didian)
    TextView detailTv;
    @BindView(R.mipmap.gender_woman)
    RelativeLayout contractRl;
    @BindView(R.mipmap.pic_05)
    LinearLayout layout_2;
    @BindView(R.mipmap.btn_44_2)
    ImageView addressImg;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.go_right)
    TextView countTv;
    @BindView(R.mipmap.btn_bianji)
    LinearLayout addressLl;
    @BindView(R.mipmap.btn_jianpanxxhdpi)
    TextView addressTv;
    @BindView(R.mipmap.wbxxhdpi)
    ImageView personIv;
    @BindView(R.mipmap.wd_bg)
    TextView personNameTv;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.my_dangan_icon)
    ImageView imageView;
    @BindView(2131493598)
    TextView telTv;
    @BindView(2131493577)
    TextView statusTv;
    @BindView(2131493581)
    TextView submit;
    @BindView(2131493622)
    LinearLayout titleLayout;
    @BindView(2131493624)
    TextView titleTv;
    @BindView(2131493618)
    TextView title;
    @BindView(2131493615)
    TextView timeTv;
    /**
     * Phone from the last loaded detail; while it is null or empty the contact click shows a toast
     * instead of dialing.
     */
    String phoneNum;
    private SpecialActivitiesDetail specialActivitiesDetail;
    /**
     * Parsed in backData; both stay 0 until then or when parsing fails, which keeps the navigation
     * click inert.
     */
    private double lat;
    private double lng;
    /**
     * Venue address passed with the coordinates to the navigation dialog.
     */
    private String dhString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_special_activities_detail);
        // Injection has to come before getData, since the presenter field is null until the
        // component fills it.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        initToolbar();
        navTitleText.setText("活动详情");
        // Activity id from the intent, 0 when the extra is missing; passed unchanged to the
        // presenter.
        int id = getIntent().getIntExtra("id", 0);
        LoadingDialog.show(mContext, "正在加载...");

        // Hidden until backData fills the views, so empty placeholders are not shown while
        // loading; INVISIBLE keeps its space in the layout.
        layout_2.setVisibility(View.INVISIBLE);
        specialActivitiesDetailActivityPresenterlmpl.getData(id);



        //初始化一个地图导航
        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when both parsed coordinates are positive; with the default 0 left by
                // a missing or failed parse, the tap does nothing.
                if (lat > 0 && lng > 0) {
                    NavigationDialog navigationDialog = new NavigationDialog(mContext, dhString, lat, lng);
                }
            }
        });

        contractRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty covers both null and "", so a tap before backData has run also
                // ends in the toast.
                if (TextUtils.isEmpty(phoneNum)) {
                    CeleryToast.showShort(mContext, "服务号码为空！");
                } else {

                    CeleryAlertDialog.show(mContext, "提示", "拨号：" + phoneNum, new AlertDialogOnclickListener() {
                        @Override
                        public void positiveClick(int which, String text) {
                            //请求拨打电话权限
                            RxPermissions rxPermissions = new RxPermissions(mContext);
                            rxPermissions.request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {

                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                                                startActivity(intent);
                                            } else {
                                                CeleryToast.showShort(mContext, "拨打电话权限请求失败,无法拨打电话！");

                                            }
                                        }
                                    });

                        }

                        @Override
                        public void negativeClick(int which, String text) {

                        }
                    });
                }


            }
        });

    }

    /**
     * Opens registration with the current activity's key; specialActivitiesDetail is set only in
     * backData, so this expects the data to have arrived before the button is tapped.
     */
    @OnClick(2131493581)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ActivityRegistrationActivity.class);
        intent.putExtra("pkActivity", specialActivitiesDetail.getPkActivity());
        startActivity(intent);
    }

    @Override
    public void backData(final SpecialActivitiesDetail specialActivitiesDetail) {
        // Null: the call failed or the activity is gone. The details stay hidden.
        if (specialActivitiesDetail == null) {
            LoadingDialog.dismiss();
            return;
        }
        // Stored so onViewClicked can read the activity key.
        this.specialActivitiesDetail = specialActivitiesDetail;

        //解析活动地点的经纬度
        try {
            lat = Double.parseDouble(this.specialActivitiesDetail.getLatitude());
            lng = Double.parseDouble(this.specialActivitiesDetail.getLongitude());
            dhString = this.specialActivitiesDetail.getOrgAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }

        timeTv.setText(specialActivitiesDetail.getTheme());
        // The image address is the SERVER_PATH string resource with the detail's picUrl appended
        // as is.
        ImageLoader.with(mContext)
                .load(mContext.getResources().getString(com.evvirio.secretarylibrary.R.string.SERVER_PATH) + specialActivitiesDetail.getPicUrl())
                .into(imageView);
        //报名中
        if (specialActivitiesDetail.getActivityStatus().equals("UnStart")) {
            statusTv.setBackgroundResource(com.evvirio.secretarylibrary.R.drawable.drawable_button_login_bg);
            statusTv.setText("报名中");

            submit.setText("立即报名");
            submit.setBackgroundResource(com.evvirio.secretarylibrary.R.drawable.drawable_btn_bg);
            submit.setEnabled(true);
            // Full once the signed-up count reaches the maximum: 20 of 20 disables and greys the
            // button, while 19 of 20 leaves it enabled.
            if(specialActivitiesDetail.getActivityNumber()>=specialActivitiesDetail.getMostActivityNumber()){
                submit.setEnabled(false);
                submit.setText("已满额");
                submit.setBackgroundColor(getResources().getColor(com.evvirio.secretarylibrary.R.color.grey_color));
            }
        }
        //进行中
        if (specialActivitiesDetail.getActivityStatus().equals("OnGoing")) {
            statusTv.setBackgroundResource(com.evvirio.secretarylibrary.R.drawable.drawable_button_grey_bg);
            statusTv.setText("已截止");
            submit.setText("报名已截止");
            submit.setBackgroundColor(getResources().getColor(com.evvirio.secretarylibrary.R.color.grey_color));
            submit.setEnabled(false);
        }
        //已结束
        if (specialActivitiesDetail.getActivityStatus().equals("Finished")) {
            statusTv.setBackgroundResource(com.evvirio.secretarylibrary.R.drawable.drawable_button_grey_bg);
            statusTv.setText("已截止");
            submit.setText("报名已截止");
            submit.setBackgroundColor(getResources().getColor(com.evvirio.secretarylibrary.R.color.grey_color));
            submit.setEnabled(false);
        }
        // Refreshes the number the contact click dials.
        this.phoneNum = specialActivitiesDetail.getPhone();
        titleTv.setText(specialActivitiesDetail.getTheme());
        //添加活动类型
        initAtyType(specialActivitiesDetail.getActivityType(), labelView);
        // Shows the range as start~end, both in yyyy.MM.dd HH:mm form; this is the text timeTv
        // keeps.
        timeTv.setText(CeleryToolsUtils.getDateToString(specialActivitiesDetail.getStartTime(), "yyyy.MM.dd HH:mm") + "~" + CeleryToolsUtils.getDateToString(specialActivitiesDetail.getEndTime(), "yyyy.MM.dd HH:mm"));
        // For example, 12 signed up of 30 gives "已报名12/30人".
        countTv.setText("已报名" + specialActivitiesDetail.getActivityNumber() + "/" + specialActivitiesDetail.getMostActivityNumber() + "人");
        nameTv.setText(specialActivitiesDetail.getName());
        addressTv.setText(specialActivitiesDetail.getOrgAddress());
        personNameTv.setText(specialActivitiesDetail.getUserName());
        telTv.setText(specialActivitiesDetail.getPhone());
        detailTv.setText(specialActivitiesDetail.getDescription());
        // The layout is revealed and the dialog dismissed only after every view has been filled.
        layout_2.setVisibility(View.VISIBLE);
        LoadingDialog.dismiss();
    }

    /**
     * Shows the label with a fixed text for each known type code; a null or empty type hides it,
     * and an unmatched non-empty code leaves it visible with its previous text.
     */
    private void initAtyType(String type, TriangleLabelView labelView) {
        if (!TextUtils.isEmpty(type)) {
            labelView.setVisibility(View.VISIBLE);
            if (type.equals("Instrument")) {
                labelView.setPrimaryText("乐器");
            }
            if (type.equals("Regimen")) {
                labelView.setPrimaryText("养生");
            }
            if (type.equals("Sing")) {
                labelView.setPrimaryText("唱歌");
            }
            if (type.equals("Handwork")) {
                labelView.setPrimaryText("手工");
            }
            if (type.equals("Photograph")) {
                labelView.setPrimaryText("摄影");
            }
            if (type.equals("Game")) {
                labelView.setPrimaryText("游戏");
            }
            if (type.equals("Flower")) {
                labelView.setPrimaryText("花卉");
            }
            if (type.equals("Environmental")) {
                labelView.setPrimaryText("环保");
            }
            if (type.equals("Ba11")) {
                labelView.setPrimaryText("球类");
            }
            if (type.equals("Eancing")) {
                labelView.setPrimaryText("舞蹈");
            }
            if (type.equals("English")) {
                labelView.setPrimaryText("英语");
            }
            if (type.equals("Read")) {
                labelView.setPrimaryText("读书");
            }
            if (type.equals("Angling")) {
                labelView.setPrimaryText("钓鱼");
            }
            if (type.equals("Other")) {
                labelView.setPrimaryText("其他");
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            labelView.setVisibility(View.INVISIBLE);
        }

    }
}
