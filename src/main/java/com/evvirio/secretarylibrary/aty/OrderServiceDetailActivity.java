/*
 * Shows the details of one service order. In onCreate, the layout is inflated, the presenter is
 * injected, the annotated fields are bound to views, and the toolbar and title are set up, in that
 * order.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.OrderServiceDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrderServiceDetailActivityPresenter;

import javax.inject.Inject;

public class OrderServiceDetailActivity extends BaseActivity implements OrderServiceDetailActivityContract.View {
    /**
     * Filled by the Dagger component's inject call in onCreate and null before that.
     */
    @Inject
    OrderServiceDetailActivityPresenter orderServiceDetailActivityPresenter;

    /**
     * Each annotated field is filled by ButterKnife.bind from the view with the matching id and
     * stays null until then.
     */
    @BindView(R2.id.image1)
    ImageView image1;
    @BindView(R2.id.line1)
    View line1;
    @BindView(R2.id.image2)
    ImageView image2;
    @BindView(R2.id.line2)
    View line2;
    @BindView(R2.id.image3)
    ImageView image3;
    @BindView(R2.id.status_tv)
    TextView statusTv;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R2.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R2.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R2.id.name_tv)
    TextView nameTv;
    @BindView(R2.id.tel_tv)
    TextView telTv;
    @BindView(R2.id.jigou_tv)
    TextView jigouTv;
    @BindView(R2.id.line3)
    View line3;
    @BindView(R2.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R2.id.line4)
    View line4;
    @BindView(R2.id.paidan_info_tv)
    TextView paidanInfoTv;
    @BindView(R2.id.fuwu_info_tv)
    TextView fuwuInfoTv;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, which searches the window's views for the
        // required ids and throws if any is missing.
        setContentView(R.layout.activity_order_service_detail);
        // Builds a component around this activity and fills the @Inject presenter field.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    /**
     * Runs after initToolbar and sets navTitleText, a BaseActivity field, to a fixed Chinese title
     * string.
     */
    private void init() {
        navTitleText.setText("详情");
    }
}
