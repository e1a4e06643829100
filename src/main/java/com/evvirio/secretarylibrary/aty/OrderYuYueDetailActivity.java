/*
 * Shows the details of one YuYue order. onCreate only inflates the layout and binds the annotated
 * fields. Nothing in this class writes to those fields, sets a title or injects a presenter.
 */
package com.evvirio.secretarylibrary.aty;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;

public class OrderYuYueDetailActivity extends BaseActivity {

    /**
     * The title, the action views, the toolbar and its app bar are bound as fields of this class;
     * initToolbar is not called here.
     */
    @BindView(R2.id.mTitle)
    TextView mTitle;
    @BindView(R2.id.imageAction2)
    ImageView imageAction2;
    @BindView(R2.id.imageAction)
    ImageView imageAction;
    @BindView(R2.id.tvAction)
    TextView tvAction;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.image1)
    ImageView image1;
    /**
     * line1 and line2 are typed as plain View, so a view of any kind with those ids binds.
     */
    @BindView(R2.id.line1)
    View line1;
    @BindView(R2.id.image2)
    ImageView image2;
    @BindView(R2.id.line2)
    View line2;
    @BindView(R2.id.image3)
    ImageView image3;
    /**
     * Each text field is null until bind and keeps whatever text the layout gives it, since
     * nothing here sets it.
     */
    @BindView(R2.id.status_tv)
    TextView statusTv;
    @BindView(R2.id.servce_name_tv)
    TextView servceNameTv;
    @BindView(R2.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R2.id.order_project_tv)
    TextView orderProjectTv;
    @BindView(R2.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R2.id.order_address_tv)
    TextView orderAddressTv;
    @BindView(R2.id.elder_name_tv)
    TextView elderNameTv;
    @BindView(R2.id.tel_tv)
    TextView telTv;
    @BindView(R2.id.serviceOrg_name_tv)
    TextView serviceOrgNameTv;
    @BindView(R2.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R2.id.service_person_tv)
    TextView servicePersonTv;
    @BindView(R2.id.service_start_time_tv)
    TextView serviceStartTimeTv;
    @BindView(R2.id.service_end_time_tv)
    TextView serviceEndTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_yu_yue_detail);
        // Must follow setContentView, since binding searches the window's current views and throws
        // on any missing id.
        ButterKnife.bind(this);
    }
}
