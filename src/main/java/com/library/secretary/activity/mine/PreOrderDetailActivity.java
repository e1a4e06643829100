/*
 * Shows one pre-order passed in by the caller. onCreate reads a PreOrderModel from the intent
 * extra "KEY_PRE_ORDER_MODEL", inflates the layout and calls initView, which binds every view
 * field. onStart then copies the model's fields into those views and calls updatePreOrderProgress
 * to colour a three-stage progress strip, so initView must run before onStart touches any field.
 * When no model arrives, every view keeps its layout default.
 */
package com.library.secretary.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.PreOrderModel;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.Util;

/**
 * 订单详情
 */

public class PreOrderDetailActivity extends CeleryBaseActivity {
    private Context mContext;

    /**
     * Three-stage progress strip: the image shows the current stage, and updatePreOrderProgress
     * colours the three labels.
     */
    private ImageView pre_order_progress_iv;
    private TextView pre_order_submit_tv;
    private TextView pre_order_progress_tv;
    private TextView pre_order_finish_tv;

    private TextView pre_order_num_text;
    private TextView pre_order_service_type;
    private TextView pre_order_time_text;
    private TextView pre_order_address_text;
    private TextView pre_order_name_tv;
    private TextView pre_order_phone_tv;

    private TextView pre_order_org_text;
    private TextView pre_order_service_time_title;
    private TextView pre_order_service_time_text;
    private TextView pre_order_total_money_text;
    /**
     * Name and phone rows for the assigned attendant; onStart hides both when the order has no
     * attendant.
     */
    private LinearLayout mAttendant_name_rl;
    private TextView mAttendant_name_tv;
    private LinearLayout mAttendant_phone_rl;
    private TextView mAttendant_phone_tv;
    /**
     * Order on screen. It stays null when the intent lacks the extra, and onStart then fills
     * nothing.
     */
    private PreOrderModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the no-title feature to be requested before setContentView; here it
        // runs even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must hold a Serializable PreOrderModel; PreOrderHistoryActivity puts one
            // under this key on item click.
            model = (PreOrderModel) intent.getSerializableExtra("KEY_PRE_ORDER_MODEL");
        }

        setContentView(R.layout.activity_pre_order_detail);
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView has to follow setContentView, because findViewById searches the inflated
        // layout.
        initView();
    }

    private void initView() {
        pre_order_progress_iv = (ImageView) findViewById(R.id.pre_order_progress_iv);
        pre_order_submit_tv = (TextView) findViewById(R.id.pre_order_submit_tv);
        pre_order_progress_tv = (TextView) findViewById(R.id.pre_order_progress_tv);
        pre_order_finish_tv = (TextView) findViewById(R.id.pre_order_finish_tv);
        pre_order_num_text = (TextView) findViewById(R.id.pre_order_num_text);
        pre_order_service_type = (TextView) findViewById(R.id.pre_order_service_type);
        pre_order_time_text = (TextView) findViewById(R.id.pre_order_time_text);
        pre_order_address_text = (TextView) findViewById(R.id.pre_order_address_text);
        pre_order_name_tv = (TextView) findViewById(R.id.pre_order_name_tv);
        pre_order_phone_tv = (TextView) findViewById(R.id.pre_order_phone_tv);
        pre_order_org_text = (TextView) findViewById(R.id.pre_order_org_text);
        pre_order_service_time_title = (TextView) findViewById(R.id.pre_order_service_time_title);
        pre_order_service_time_text = (TextView) findViewById(R.id.pre_order_service_time_text);
        pre_order_total_money_text = (TextView) findViewById(R.id.pre_order_total_money_text);
        mAttendant_name_rl = (LinearLayout) findViewById(R.id.attendant_name_rl);
        mAttendant_name_tv = (TextView) findViewById(R.id.attendant_name_tv);
        mAttendant_phone_rl = (LinearLayout) findViewById(R.id.attendant_phone_rl);
        mAttendant_phone_tv = (TextView) findViewById(R.id.attendant_phone_tv);


    }

    /**
     * The views are filled in onStart rather than onCreate, so they are rewritten each time the
     * activity becomes visible again.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onStart() {
        super.onStart();
        if (model != null) {
            updatePreOrderProgress(model.getOrderStatus().getKey());
            // Appending an empty string makes the String overload of setText apply, whatever type
            // getOrderCode returns.
            pre_order_num_text.setText(model.getOrderCode() + "");
            pre_order_service_type.setText(model.getServiceType().getName());
            String dateTime = DateUtil.getStrByMills(model.getAppointTime(), "yyyy-MM-dd (E) HH:mm");
            pre_order_time_text.setText(dateTime);
            pre_order_address_text.setText(model.getAddress());
            pre_order_name_tv.setText(model.getMember().getPersonalInfo().getName());
            pre_order_phone_tv.setText(model.getMember().getPersonalInfo().getPhone());
            pre_order_org_text.setText(model.getOrganization().getName());
            // getChStr turns the service type's unit value into an array. Element 0 follows 预约 in
            // the title, and element 1 follows the count, so a number of 3 shows as 3 followed by
            // element 1.
            String[] unit1 = Util.getChStr(model.getServiceType().getUnit().getValue());
            pre_order_service_time_title.setText("预约" + unit1[0]);
            int number = model.getNumber();
            String serviceTimeStr = number + unit1[1];
            pre_order_service_time_text.setText(serviceTimeStr);
            // The price is placed between ¥ and 元 exactly as Java string concatenation renders its
            // value.
            String totalMoneyStr = "¥" + model.getPrice() + "元";
            pre_order_total_money_text.setText(totalMoneyStr);
            final PreOrderModel.AttendantBean attendant = model.getAttendant();
            // With no attendant, both rows are hidden. Otherwise both rows are shown before their
            // text is filled.
            if (attendant == null) {
                mAttendant_name_rl.setVisibility(View.GONE);
                mAttendant_phone_rl.setVisibility(View.GONE);
            } else {
                mAttendant_name_rl.setVisibility(View.VISIBLE);
                mAttendant_phone_rl.setVisibility(View.VISIBLE);
                PreOrderModel.AttendantBean.PersonalInfoBean personalInfo = attendant.getPersonalInfo();
                // If an attendant has no personal info, the rows stay visible with whatever text
                // the layout holds. An empty or null name or phone shows -- instead.
                if (personalInfo != null) {
                    String name = personalInfo.getName();
                    String phone = personalInfo.getPhone();
                    mAttendant_name_tv.setText(TextUtils.isEmpty(name) ? "--" : name);
                    mAttendant_phone_tv.setText(TextUtils.isEmpty(phone) ? "--" : phone);
                }
            }
        }
    }

    /**
     * All three labels are reset to the hint colour first, because each branch only highlights the
     * stages up to the current one. For Ongoing, submit and progress turn logintoptextcolor while
     * finish stays hint. TextUtils.equals accepts null, so a null or unknown key reaches the last
     * branch and looks the same as WaitingDelivery.
     */
    private void updatePreOrderProgress(String key) {
        pre_order_submit_tv.setTextColor(getResources().getColor(R.color.hintcolor));
        pre_order_progress_tv.setTextColor(getResources().getColor(R.color.hintcolor));
        pre_order_finish_tv.setTextColor(getResources().getColor(R.color.hintcolor));
        if (TextUtils.equals("WaitingDelivery", key)) {
            pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_tjdd_bg);
            pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
        } else if (TextUtils.equals("Ongoing", key)) {
            pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_jxz_bg);
            pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            pre_order_progress_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
        } else if (TextUtils.equals("Completed", key)) {
            pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_fwwc_bg);
            pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            pre_order_progress_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
            pre_order_finish_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
        } else {
            pre_order_progress_iv.setBackgroundResource(R.mipmap.yuyue_tjdd_bg);
            pre_order_submit_tv.setTextColor(getResources().getColor(R.color.logintoptextcolor));
        }
    }
}
