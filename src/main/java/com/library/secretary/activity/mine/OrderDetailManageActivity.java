/*
 * Shows the details of one service order handed over in the launching Intent, filling a fixed
 * layout from a WaitPayModel. onCreate reads the order type string and the serialized model, then
 * sets the layout. onStart calls initView each time the activity becomes visible; initView looks
 * up the views, lets updateViewByType show or hide the remaining-time and evaluation sections by
 * type, and then copies model fields into the text views. Many values prefer the nested pre-order
 * and fall back to the model's own fields when it is absent. The phone icon reads a stored hotline
 * number and, after the user confirms in a dialog, starts a direct call.
 */
package com.library.secretary.activity.mine;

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
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.SpUtil;
import com.library.secretary.utils.Util;
import com.library.secretary.widget.SaveRecordDialog;

import java.util.List;

/**
 * 订单详情页面（待服务/进行中/待评价/已评价）
 */

public class OrderDetailManageActivity extends CeleryBaseActivity {
    private Context mContext;

    /**
     * Order being displayed, taken from the "KEY_WAIT_PAY_MODEL" extra; stays null when the extra
     * or the Intent is missing, and initView then only applies the type-based visibility.
     */
    private WaitPayModel model;
    /**
     * Order state key from "KEY_ORDER_TYPE"; updateViewByType matches it against four fixed keys,
     * and any other value, including null, changes nothing.
     */
    private String type;
    private LinearLayout pre_order_evaluate_rl;
    private LinearLayout pre_order_service_left_time_ll;
    private TextView pre_order_num_text, pre_order_service_type, pre_order_time_text,
            pre_order_address_text, pre_order_name_tv, pre_order_phone_tv,
            pre_order_org_text, mOrderBuyNumTv, pre_order_service_time_text,
            pre_order_time_title, pre_order_service_left_time_text, pre_order_total_money_text,
            pre_order_evaluate_grade, pre_order_evaluate_text, pre_order_delete_text;
    private ImageView pre_order_evaluate_iv, imageView_Phone;
    private LinearLayout mOrderBuyNumLl, mBuyTimeLl;
    private LinearLayout linearLayout_delete;
    private TextView textView_time;
    private LinearLayout mLl_tv_startTime, mLl_tv_endTime;
    private LinearLayout mLl_yy_time;
    private LinearLayout mService_package,mService_package_number,mService_package_date;
    private TextView mTv_startTime, mTv_endTime, mYy_time,mService_package_tv,mService_package_number_tv,mService_package_date_tv;
    private TextView mAttendant_name_tv;//服务人员姓名
    private TextView mAttendant_phone_tv;//服务人员电话
    private LinearLayout mAttendant_name_rl,mAttendant_phone_rl;//服务人员姓名电话的层

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mContext = OrderDetailManageActivity.this;
        // Extras are read before the layout is inflated; nothing is bound here, because binding
        // happens in initView from onStart.
        Intent intent = getIntent();
        if (null != intent) {
            type = intent.getStringExtra("KEY_ORDER_TYPE");
            model = (WaitPayModel) intent.getSerializableExtra("KEY_WAIT_PAY_MODEL");
        }
        setContentView(R.layout.activity_order_detail_manage);
        // The back arrow only finishes the activity, so no result is returned to the caller.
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
        // Binding runs in onStart rather than onCreate, so views are looked up again and refilled
        // from the same model each time the activity comes back to the foreground.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // All lookups must finish before updateViewByType runs, because it changes the visibility
        // of two of these layouts.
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
        mAttendant_name_rl= (LinearLayout) findViewById(R.id.attendant_name_rl);

