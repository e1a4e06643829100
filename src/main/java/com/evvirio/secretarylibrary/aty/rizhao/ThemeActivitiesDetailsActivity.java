/*
 * Shows one theme activity's details and lets the user sign up for it. onCreate sets the layout,
 * injects the presenter through DaggerActivityComponent, binds views with ButterKnife, and then
 * calls init. That order matters: init calls the presenter, and the bound views must exist before
 * backRefreshData writes to them. The presenter answers through the View contract: backRefreshData
 * fills the page, and backSaveSignUp reports the sign-up result. A successful sign-up posts a
 * "getThemeActivityList" RxBus event and closes the page.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.sdmzapp.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.ThemeactivitiesDetails;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ThemeActivitiesDetailsActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.mvp.presenter.ThemeActivitiesDetailsActivityPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.trello.rxlifecycle2.LifecycleTransformer;

import javax.inject.Inject;

import jp.shts.android.library.TriangleLabelView;

public class ThemeActivitiesDetailsActivity extends BaseActivity implements ThemeActivitiesDetailsActivityContract.View{

    @BindView(R2.id.theme_activities_details_picture)
    ImageView themeActivitiesDetailsPicture;
    @BindView(R.mipmap.pic_02)
    TriangleLabelView labelView;
    @BindView(R2.id.theme)
    TextView theme;
    @BindView(R.mipmap.bg_znxk)
    TextView activityStatus;
    @BindView(R.mipmap.bg_lichuang_click)
    TextView activityNumber;
    @BindView(R.mipmap.service_ptfw_bg)
    TextView mostActivityNumber;
    @BindView(R.mipmap.bmyxxhdpi)
    TextView activityTime;
    @BindView(R.mipmap.bianji)
    TextView activityAddress;
    @BindView(com.evvirio.secretarylibrary.R.mipmap.bianji_bg)
    ImageView activityAddressIcon;
    @BindView(R.mipmap.bianji_pre)
    TextView activityContacts;
    @BindView(R.mipmap.bluetooth_icon_ash)
    TextView activityTelephone;
    @BindView(R.mipmap.bluetooth_icon_blue)
    ImageView activityTelephoneIcon;
    @BindView(R.mipmap.big_org_dian)
    TextView activityDetails;

    @Inject
    ThemeActivitiesDetailsActivityPresenter themeActivitiesDetailsActivityPresenter;

    /**
     * Key of the activity on show, read from the "PkActivity" extra. It is -1 when the extra is
     * absent, and then nothing is loaded and the sign-up action is never wired.
     */
    int pkActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_theme_activities_details);
        // Injection must run before init(), which calls the presenter; without it the presenter
        // field would still be null there.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this,this)).build().inject(this);
        // Binding must happen before any presenter reply reaches backRefreshData, which writes to
        // these fields.
        ButterKnife.bind(this);

        // Runs before init(), which writes navTitleText and tvAction.
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("详细");

        pkActivity=getIntent().getIntExtra("PkActivity",-1);
        // Only a real key loads the details and turns tvAction into the "sign up now" button. With
        // -1 the toolbar action keeps whatever state it already had.
        if(-1!=pkActivity){
            themeActivitiesDetailsActivityPresenter.getRefreshData(pkActivity);

            tvAction.setText("立即报名");
            tvAction.setTextColor(getResources().getColor(com.evvirio.secretarylibrary.R.color.color_F7550D));
            // A tap reaches onNoDoubleClick, which sends pkActivity to saveSignUp; the reply comes
            // back through backSaveSignUp.
            tvAction.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    themeActivitiesDetailsActivityPresenter.saveSignUp(pkActivity);
                }
            });
        }

    }

    @Override
    public void backRefreshData(ThemeactivitiesDetails msg) {
        // The code is compared as the string "200". Any other code, including null, shows the
        // server message as a toast and leaves the views as they were.
        if("200".equals(msg.getCode())){
            ThemeactivitiesDetails.DataBean dataBean=msg.getData();
            // A "200" reply whose data is null changes nothing and shows no message.
            if(dataBean!=null){
                GlideImageLoader glideImageLoader = new GlideImageLoader();
                glideImageLoader.displayImage(mContext, ActivityRiZhaoMainPresenter.getImgUrl(dataBean.getPicUrl(), true), themeActivitiesDetailsPicture);

                labelView.setPrimaryText(dataBean.getActivityType());
                theme.setText(dataBean.getTheme());
                // Only the exact status "RegistrationOpen" shows the open label. Any other value,
                // including null, shows the closed label in grey.
                if("RegistrationOpen".equals(dataBean.getActivityStatus())){
                    activityStatus.setText("报名中");
                    activityStatus.setTextColor(Color.parseColor("#F7550D"));
                }else{
                    activityStatus.setText("已截止");
                    activityStatus.setTextColor(Color.parseColor("#999999"));
                }
                activityNumber.setText(String.valueOf(dataBean.getActivityNumber()));
                // Reads together with activityNumber as count over maximum; for example, 12 and 30
                // show as "12" and "/30".
                mostActivityNumber.setText("/"+dataBean.getMostActivityNumber());
                // Start and end times are both formatted with the "MM.dd HH:mm" pattern and joined
                // with " - ".
                activityTime.setText("时间："+ ToolsUtil.getTime(dataBean.getStartTime(),"MM.dd HH:mm")+" - "+ ToolsUtil.getTime(dataBean.getEndTime(),"MM.dd HH:mm"));
                activityAddress.setText("地址："+dataBean.getOrgAddress());
                activityContacts.setText("联系人："+dataBean.getUserName());
                activityTelephone.setText("联系电话："+dataBean.getPhone());
                activityDetails.setText(dataBean.getDescription());
            }
        }else{
            ToastUtils.showShort(mContext,msg.getMsg());
        }

    }

    @Override
    public void backSaveSignUp(GeneralMsg msg) {
        // The server message is shown for every result, success or failure.
        ToastUtils.showShort(mContext,msg.getMsg());
        if("200".equals(msg.getCode())){//RxBus 返回上一个页面刷新
            // The event carries the name "getThemeActivityList" and two empty strings. It is
            // posted before finish(), so the event is out before this page closes.
            RxBus.getInstance().post(new EventBase("getThemeActivityList","",""));
            finish();
        }
    }

    @SuppressLint("InvalidR2Usage")
    @OnClick({R2.id.activity_address_icon, R2.id.activity_telephone_icon})
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * Returns the RxLifecycle transformer from bindToLifecycle. That transformer ends a
     * subscription at the lifecycle event matching the one it started in.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }
}
