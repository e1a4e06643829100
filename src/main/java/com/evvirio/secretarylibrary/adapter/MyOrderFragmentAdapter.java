/*
 * Binds each MyOrder to one row of an order list, filling in its status, service content, price,
 * remaining service count and expiry. The status key picks the status label, its colour and which
 * of the two action buttons show. The emption type key picks whether the name, image and
 * funding/self-pay tabs come from a service package or a service type. The left button either
 * confirms a cancellation or opens OrderRecordActivity, and the right button opens
 * PayChannelActivity for unpaid orders. Cancellation and evaluation clicks go through the single
 * onClickCancelOrder listener, so they do nothing until addOnCancelOrderListener has been called.
 */
package com.evvirio.secretarylibrary.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.OrderRecordActivity;
import com.evvirio.secretarylibrary.aty.PayChannelActivity;
import com.evvirio.secretarylibrary.bean.MyOrder;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFragmentAdapter extends BaseQuickAdapter<MyOrder,BaseViewHolder>{

    //取消订单
    private onClickCancelOrder onClickCancelOrder;
    /**
     * This is the same list handed to the base adapter. The click handlers index it with the
     * holder's layout position at click time to find which order to act on.
     */
    private List<MyOrder> list;
    /**
     * The row layout passed to super is always fragment_my_order_item, whatever layoutResId holds.
     */
    public MyOrderFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrder> data) {
        super(R.layout.fragment_my_order_item, data);
        this.list = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyOrder item) {
        TextView serviceArea_tv = helper.getView(R.id.serviceArea_tv);
        serviceArea_tv.setVisibility(View.GONE);
        final TextView funding_tab_tv = helper.getView(R.id.funding_tab_tv);
        View padding_view = helper.getView(R.id.padding_view);
        final TextView self_pay_tab_tv = helper.getView(R.id.self_pay_tab_tv);
        final LinearLayout service_evaluation_layout = helper.getView(R.id.service_evaluation_layout);
        final TextView service_evaluation_tv = helper.getView(R.id.service_evaluation_tv);
        final Chronometer chronometer = helper.getView(R.id.chronometer);

        // Row views are recycled, so the tabs, spacer and evaluation block are hidden on every
        // bind. The status and emption branches below then show only what their case needs.
        funding_tab_tv.setVisibility(View.GONE);
        padding_view.setVisibility(View.GONE);
        self_pay_tab_tv.setVisibility(View.GONE);
        service_evaluation_layout.setVisibility(View.GONE);

        helper.setText(R.id.name_tv,item.getOrganization().getName());
        TextView statusTv = helper.getView(R.id.status_tv);
        final TextView order_record_tv = helper.getView(R.id.order_record_tv);
        final TextView order_tv = helper.getView(R.id.order_tv);
        final MyOrder.PreOrderBean itemPreOrder = item.getPreOrder();
        // Both buttons are reset to visible, enabled and fully opaque because the OnGo branch
        // disables and dims order_tv, and several branches hide one or both buttons.
        order_record_tv.setVisibility(View.VISIBLE);
        order_tv.setVisibility(View.VISIBLE);
        order_tv.setEnabled(true);
        order_tv.setAlpha(1f);

        // Each status key is tested on its own with no else. A key other than these eight leaves
        // the status text, colours and button labels as they were on this view.
        if (itemPreOrder.getStatus().getKey().equals("Unpaid")){
            // Unpaid shows cancel on the left and pay on the right, and only the pay button gets
            // the red outline.
            statusTv.setText("待付款");
            order_record_tv.setText("取消订单");
            order_tv.setText("付款");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            order_tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            order_tv.setBackgroundResource(R.drawable.drawable_textview_red_bg_stroke);
        }
        // NoStart keeps only the cancel button, because the pay button is hidden. Both buttons get
        // the red outline so a recycled row does not keep another status's styling.
        if (itemPreOrder.getStatus().getKey().equals("NoStart")){
            statusTv.setText("未开始");
            order_record_tv.setText("取消订单");
            order_tv.setText("付款");
            order_tv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            order_record_tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            order_record_tv.setBackgroundResource(R.drawable.drawable_textview_red_bg_stroke);
            order_tv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            order_tv.setBackgroundResource(R.drawable.drawable_textview_red_bg_stroke);
        }
        // OnGo hides both buttons and also disables order_tv at 0.5 alpha. The reset at the top of
        // this method undoes that on the next bind.
        if (itemPreOrder.getStatus().getKey().equals("OnGo")){
            helper.setText(R.id.status_tv,"进行中");
            order_record_tv.setText("预约记录");
            order_tv.setText("预约");
            order_tv.setEnabled(false);
            order_tv.setAlpha(0.5f);

            order_record_tv.setVisibility(View.GONE);
            order_tv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            order_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            order_tv.setBackgroundResource(R.drawable.drawable_textview_orange_bg_stroke);
        }
        // OnGoing uses the same labels and hidden buttons as OnGo but leaves order_tv enabled and
        // opaque.
        if (itemPreOrder.getStatus().getKey().equals("OnGoing")){
            helper.setText(R.id.status_tv,"进行中");
            order_record_tv.setText("预约记录");
            order_tv.setText("预约");

            order_record_tv.setVisibility(View.GONE);
            order_tv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            order_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            order_tv.setBackgroundResource(R.drawable.drawable_textview_orange_bg_stroke);
        }
        // Evaluated hides the left button and keeps only the right one, labelled for evaluation.
        if (itemPreOrder.getStatus().getKey().equals("Evaluated")){
            helper.setText(R.id.status_tv,"待评价");
            order_record_tv.setVisibility(View.GONE);
            order_tv.setText("评价");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            order_tv.setTextColor(mContext.getResources().getColor(R.color.orange));
            order_tv.setBackgroundResource(R.drawable.drawable_textview_orange_bg_stroke);
        }
        // Finished hides both buttons and shows the evaluation block instead. Its text and
        // countdown depend on canEvaluation.
        if (itemPreOrder.getStatus().getKey().equals("Finished")){
            helper.setText(R.id.status_tv,"已完成");
            order_record_tv.setVisibility(View.GONE);
            order_tv.setVisibility(View.GONE);
            service_evaluation_layout.setVisibility(View.VISIBLE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            // With 0 the block offers evaluation details and shows no timer. With 1 it offers
            // evaluation and runs the countdown. Any other value leaves the label and timer
            // visibility as they were on this recycled view.
            if (item.getCanEvaluation() == 0){
                service_evaluation_tv.setText("评价详情");
                chronometer.setVisibility(View.GONE);
            }
            if (item.getCanEvaluation() == 1){
                service_evaluation_tv.setText("服务评价");
                chronometer.setVisibility(View.VISIBLE);
                chronometer.setTextColor(mContext.getResources().getColor(R.color.orange));
                // The deadline is stored as the chronometer base. The tick listener then subtracts
                // System.currentTimeMillis from it and writes its own text, so the deadline is
                // compared against wall-clock milliseconds.
                chronometer.setBase(item.getEvaluationDeadline());

                chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    public void onChronometerTick(Chronometer chronometer) {
                        long time = chronometer.getBase() - System.currentTimeMillis();
                        // Once the deadline has passed, the timer stops and the row switches to
                        // the same state as canEvaluation 0: a details label and a hidden
                        // chronometer.
                        if (time <= 0) {
                            chronometer.stop();
                            service_evaluation_tv.setText("评价详情");
                            chronometer.setVisibility(View.GONE);
                        } else {
                            // For example, 90,061,000 ms left is shown as "01天01:01:01".
                            chronometer.setText(format(time));
                        }
                    }
                });
                chronometer.start();
            }
        }
        // Cancelled and Expired differ only in label and colour; both hide both buttons.
        if (itemPreOrder.getStatus().getKey().equals("Cancelled")){
            helper.setText(R.id.status_tv,"已取消");
            order_record_tv.setVisibility(View.GONE);
            order_tv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.ThridColor));
        }
        if (itemPreOrder.getStatus().getKey().equals("Expired")){
            helper.setText(R.id.status_tv,"已过期");
            order_record_tv.setVisibility(View.GONE);
            order_tv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.grey_color));
        }
        //服务区域
        List<MyOrder.ServiceAreaBean> serviceAreaList = item.getServiceAreaList();
        // Area names are joined with "、" and the trailing separator is removed, so ["A","B"]
        // becomes "A、B". A null or empty list keeps serviceArea_tv hidden from the reset above.
        if ( serviceAreaList != null && serviceAreaList.size() > 0){
            StringBuffer sb = new StringBuffer("");
            for (int serviceArea = 0 ; serviceArea < serviceAreaList.size(); serviceArea++){
                sb.append(serviceAreaList.get(serviceArea).getName()).append("、");
            }
            if (sb.length() > 0){
                sb.deleteCharAt(sb.length()-1);
            }
            serviceArea_tv.setVisibility(View.VISIBLE);
            serviceArea_tv.setText(sb.toString());
        }
        // A new map is built on each bind to record which payment classes the content allows. The
        // right button's click handler captures it and sends it to PayChannelActivity, which sees
        // key "funding" and/or "selfPaying" set to true, or an empty map.
        final Map<String,Boolean> serviceClassMap = new HashMap<String, Boolean>();
        //服务包
        if (itemPreOrder.getEmptionType().getKey().equals("ServicePackage")){
            // Only the first content entry decides the name, image and tabs.
            MyOrder.PreOrderContentBean preOrderContentBean = item.getPreOrderContent().get(0);

            if (item.getPreOrderContent() != null && preOrderContentBean.getServicePackage() != null){
                helper.setText(R.id.package_name_tv,preOrderContentBean.getServicePackage().getName());
                // The image URL is SERVER_PATH, then the package photo path, then the package
                // primary key.
                ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH)
                        + "api/attachment/servicepackage/servicePackagePhoto1_" + preOrderContentBean.getServicePackage().getPkServicePackage())
                        .into((ImageView) helper.getView(R.id.image));
            }
            // Funding YES with self-paying YES shows both tabs with the spacer between them and
            // puts both keys in the map.
            if (preOrderContentBean.getServicePackage() != null && preOrderContentBean.getServicePackage().getFunding() != null && preOrderContentBean.getServicePackage().getFunding().getKey().equals("YES")
                    && preOrderContentBean.getServicePackage().getSelfPaying() != null && preOrderContentBean.getServicePackage().getSelfPaying().getKey().equals("YES")){
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.VISIBLE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
                serviceClassMap.put("funding",true);
                serviceClassMap.put("selfPaying",true);
            }
            // Funding YES with self-paying NO shows only the funding tab and puts only "funding"
            // in the map.
            if (preOrderContentBean.getServicePackage() != null && preOrderContentBean.getServicePackage().getFunding() != null && preOrderContentBean.getServicePackage().getFunding().getKey().equals("YES")
                    && preOrderContentBean.getServicePackage().getSelfPaying() != null && preOrderContentBean.getServicePackage().getSelfPaying().getKey().equals("NO")){
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.GONE);
                serviceClassMap.put("funding",true);

            }
            // Funding NO with self-paying YES shows only the self-pay tab. Any other combination,
            // including null flags, leaves the tabs hidden and the map empty.
            if (preOrderContentBean.getServicePackage() != null && preOrderContentBean.getServicePackage().getFunding() != null && preOrderContentBean.getServicePackage().getFunding().getKey().equals("NO")
                    && preOrderContentBean.getServicePackage().getSelfPaying() != null && preOrderContentBean.getServicePackage().getSelfPaying().getKey().equals("YES")){
                funding_tab_tv.setVisibility(View.GONE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
                serviceClassMap.put("selfPaying",true);
            }

        }
        //服务类别
        if (itemPreOrder.getEmptionType().getKey().equals("ServiceType")){
            // Service types follow the same three-way tab and map logic as packages, but the image
            // comes from the service type picture path keyed by the type's primary key.
            MyOrder.PreOrderContentBean preOrderContentBean = item.getPreOrderContent().get(0);
            if (item.getPreOrderContent() != null && preOrderContentBean.getServiceType() != null){
                helper.setText(R.id.package_name_tv,preOrderContentBean.getServiceType().getName());
                ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH)
                        + "api/attachment/servicetype/typePicture2_" + preOrderContentBean.getServiceType().getPkServiceType())
                        .into((ImageView) helper.getView(R.id.image));
            }
            if (preOrderContentBean.getServiceType() != null && preOrderContentBean.getServiceType().getFunding() != null && preOrderContentBean.getServiceType().getFunding().getKey().equals("YES")
                    && preOrderContentBean.getServiceType().getSelfPaying() != null && preOrderContentBean.getServiceType().getSelfPaying().getKey().equals("YES")){
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.VISIBLE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
                serviceClassMap.put("funding",true);
                serviceClassMap.put("selfPaying",true);
            }
            if (preOrderContentBean.getServiceType() != null && preOrderContentBean.getServiceType().getFunding() != null && preOrderContentBean.getServiceType().getFunding().getKey().equals("YES")
                    && preOrderContentBean.getServiceType().getSelfPaying() != null && preOrderContentBean.getServiceType().getSelfPaying().getKey().equals("NO")){
                funding_tab_tv.setVisibility(View.VISIBLE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.GONE);
                serviceClassMap.put("funding",true);

            }
            if (preOrderContentBean.getServiceType() != null && preOrderContentBean.getServiceType().getFunding() != null && preOrderContentBean.getServiceType().getFunding().getKey().equals("NO")
                    && preOrderContentBean.getServiceType().getSelfPaying() != null && preOrderContentBean.getServiceType().getSelfPaying().getKey().equals("YES")){
                funding_tab_tv.setVisibility(View.GONE);
                padding_view.setVisibility(View.GONE);
                self_pay_tab_tv.setVisibility(View.VISIBLE);
                serviceClassMap.put("selfPaying",true);
            }
        }

        item.getPreOrderContent();
        // The price is formatted to two decimals after "￥", and the quantity comes from the
        // interim order.
        helper.setText(R.id.servceCount_tv,"剩余服务次数："+ item.getRemainingNumberOfServices() + "次");
        helper.setText(R.id.price_tv,"￥"+ CeleryToolsUtils.decimalFormat(item.getPreOrder().getPrice(),2));
        helper.setText(R.id.count_tv,"x"+item.getInterimOrder().getNumber());

        long endDate = item.getPreOrder().getEndDate();
        // The end date is read as milliseconds and formatted by CeleryToolsUtils.getDateToString
        // with the given pattern.
        helper.setText(R.id.exp_date_tv,"有效期至："+CeleryToolsUtils.getDateToString(endDate,"yyy-MM-dd HH:mm"));

        // Both button handlers branch on the status captured when the row was bound, not on any
        // later change to the item.
        order_record_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPreOrder.getStatus().getKey().equals("Unpaid")) {//待付款
                    // Unpaid and NoStart show different dialog texts, but a positive click does
                    // the same thing in both: it passes the current row's pkPreOrder to the
                    // listener. A negative click only closes the dialog.
                    CeleryAlertDialog.show(mContext, "提示", "确定要取消订单？", new AlertDialogOnclickListener() {
                        @Override
                        public void positiveClick(int which, String text) {
                            if (onClickCancelOrder != null) {
                                onClickCancelOrder.click(list.get(helper.getLayoutPosition()).getPreOrder().getPkPreOrder());
                            }
                        }

                        @Override
                        public void negativeClick(int which, String text) {

                        }
                    });
                }
                if (itemPreOrder.getStatus().getKey().equals("NoStart")){//未开始
                    CeleryAlertDialog.show(mContext, "确定要取消订单？", "取消订单，金额会原路返回到您的账户中。", new AlertDialogOnclickListener() {
                        @Override
                        public void positiveClick(int which, String text) {
                            if (onClickCancelOrder != null) {
                                onClickCancelOrder.click(list.get(helper.getLayoutPosition()).getPreOrder().getPkPreOrder());
                            }
                        }

                        @Override
                        public void negativeClick(int which, String text) {

                        }
                    });
                }
                // Both in-progress keys open the order record screen. For either emption type the
                // pkPreOrder value travels under the extra key "pkServicePackage".
                if (itemPreOrder.getStatus().getKey().equals("OnGo") || itemPreOrder.getStatus().getKey().equals("OnGoing")) {//进行中
                    Intent predactivity = new Intent(mContext,OrderRecordActivity.class);
                    if (itemPreOrder.getEmptionType().getKey().equals("ServicePackage")) {
                        predactivity.putExtra("pkServicePackage", list.get(helper.getLayoutPosition()).getPreOrder().getPkPreOrder());
                    }
                    if (itemPreOrder.getEmptionType().getKey().equals("ServiceType")) {
                        predactivity.putExtra("pkServicePackage", list.get(helper.getLayoutPosition()).getPreOrder().getPkPreOrder());
                    }
                    mContext.startActivity(predactivity);
                }
                if (itemPreOrder.getStatus().getKey().equals("Evaluated")){//待评价

                }
                if (itemPreOrder.getStatus().getKey().equals("Finished")){//已完成

                }
                if (itemPreOrder.getStatus().getKey().equals("Cancelled")){//已取消

                }
                if (itemPreOrder.getStatus().getKey().equals("Expired")){//已过期

                }
            }
        });
        order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPreOrder.getStatus().getKey().equals("Unpaid")){//待付款
                    // The payment screen receives the allowed payment classes, the member pool key
                    // as a Long, the order's paid price and its pkPreOrder.
                    Intent paychannelIntent = new Intent(mContext,PayChannelActivity.class);
                    paychannelIntent.putExtra("serviceClassMap",(Serializable) serviceClassMap);
                    paychannelIntent.putExtra("pkMemberPool",Long.valueOf(item.getMemberPool().getPkMemberPool()));
                    paychannelIntent.putExtra("totalPrice", itemPreOrder.getPrice());//订单实付金额
                    paychannelIntent.putExtra("pkPreOrder", itemPreOrder.getPkPreOrder());
                    mContext.startActivity(paychannelIntent);
                }
                if (itemPreOrder.getStatus().getKey().equals("OnGo")){//进行中

                }
                if (itemPreOrder.getStatus().getKey().equals("OnGoing")){//进行中

                }
                if (itemPreOrder.getStatus().getKey().equals("Evaluated")){//待评价

                }
                if (itemPreOrder.getStatus().getKey().equals("Finished")){//已完成

                }
                if (itemPreOrder.getStatus().getKey().equals("Cancelled")){//已取消

                }
                if (itemPreOrder.getStatus().getKey().equals("Expired")){//已过期

                }

            }
        });
        // The evaluation block forwards the canEvaluation flag first, so the receiver can tell the
        // details case (0) from the evaluation case (1), along with the order key and any existing
        // evaluation data.
        service_evaluation_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancelOrder != null){
                    onClickCancelOrder.submitServiceEvaluation(item.getCanEvaluation(),item.getPreOrder().getPkPreOrder(),item.getServiceEvaluation(),item.getEvaluationContent());
                }
            }
        });
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by repeated division and
     * remainder. Each part is padded to two digits, but days above 9 print as is, so 12 days gives
     * "12天…".
     */
    private String format(long time) {
        long second = 1000l;
        long minute = 60 * second;
        long hour = 60 * minute;
        long day = 24 * hour;

        long countday = time / day;
        String dayStr;
        // Values 0 to 9 get a leading "0". A negative input, which the tick listener never passes,
        // would give strings such as "0-1".
        if (countday > 9) {
            dayStr = countday + "";
        } else {
            dayStr = "0" + countday;
        }

        String hourStr;
        time = time % day;
        long counthour = time / hour;
        if (counthour > 9) {
            hourStr = counthour + "";
        } else {
            hourStr = "0" + counthour;
        }


        String minuteStr;
        time = time % hour;
        long countminute = time / minute;
        if (countminute > 9) {
            minuteStr = countminute + "";
        } else {
            minuteStr = "0" + countminute;
        }

        String secondStr;
        time = time % minute;
        long countsecond = time / second;
        if (countsecond > 9) {
            secondStr = countsecond + "";
        } else {
            secondStr = "0" + countsecond;
        }

        return dayStr + "天" + hourStr + ":" + minuteStr + ":" + secondStr;
    }


    //取消订单监听
    public interface onClickCancelOrder{
        /**
         * Receives the pkPreOrder of the row whose cancellation the user confirmed.
         */
        void click(int pkPreOrder);
        void submitServiceEvaluation(int evaluation, long pkPreOrder, String serviceEvaluation, String evaluationContent);
    }
    /**
     * Only one listener is kept: each call replaces the previous one, and passing null turns
     * cancellation and evaluation clicks back into no-ops.
     */
    public void addOnCancelOrderListener(onClickCancelOrder onClickCancelOrder){
        this.onClickCancelOrder = onClickCancelOrder;
    }

}