        linearLayout_delete = (LinearLayout) findViewById(R.id.linearLayout_delete);
        mLl_tv_startTime = (LinearLayout) findViewById(R.id.ll_tv_startTime);
        mLl_tv_endTime = (LinearLayout) findViewById(R.id.ll_tv_endTime);
        mLl_yy_time = (LinearLayout) findViewById(R.id.ll_yy_time);
        mService_package = (LinearLayout) findViewById(R.id.id_ll_service_package);
        mService_package_number = (LinearLayout) findViewById(R.id.id_ll_service_package_number);
        mService_package_date = (LinearLayout) findViewById(R.id.id_ll_service_package_date);
        mService_package_tv = (TextView) findViewById(R.id.id_tv_service_package);
        mService_package_number_tv = (TextView) findViewById(R.id.id_tv_service_package_number);
        mService_package_date_tv = (TextView) findViewById(R.id.id_tv_service_package_date);
        mLl_yy_time = (LinearLayout) findViewById(R.id.ll_yy_time);
        mTv_startTime = (TextView) findViewById(R.id.id_tv_startTime);
        mTv_endTime = (TextView) findViewById(R.id.id_tv_endTime);
        mYy_time = (TextView) findViewById(R.id.id_yy_time);
        mAttendant_name_tv = (TextView) findViewById(R.id.attendant_name_tv);
        mAttendant_phone_rl= (LinearLayout) findViewById(R.id.attendant_phone_rl);
        mAttendant_phone_tv = (TextView) findViewById(R.id.attendant_phone_tv);
        pre_order_delete_text = (TextView) findViewById(R.id.pre_order_delete_text);

        // Visibility is applied before the null check on the model, so the type still decides
        // which sections show even when no order was passed.
        updateViewByType(type);
        if (null == model) {
            return;
        }
        // Util.getChStr turns the service unit's value into an array whose first entry is used in
        // the title and whose second entry is the unit suffix appended to counts further down; an
        // empty string is passed when the order has no service type.
        String data[] = Util.getChStr(null == model.getServiceType() ? "" : model.getServiceType().getUnit().getValue());
        // The order code comes from the pre-order when there is one, otherwise from the model
        // itself; appending "" turns it into text.
        if (null != model && null != model.getPreOrder()) {
            pre_order_num_text.setText(model.getPreOrder().getCode() + "");
        } else {
            pre_order_num_text.setText(model.getCode() + "");
        }

        // The three package rows are made visible only when the order has a service package, and
        // nothing in this class hides them again.
        if (null != model && null != model.getServicePackage()) {
            mService_package.setVisibility(View.VISIBLE);
            mService_package_number.setVisibility(View.VISIBLE);
            mService_package_date.setVisibility(View.VISIBLE);
            // A date of 0 counts as unset and leaves the layout's default text.
            if (model.getDate()!=0) {
                mService_package_date_tv.setText(DateUtil.getTime3(model.getDate()));
            }
            // Builds the package contents as "name*count" joined by commas and adds up the counts.
            // A missing count is shown as 1 but adds nothing to the sum, and an entry without a
            // service type is left out of the text but its count is still added. Example: A with
            // 2, B with no count, and a third entry with no type but count 3 gives "A*2,B*1" and a
            // sum of 5.
            StringBuilder sb=new StringBuilder();
            int sum=0;
            if (null != model.getAppServicePackageView() && null != model.getAppServicePackageView().getList()){
                for (int i=0;i<model.getAppServicePackageView().getList().size();i++){

                    if (model.getAppServicePackageView().getList().get(i).getServiceType()!=null){
                        // Whether a comma is prefixed depends only on the index, so every entry
                        // after index 0 gets one.
                        if (i==0){
                            if (model.getAppServicePackageView().getList().get(i).getNumber()!=null){
                                sb.append(model.getAppServicePackageView().getList().get(i).getServiceType().getName()+"*"+model.getAppServicePackageView().getList().get(i).getNumber());
                            }else {
                                sb.append(model.getAppServicePackageView().getList().get(i).getServiceType().getName()+"*1");
                            }

                        }else {
                            if (model.getAppServicePackageView().getList().get(i).getNumber()!=null){
                                sb.append(","+model.getAppServicePackageView().getList().get(i).getServiceType().getName()+"*"+model.getAppServicePackageView().getList().get(i).getNumber());
                            }else {
                                sb.append(","+model.getAppServicePackageView().getList().get(i).getServiceType().getName()+"*1");
                            }


                        }
                    }
                    if (model.getAppServicePackageView().getList().get(i).getNumber()!=null){
                        sum+=model.getAppServicePackageView().getList().get(i).getNumber();
                    }

                }

            }
            // The sum is shown as a plain number, with no unit suffix.
            mService_package_tv.setText(sb.toString());
            mService_package_number_tv.setText(String.valueOf(sum));

        }

