/*
 * Shows the details of one paid order passed in as the extra "KEY_ACCOUNT_DETAIL". onCreate reads
 * the order and sets the layout. onStart calls initView, which looks up every view and fills it
 * from the order each time the screen becomes visible. The displayed service name and unit come
 * from the first order content. The phone icon opens a confirm dialog and then dials the service
 * organization. updateViewByType shows or hides the left-time and evaluation sections based on an
 * order status string.
 */
package com.library.secretary.activity.fuwu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.entity.HadPayModel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.SaveRecordDialog;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailServiceInfoActivity extends CeleryBaseActivity{
    /**
     * The activity itself, kept for use inside the anonymous click listeners.
     */
    private Context mContext;
    private TextView pre_order_num_text;
    private TextView textView_time;
    private TextView pre_order_service_type;
    private TextView pre_order_time_text;
    private TextView pre_order_address_text;
    private TextView pre_order_name_tv;
    private TextView pre_order_phone_tv;
    private TextView pre_order_org_text;
    private TextView mOrderBuyNumTv;
    private TextView pre_order_service_time_text;
    private TextView pre_order_time_title;
    private TextView pre_order_service_left_time_text;
    private TextView pre_order_total_money_text;
    private TextView pre_order_evaluate_grade;
    private TextView pre_order_evaluate_text;
    private TextView mAttendant_name_tv;
    private ImageView pre_order_evaluate_iv;
    private ImageView imageView_Phone;
    private LinearLayout pre_order_evaluate_rl;
    private LinearLayout mOrderBuyNumLl;
    private LinearLayout mBuyTimeLl;
    private LinearLayout pre_order_service_left_time_ll;
    private LinearLayout mAttendant_name_rl;
    private LinearLayout linearLayout_delete;
    private LinearLayout mAttendant_phone_rl;

    /**
     * The order being shown, read once in onCreate from the intent.
     */
    private HadPayModel.PreOrderListBean model;

    private TextView pre_order_delete_text;
    private TextView mAttendant_phone_tv;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent lacks the extra, model stays null.
            model = (HadPayModel.PreOrderListBean) intent.getSerializableExtra("KEY_ACCOUNT_DETAIL");
        }
        setContentView(R.layout.activity_order_detail_manage);
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this runs in onStart, views are looked up and refilled every time the activity
        // returns to the foreground.
        initView();
    }

    private void initView() {
        pre_order_num_text = (TextView) findViewById(R.id.pre_order_num_text);
        textView_time = (TextView) findViewById(R.id.textView_time);
        pre_order_service_type = (TextView) findViewById(R.id.pre_order_service_type);
        pre_order_time_text = (TextView) findViewById(R.id.pre_order_time_text);
        pre_order_address_text = (TextView) findViewById(R.id.pre_order_address_text);
        pre_order_name_tv = (TextView) findViewById(R.id.pre_order_name_tv);
        imageView_Phone = (ImageView) findViewById(R.id.imageView_Phone);
        pre_order_phone_tv = (TextView) findViewById(R.id.pre_order_phone_tv);
        pre_order_org_text = (TextView) findViewById(R.id.pre_order_org_text);
        mOrderBuyNumTv = (TextView) findViewById(R.id.pre_order_buy_num_text);
        pre_order_service_time_text = (TextView) findViewById(R.id.pre_order_service_time_text);
        pre_order_time_title = (TextView) findViewById(R.id.pre_order_time_title);
        pre_order_service_left_time_text = (TextView) findViewById(R.id.pre_order_service_left_time_text);
        pre_order_total_money_text = (TextView) findViewById(R.id.pre_order_total_money_text);
        pre_order_evaluate_grade = (TextView) findViewById(R.id.pre_order_evaluate_grade);
        pre_order_evaluate_text = (TextView) findViewById(R.id.pre_order_evaluate_text);
        pre_order_evaluate_iv = (ImageView) findViewById(R.id.pre_order_evaluate_iv);
        mOrderBuyNumLl = (LinearLayout) findViewById(R.id.pre_order_buy_num_ll);
        mBuyTimeLl = (LinearLayout) findViewById(R.id.buy_time_ll);
        pre_order_evaluate_rl = (LinearLayout) findViewById(R.id.pre_order_evaluate_rl);
        pre_order_service_left_time_ll = (LinearLayout) findViewById(R.id.pre_order_service_left_time_ll);
        mAttendant_name_rl = (LinearLayout) findViewById(R.id.attendant_name_rl);
        linearLayout_delete = (LinearLayout) findViewById(R.id.linearLayout_delete);
        mAttendant_name_tv = (TextView) findViewById(R.id.attendant_name_tv);
        mAttendant_phone_rl = (LinearLayout) findViewById(R.id.attendant_phone_rl);
        mAttendant_phone_tv = (TextView) findViewById(R.id.attendant_phone_tv);
        pre_order_delete_text = (TextView) findViewById(R.id.pre_order_delete_text);

        // The default unit, used when none of the content's sources supplies a non-empty unit.
        String unit = "元/小时" ;
        List<HadPayModel.PreOrderListBean.OrderContentsBean> orderContents = model.getOrderContents();
        // Only the first order content decides the type name and unit. Any later items are not
        // shown.
        if(orderContents.size()>0){
            HadPayModel.PreOrderListBean.OrderContentsBean orderContentsBean = orderContents.get(0);
            String typeName = "";
            //名称和单位取自服务类型、收费项目或商品
            if(orderContentsBean.getServiceType() != null){
                typeName = orderContentsBean.getServiceType().getName();
                if(!TextUtils.isEmpty(orderContentsBean.getServiceType().getUnit())){
                    unit = orderContentsBean.getServiceType().getUnit();
                }
            }else if(orderContentsBean.getFeeProject() != null){
                typeName = orderContentsBean.getFeeProject().getName();
                if(!TextUtils.isEmpty(orderContentsBean.getFeeProject().getUnit())){
                    unit = orderContentsBean.getFeeProject().getUnit();
                }
            }else if(orderContentsBean.getGoods() != null){
                typeName = orderContentsBean.getGoods().getName();
                if(!TextUtils.isEmpty(orderContentsBean.getGoods().getUnit())){
                    unit = orderContentsBean.getGoods().getUnit();
                }
            }
            pre_order_service_type.setText(typeName);
        }
        // The unit is split by Util.getChStr. Element 0 forms the quantity title after "购买", and
        // element 1 is the suffix after the quantity.
        String[] s = Util.getChStr(unit);

        if (model != null) {
            pre_order_num_text.setText(model.getCode() + "");
        }
        if (model != null) {
            // The pattern formats the creation millis as date, weekday and time, for example
            // "yyyy-MM-dd (E) HH:mm".
            pre_order_time_text.setText(DateUtil.getStrByMills(model.getCreateDate(), "yyyy-MM-dd (E) HH:mm"));
        }
        pre_order_address_text.setText(model.getAddress());
        // With no personal info, the name and phone keep their layout text.
        if (model.getMember().getPersonalInfo() != null) {
            pre_order_name_tv.setText(model.getMember().getPersonalInfo().getName());
        }
        if (model != null) {
            if (model.getMember().getPersonalInfo() != null) {
                pre_order_phone_tv.setText(model.getMember().getPersonalInfo().getMobilePhone() + "");
            }
        }
        if (model != null) {
            if (model.getServiceOrg() != null) {
                pre_order_org_text.setText(model.getServiceOrg().getName());
            }
        }

        pre_order_time_title.setText("购买"+s[0]);
        // An empty quantity is shown as 1. For example, number "3" shows as "3" followed by s[1],
        // and an empty number shows as "1" followed by s[1].
        if(!TextUtils.isEmpty(model.getNumber())){
            pre_order_service_time_text.setText(model.getNumber() + s[1]);
        }else{
            pre_order_service_time_text.setText(1 + s[1]);
        }
        // The remaining-time text is only filled while its view is visible.
        if(pre_order_service_left_time_text.getVisibility()==View.VISIBLE){
            pre_order_service_left_time_text.setText(model.getNumber() + s[1]);
        }

        pre_order_total_money_text.setText("¥ " + model.getPrice() + "元");

        HadPayModel.PreOrderListBean.AttendantBean attendant = model.getAttendant();
        // With no attendant, both attendant rows are hidden. With an attendant but no common user,
        // the rows are shown with their layout text.
        if(attendant == null){
            mAttendant_name_rl.setVisibility(View.GONE);
            mAttendant_phone_rl.setVisibility(View.GONE);
        }else{
            mAttendant_name_rl.setVisibility(View.VISIBLE);
            mAttendant_phone_rl.setVisibility(View.VISIBLE);
            HadPayModel.PreOrderListBean.AttendantBean.CommonUserBean commonUser = attendant.getCommonUser();
            if(commonUser != null){
                String name = commonUser.getName();
                String phone1 = commonUser.getPhone1();
                // Empty names or phones show "--" instead of a blank.
                mAttendant_name_tv.setText(TextUtils.isEmpty(name)?"--":name);
                mAttendant_phone_tv.setText(TextUtils.isEmpty(phone1)?"--":phone1);
            }
        }

        textView_time.setText(getString(R.string.gmsj));

        imageView_Phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is read when the icon is clicked, not when the view is set up.
                final String phone = model.getServiceOrg() != null ? model.getServiceOrg().getPhone() : null;
                // A phone of "0" is treated the same as no phone.
                if (TextUtils.isEmpty(phone ) || phone .equals("0")) {
                    T.showMsg(mContext, "机构暂无联系电话");
                    return;
                }
                final SaveRecordDialog dialog = new SaveRecordDialog(mContext);
                dialog.showDialog();
                dialog.setTitle("您确定拨打机构热线\"" + phone + "\"吗?");
                dialog.setOnButtonClickListener(new SaveRecordDialog.onButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClick() {
                        // ACTION_CALL throws SecurityException when the call permission has not
                        // been granted, so it is caught here and a message is shown.
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            mContext.startActivity(intent);
                        } catch (SecurityException e) {
                            T.showMsg(mContext, "电话权限未开启");
                            e.printStackTrace();
                        }
                        // Runs whether or not the call started, so the dialog closes in both
                        // cases.
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Every listed status hides the left-time row, and only "Finished" shows the evaluation row.
     * Any other string, including null, changes nothing.
     */
    private void updateViewByType(String type) {
        if ("NoStart".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.GONE);
        }
        else if ("OnGoing".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.GONE);
        }
        else if ("NoEvaluate".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.GONE);
        }
        //已完成时显示服务评价
        else if ("Finished".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.VISIBLE);
        }
    }
}