        // The remark shown as the service type text follows the same pre-order-first rule as the
        // order code.
        if (null != model && null != model.getPreOrder()) {
            pre_order_service_type.setText(model.getPreOrder().getRemark());
        } else {
            pre_order_service_type.setText(model.getRemark());
        }
        if (null != model && null != model.getPreOrder()) {
            // Creation time is shown with the weekday in parentheses between the date and the
            // hour.
            pre_order_time_text.setText(DateUtil.getStrByMills(model.getPreOrder().getCreateDate(), "yyyy-MM-dd (E) HH:mm"));
        } else {
            pre_order_time_text.setText(DateUtil.getStrByMills(model.getCreateDate(), "yyyy-MM-dd (E) HH:mm"));
        }
        pre_order_address_text.setText(model.getAddress());
        // Only the personal info is null-checked here; the member and nested member must be
        // present or this chain throws.
        if (model.getMember().getMember().getPersonalInfo() != null) {
            pre_order_name_tv.setText(model.getMember().getMember().getPersonalInfo().getName());
        }
        // The phone text is set only when the number is non-empty, otherwise the layout's default
        // stays.
        if (null != model && null != model.getMember().getMember().getPersonalInfo() && !TextUtils.isEmpty(model.getMember().getMember().getPersonalInfo().getMobilePhone())) {
            pre_order_phone_tv.setText(model.getMember().getMember().getPersonalInfo().getMobilePhone() + "");
        }
        // When a pre-order exists, only its organization is used, even if it is null; the model's
        // own organization is read only when there is no pre-order.
        if (null != model) {
            if (null != model.getPreOrder()) {
                if (null != model.getPreOrder().getOrganization()) {
                    pre_order_org_text.setText(model.getPreOrder().getOrganization().getName());
                }
            } else {
                if (null != model.getOrganization()) {
                    pre_order_org_text.setText(model.getOrganization().getName());
                }
            }
        }
        // Start, finish and appointment times come from the first order of the pre-order when that
        // list is non-empty, otherwise from the model's single order. A time of 0 counts as unset
        // and leaves that field untouched.
        if (null != model && null != model.getPreOrder() && null != model.getPreOrder().getOrders() && model.getPreOrder().getOrders().size() > 0) {
            if (model.getPreOrder().getOrders().get(0).getStartTime()!=0) {
                mTv_startTime.setText(DateUtil.getStrByMills(model.getPreOrder().getOrders().get(0).getStartTime(), "yyyy-MM-dd (E) HH:mm"));
            }
            if (model.getPreOrder().getOrders().get(0).getFinishTime()!=0) {
                mTv_endTime.setText(DateUtil.getStrByMills(model.getPreOrder().getOrders().get(0).getFinishTime(), "yyyy-MM-dd (E) HH:mm"));
            }
            if (model.getPreOrder().getOrders().get(0).getAppointTime()!=0) {
                mYy_time.setText(DateUtil.getStrByMills(model.getPreOrder().getOrders().get(0).getAppointTime(), "yyyy-MM-dd (E) HH:mm"));
            }
        }else {
            if (null != model ) {
                if (null != model.getOrder() && model.getOrder().getStartTime()!=0){
                    mTv_startTime.setText(DateUtil.getStrByMills(model.getOrder().getStartTime(), "yyyy-MM-dd (E) HH:mm"));
                }
                if (null != model.getOrder() && model.getOrder().getFinishTime()!=0){
                    mTv_endTime.setText(DateUtil.getStrByMills(model.getOrder().getFinishTime(), "yyyy-MM-dd (E) HH:mm"));
                }
                if (null != model.getOrder() && model.getOrder().getAppointTime()!=0){
                    mYy_time.setText(DateUtil.getStrByMills(model.getOrder().getAppointTime(), "yyyy-MM-dd (E) HH:mm"));
                }
            }

        }

        // The title joins a fixed prefix with the first entry of the unit array.
        pre_order_time_title.setText("购买" + data[0]);

        // A number of 0 is shown as 1. Example: number 0 with unit suffix U shows "1U", and number
        // 3 shows "3U".
        if (model.getNumber() == 0) {
            pre_order_service_time_text.setText("1" + data[1]);

        } else {
            pre_order_service_time_text.setText(model.getNumber() + data[1]);
        }



        // This checks the text view's own visibility flag, which updateViewByType does not set (it
        // changes the surrounding layout). When the flag is visible, the text gets the same count
        // as the bought amount above.
        if (pre_order_service_left_time_text.getVisibility() == View.VISIBLE) {

            if (model.getNumber() == 0) {
                pre_order_service_left_time_text.setText("1" + data[1]);

            } else {
                pre_order_service_left_time_text.setText(model.getNumber() + data[1]);
            }

        }

        //如果是已取消后的订单
        if (null != model.getPreOrder() && model.getPreOrder().isCanceled()) {
            // The cancellation row is revealed only for a pre-order flagged as canceled, and its
            // text is the cancel reason converted with + "".
            linearLayout_delete.setVisibility(View.VISIBLE);
            pre_order_delete_text.setText(model.getPreOrder() == null ? "" : model.getPreOrder().getCancelReason() + "");
        }
        // The total comes only from the pre-order price; with no pre-order it shows 0. Example:
        // price 120 shows "¥ 120元".
        pre_order_total_money_text.setText("¥ " + (null == model.getPreOrder() ? "0" : model.getPreOrder().getPrice() + "") + "元");

        //服务评价
        if (model.getPreOrder() != null) {
            // The evaluation is read from the first order of the pre-order, and only when the
            // evaluation layout was made visible, which updateViewByType does only for "Finished".
            List<WaitPayModel.PreOrderBean.OrdersBean> orders = model.getPreOrder().getOrders();
            if (pre_order_evaluate_rl.getVisibility() == View.VISIBLE) {
                if (orders != null && orders.size() > 0) {
                    WaitPayModel.PreOrderBean.OrdersBean.ServiceEvaluationBean serviceEvaluation = orders.get(0).getServiceEvaluation();
                    if (serviceEvaluation != null) {
                        // The grade text is shown as it is, and the icon is picked by matching it
                        // against four fixed labels; any other value leaves the icon's background
                        // unchanged.
                        pre_order_evaluate_grade.setText(serviceEvaluation.getValue());
                        if (serviceEvaluation.getValue().equals("很满意")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.selected_hmy);
                        } else if (serviceEvaluation.getValue().equals("不满意")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.selected_bmy);
                        } else if (serviceEvaluation.getValue().equals("一般")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.evaluate_btn_commonly_dwon);
                        } else if (serviceEvaluation.getValue().equals("满意")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.selected_my);
                        }
                        pre_order_evaluate_text.setText(orders.get(0).getEvaluateContent());
                    } else {
                        // With no evaluation the icon is hidden and the grade field shows a
                        // placeholder, while the content text keeps its default.
                        pre_order_evaluate_iv.setVisibility(View.GONE);
                        pre_order_evaluate_grade.setText("暂无评价");
                    }
                }
            }

        } else {
            // Without a pre-order, the same evaluation display is driven by the model's single
            // order, under the same visibility condition.
            WaitPayModel.PreOrderBean.OrdersBean order = model.getOrder();
            if (pre_order_evaluate_rl.getVisibility() == View.VISIBLE) {
                if (order != null ) {
                    WaitPayModel.PreOrderBean.OrdersBean.ServiceEvaluationBean serviceEvaluation = order.getServiceEvaluation();
                    if (serviceEvaluation != null) {
                        pre_order_evaluate_grade.setText(serviceEvaluation.getValue());
                        if (serviceEvaluation.getValue().equals("很满意")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.selected_hmy);
                        } else if (serviceEvaluation.getValue().equals("不满意")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.selected_bmy);
                        } else if (serviceEvaluation.getValue().equals("一般")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.evaluate_btn_commonly_dwon);
                        } else if (serviceEvaluation.getValue().equals("满意")) {
                            pre_order_evaluate_iv.setBackgroundResource(R.mipmap.selected_my);
                        }
                        pre_order_evaluate_text.setText(order.getEvaluateContent());
                    } else {
                        pre_order_evaluate_iv.setVisibility(View.GONE);
                        pre_order_evaluate_grade.setText("暂无评价");
                    }
                }
            }
        }

        //服务人员信息
        WaitPayModel.AttendantBean attendant = model.getAttendant();
        // The attendant rows are hidden when no attendant is attached and shown otherwise; if the
        // attendant has no personal info, the rows are shown with the layout's default text.
        if (attendant==null){
            mAttendant_name_rl.setVisibility(View.GONE);
            mAttendant_phone_rl.setVisibility(View.GONE);
        }else {
            mAttendant_name_rl.setVisibility(View.VISIBLE);
            mAttendant_phone_rl.setVisibility(View.VISIBLE);
            WaitPayModel.AttendantBean.PersonalInfoBean personalInfo = attendant.getPersonalInfo();
            if (personalInfo != null) {
                String name = personalInfo.getName();
                String phone = personalInfo.getPhone();
                // An empty or missing name or phone is shown as "--", so the visible rows are
                // never left blank.
                mAttendant_name_tv.setText(TextUtils.isEmpty(name)?"--":name);
                mAttendant_phone_tv.setText(TextUtils.isEmpty(phone)?"--":phone);
            }
        }

        //购买时间
        if (model.getPreOrder() != null) {
            // For any status other than "NoStart", the time label is switched to the purchase-time
            // string resource; the status and its key must be non-null here or the comparison
            // throws.
            if (!model.getPreOrder().getStatus().getKey().equals("NoStart")) {
                textView_time.setText(getString(R.string.gmsj));
            }
        } else {
            if (!model.getStatus().getKey().equals("NoStart")) {
                textView_time.setText(getString(R.string.gmsj));
            }
        }


        //拨打电话
        imageView_Phone.setOnClickListener(new View.OnClickListener() {
            // The click listener is set again on each onStart and replaces the one set before.
            @Override
            public void onClick(View v) {
                //获取SOS救援助手电话号码
                final String SOSAssistantNum = (String) SpUtil.get(mContext, "KEY_SOS_ASSISTANT", "0");
                // The hotline number is read from stored preferences with "0" as the default, so a
                // missing entry, an empty value and "0" all mean no number, and the user gets a
                // toast instead of a dialog.
                if (TextUtils.isEmpty(SOSAssistantNum) || SOSAssistantNum.equals("0")) {
                    T.showMsg(mContext, "机构暂无联系电话");
                    return;
                }
                // The call is placed only after confirmation; the left button just closes the
                // dialog.
                final SaveRecordDialog dialog = new SaveRecordDialog(mContext);
                dialog.showDialog();
                dialog.setTitle("您确定拨打机构热线\"" + SOSAssistantNum + "\"吗?");
                dialog.setOnButtonClickListener(new SaveRecordDialog.onButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightButtonClick() {
                        try {
                            // ACTION_CALL dials at once without the dialer screen and needs the
                            // call permission; if that is denied, the SecurityException is caught
                            // and a toast is shown. The dialog is dismissed in both cases.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SOSAssistantNum));
                            mContext.startActivity(intent);
                        } catch (SecurityException e) {
                            T.showMsg(mContext, "电话权限未开启");
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                });
            }
        });

    }



    /**
     * 根据订单类型更新UI显示
     */
    private void updateViewByType(String type) {
        // Each of the four known states hides the remaining-time layout, and only "Finished" shows
        // the evaluation layout. Comparing against the literal makes a null type safe, and a type
        // that matches none of them keeps the layout's defaults.
        if ("NoStart".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.GONE);
        } else if ("OnGoing".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.GONE);
        } else if ("NoEvaluate".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.GONE);
        } else if ("Finished".equals(type)) {
            pre_order_service_left_time_ll.setVisibility(View.GONE);
            pre_order_evaluate_rl.setVisibility(View.VISIBLE);
        }
    }

}
