/*
 * Shows the details of one order. The order id and service type id come from the launching intent
 * and are passed to the injected presenter. The presenter answers through backData. initData maps
 * the order's status key to a status label, colors and the two action buttons. It also fills the
 * service area text and sets the funding and self-pay tags, plus serviceClassMap, from the first
 * content entry. Button clicks branch on the status again to cancel, open the record screen, or go
 * to payment, and a successful cancel or evaluation reloads the data and posts an RxBus event.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.OrderDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.OrderDetailActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.OrderDetailActivityPresenter;
import com.evvirio.secretarylibrary.views.ServiceEvaluationDialog;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CeleryAlertDialog;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrderDetailActivity extends BaseActivity implements OrderDetailActivityContract.View {

    /**
     * Main content container; init makes it invisible, and only a non-null result in backData
     * makes it visible again, so a failed load leaves it hidden behind the empty layout.
     */
    @BindView(R2.id.layout_2)
    LinearLayout layout_2;

    @BindView(R2.id.orderNumberTv)
    TextView orderNumberTv;
    @BindView(R2.id.textView51)
    TextView datetimeTv;
    @BindView(R2.id.buyCountTv)
    TextView buyCountTv;
    @BindView(R2.id.statusTv)
    TextView statusTv;
    /**
     * Spacer between the fund and self-pay tags; it is shown only when both tags are shown.
     */
    @BindView(R2.id.view2)
    View paddingView;
    @BindView(R2.id.selfPayTabTv)
    TextView selfPayTabTv;
    @BindView(R2.id.fundTabTv)
    TextView fundTabTv;
    @BindView(R2.id.totalPriceTv)
    TextView totalPriceTv;
    /**
     * Counts down to the evaluation deadline; it is used only for a Finished order whose
     * canEvaluation is 1.
     */
    @BindView(R2.id.chronometer)
    Chronometer chronometer;
    @BindView(R2.id.serviceOrgNameTv)
    TextView serviceOrgNameTv;
    @BindView(R2.id.servceItemTv)
    TextView servceItemTv;
    @BindView(R2.id.servceCountTv)
    TextView servceCountTv;
    @BindView(R2.id.nameTv)
    TextView nameTv;
    @BindView(R2.id.memberTv)
    TextView memberTv;
    @BindView(R2.id.telTv)
    TextView telTv;
    @BindView(R2.id.serviceAreaTv)
    TextView serviceAreaTv;
    @BindView(R2.id.serviceAddressTv)
    TextView serviceAddressTv;
    @BindView(R2.id.remarkTv)
    TextView remarkTv;
    @BindView(R2.id.packageNameTv)
    TextView packageNameTv;
    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.priceTv)
    TextView priceTv;
    @BindView(R2.id.countTv)
    TextView countTv;
    @BindView(R2.id.expDateTv)
    TextView expDateTv;
    @BindView(R2.id.serviceEvaluation)
    LinearLayout serviceEvaluation;
    @BindView(R2.id.serviceEvaluationTv)
    TextView serviceEvaluationTv;

    /**
     * These two are the bottom action buttons, and their text, visibility and click behavior all
     * depend on the status key handled in initData.
     */
    @BindView(R2.id.orderRecordTv)
    TextView orderRecordTv;
    @BindView(R2.id.orderTv)
    TextView orderTv;

    /**
     * Both ids come from the intent with a default of 0 and are sent again on every reload after a
     * cancel or an evaluation.
     */
    private int pkPreOrder;
    private int pkServiceType;

    /**
     * Injected in onCreate before init runs, since init calls getData on it right away.
     */
    @Inject
    OrderDetailActivityPresenter orderDetailActivityPresenter;

    @BindView(R2.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R2.id.emptyImage)
    ImageView emptyImage;
    @BindView(R2.id.emptyText)
    TextView emptyText;

    /**
     * Collects "funding" and "selfPaying" flags set to true by initData and is sent to
     * PayChannelActivity; entries are only ever put, never removed, so a key set by an earlier
     * load stays after a reload.
     */
    private Map<String, Object> serviceClassMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views are bound and the presenter injected before init, because init touches bound views
        // and calls the presenter.
        ButterKnife.bind(this);
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("订单详情");
        // getIntExtra returns 0 when the caller did not supply the extra.
        pkPreOrder = getIntent().getIntExtra("pkPreOrder", 0);
        pkServiceType = getIntent().getIntExtra("pkServiceType", 0);
        // Optional views start hidden; initData shows each one only when the loaded data calls for
        // it.
        layout_2.setVisibility(View.INVISIBLE);
        serviceAreaTv.setVisibility(View.GONE);
        fundTabTv.setVisibility(View.GONE);
        paddingView.setVisibility(View.GONE);
        selfPayTabTv.setVisibility(View.GONE);
        serviceEvaluation.setVisibility(View.GONE);
        // The loading dialog shown here is dismissed in backData on both the success and the error
        // path.
        LoadingDialog.show(OrderDetailActivity.this, "加载中...");
        orderDetailActivityPresenter.getData(pkPreOrder,pkServiceType);
    }

    @Override
    public void backData(OrderDetail orderDetail) {
        if (orderDetail!=null){
            initData(orderDetail);
            layout_2.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyImage.setImageResource(R.mipmap.service_error);
            emptyText.setText("数据请求异常");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void backCancelOrder(CancelOrder cancelOrder) {
        // The cancel-progress dialog is dismissed first, then a new loading dialog is shown for
        // the reload, which backData dismisses.
        LoadingDialog.dismiss();
        if (cancelOrder!=null&&cancelOrder.isSuccess()){
            LoadingDialog.show(OrderDetailActivity.this, "加载中...");
            orderDetailActivityPresenter.getData(pkPreOrder,pkServiceType);
            // Posts the same event that backSubmitServiceEvaluationSuccess posts after an
            // evaluation, so both actions announce the change in the same way.
            RxBus.getInstance().post(new EventBase("订单列表更新",""));
            CeleryToast.showShort(mContext,"订单取消成功");
        }else {
            CeleryToast.showShort(mContext,"订单取消失败");
        }
    }

    @Override
    public void backSubmitServiceEvaluationSuccess() {
        // Reloads without showing a loading dialog; backData still calls dismiss, which it does
        // whether or not a dialog is showing.
        orderDetailActivityPresenter.getData(pkPreOrder,pkServiceType);
        RxBus.getInstance().post(new EventBase("订单列表更新",""));
        CeleryToast.showShort(mContext,"服务评价成功！");
    }

    /**
     * Assumes the nested objects (pre-order, interim order, organization, member pool, contact
     * address, status, emption type) are non-null; any null among them throws when dereferenced.
     */
    private void initData(OrderDetail item){
        OrderDetail.PreOrderBean itemPreOrder = item.getPreOrder();
        orderNumberTv.setText(itemPreOrder.getCode());
        datetimeTv.setText(CeleryToolsUtils.getDateToString(itemPreOrder.getCreateDate(),"yyyy-MM-dd HH:mm"));
        // Appending "" turns the number into text, because setText with an int would be read as a
        // string resource id.
        buyCountTv.setText(item.getInterimOrder().getNumber()+"");
        totalPriceTv.setText("￥" + CeleryToolsUtils.decimalFormat(item.getPreOrder().getPrice(),2));
        serviceOrgNameTv.setText(item.getOrganization().getName());

        List<OrderDetail.PreOrderContentBean> preOrderContent = item.getPreOrderContent();
        // Joins entries as name, "x", count, then a full-width comma, and drops the single
        // trailing comma; for example entries A with 3 and B with 1 give "Ax3，Bx1", and an empty
        // list gives an empty string.
        StringBuffer stringBuffer =new StringBuffer("");
        for (int y = 0; y < preOrderContent.size(); y++) {
            stringBuffer.append(preOrderContent.get(y).getServiceType().getName()+"x"+preOrderContent.get(y).getToBeSent());
            stringBuffer.append("，");
        }
        if (stringBuffer.length()>0){
            stringBuffer.deleteCharAt(stringBuffer.length()-1);
        }
        servceItemTv.setText(stringBuffer.toString());
        servceCountTv.setText("剩余服务次数："+item.getRemainingNumberOfServices()+"次");

        nameTv.setText(item.getOrganization().getName());
        memberTv.setText(item.getMemberPool().getPersonalInfo().getName());
        telTv.setText(item.getMemberPool().getPersonalInfo().getMobilePhone());
        serviceAddressTv.setText(item.getContactAddress().getAddress().getFullName()+item.getContactAddress().getDetailAddress());
        remarkTv.setText(item.getPreOrder().getRemark());

        // Each status key gets its own if, and the keys differ, so at most one branch applies; an
        // unknown key leaves the label and buttons as the layout defines them.
        if (itemPreOrder.getStatus().getKey().equals("Unpaid")){
            statusTv.setText("待付款");
            orderRecordTv.setText("取消订单");
            orderTv.setText("付款");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            orderTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            orderTv.setBackgroundResource(R.drawable.drawable_textview_red_bg_stroke);
        }

        // NoStart keeps only the cancel button, styled red, and hides orderTv.
        if (itemPreOrder.getStatus().getKey().equals("NoStart")){
            statusTv.setText("未开始");
            orderRecordTv.setText("取消订单");
            orderTv.setText("付款");
            orderTv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            orderTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            orderRecordTv.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            orderRecordTv.setBackgroundResource(R.drawable.drawable_textview_red_bg_stroke);
        }

        // OnGo and OnGoing both hide the two action buttons and show an orange status label.
        if (itemPreOrder.getStatus().getKey().equals("OnGo")){
            statusTv.setText("进行中");
            orderRecordTv.setText("预约记录");
            orderTv.setText("预约");
            orderTv.setEnabled(false);
            orderTv.setAlpha(0.5f);
            orderRecordTv.setVisibility(View.GONE);
            orderTv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            orderTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            orderTv.setBackgroundResource(R.drawable.drawable_textview_orange_bg_stroke);
        }

        if (itemPreOrder.getStatus().getKey().equals("OnGoing")){
            statusTv.setText("进行中");
            orderRecordTv.setText("预约记录");
            orderTv.setText("预约");
            orderRecordTv.setVisibility(View.GONE);
            orderTv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            orderTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            orderTv.setBackgroundResource(R.drawable.drawable_textview_orange_bg_stroke);
        }

        // Evaluated hides the cancel/record button and leaves orderTv labeled for evaluation.
        if (itemPreOrder.getStatus().getKey().equals("Evaluated")){
            statusTv.setText("待评价");
            orderRecordTv.setVisibility(View.GONE);
            orderTv.setText("评价");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            orderTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            orderTv.setBackgroundResource(R.drawable.drawable_textview_orange_bg_stroke);
        }


        // Finished shows the evaluation row; canEvaluation 0 shows the details label without a
        // countdown, and 1 shows the evaluate label with a running countdown.
        if (itemPreOrder.getStatus().getKey().equals("Finished")){
            statusTv.setText("已完成");
            orderRecordTv.setVisibility(View.GONE);
            orderTv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.orange));
            serviceEvaluation.setVisibility(View.VISIBLE);
            if (item.getCanEvaluation()==0){
                serviceEvaluationTv.setText("评价详情");
                chronometer.setVisibility(View.GONE);
            }
            if (item.getCanEvaluation()==1){
                serviceEvaluationTv.setText("服务评价");
                chronometer.setVisibility(View.VISIBLE);
                chronometer.setTextColor(mContext.getResources().getColor(R.color.orange));
                // The deadline becomes the chronometer base, and each tick computes the remaining
                // time as the base minus the current wall-clock milliseconds. Once that reaches
                // zero or less, the countdown stops, the label switches to details, and the
                // chronometer hides.
                long startTime = item.getEvaluationDeadline();
                chronometer.setBase(startTime);
                chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        long time = chronometer.getBase()- System.currentTimeMillis();
                        if (time<=0){
                            chronometer.stop();
                            serviceEvaluationTv.setText("评价详情");
                            chronometer.setVisibility(View.GONE);
                        }else {
                            chronometer.setText(format(time));
                        }
                    }
                });
                chronometer.start();
            }
            // The dialog gets the current evaluation values and the canEvaluation flag; its submit
            // forwards to the presenter, and on success backSubmitServiceEvaluationSuccess reloads
            // the order.
            serviceEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ServiceEvaluationDialog(mContext, item.getCanEvaluation(),item.getPreOrder().getPkPreOrder(), item.getServiceEvaluation(), item.getEvaluationContent(), new ServiceEvaluationDialog.onClickConfirmOrder() {
                        @Override
                        public void submit(long pkPreOrder, String serviceEvaluation, String evaluationContent) {
                            orderDetailActivityPresenter.submitServiceEvaluation(pkPreOrder,serviceEvaluation,evaluationContent);
                        }
                    });
                }
            });
        }

        // Cancelled and Expired both hide the two buttons and differ only in label and color.
        if (itemPreOrder.getStatus().getKey().equals("Cancelled")){
            statusTv.setText("已取消");
            orderRecordTv.setVisibility(View.GONE);
            orderTv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.ThridColor));
        }

        if (itemPreOrder.getStatus().getKey().equals("Expired")){
            statusTv.setText("已过期");
            orderRecordTv.setVisibility(View.GONE);
            orderTv.setVisibility(View.GONE);
            statusTv.setTextColor(mContext.getResources().getColor(R.color.grey_color));
        }


        // Names are joined with "、" and the trailing one is removed, so ["A","B"] gives "A、B"; a
        // null or empty list leaves the view hidden as set in init.
        List<OrderDetail.ServiceAreaBean> serviceAreaList = item.getServiceAreaList();
        if (serviceAreaList!=null&&serviceAreaList.size()>0){
            StringBuffer buffer =new StringBuffer("");
            for (OrderDetail.ServiceAreaBean item1 : serviceAreaList) {
                buffer.append(item1.getName()+"、");
            }
            if (buffer.length()>0){
                buffer.deleteCharAt(buffer.length()-1);
            }
            serviceAreaTv.setVisibility(View.VISIBLE);
            serviceAreaTv.setText(buffer.toString());
        }

        //    套餐订单
        if (itemPreOrder.getEmptionType().getKey().equals("ServicePackage")){
            // Only the first content entry decides the package name, the image and the payment
            // tags; the image URL is the server path resource plus a fixed attachment path and the
            // package id.
            OrderDetail.PreOrderContentBean preOrderContentBean = item.getPreOrderContent().get(0);
            if (item.getPreOrderContent()!=null&&preOrderContentBean.getServicePackage()!=null){
                packageNameTv.setText(preOrderContentBean.getServicePackage().getName());
                ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH)+"api/attachment/servicepackage/servicePackagePhoto1_"+preOrderContentBean.getServicePackage().getPkServicePackage()).into(image);
            }
            // Tag rule: funding YES with self-pay YES shows both tags and the spacer. Funding YES
            // with self-pay null or NO shows the fund tag only. Funding null or NO with self-pay
            // YES shows the self-pay tag only. The three conditions exclude each other, so at most
            // one runs, and any other mix leaves both tags hidden.
            if (preOrderContentBean.getServicePackage()!=null&&preOrderContentBean.getServicePackage().getFunding()!=null&&preOrderContentBean.getServicePackage().getFunding().getKey().equals("YES")&&preOrderContentBean.getServicePackage().getSelfPaying()!=null&&preOrderContentBean.getServicePackage().getSelfPaying().getKey().equals("YES")){
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.VISIBLE);
                selfPayTabTv.setVisibility(View.VISIBLE);
                serviceClassMap.put("funding",true);
                serviceClassMap.put("selfPaying",true);
            }
            // Because && binds tighter than ||, this reads as selfPaying null, or selfPaying
            // non-null with key NO.
            if (preOrderContentBean.getServicePackage()!=null&&preOrderContentBean.getServicePackage().getFunding() != null && preOrderContentBean.getServicePackage().getFunding().getKey().equals("YES") &&
                    (preOrderContentBean.getServicePackage().getSelfPaying()==null||preOrderContentBean.getServicePackage().getSelfPaying()!=null&&preOrderContentBean.getServicePackage().getSelfPaying().getKey().equals("NO"))
            ){
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.GONE);
                serviceClassMap.put("funding",true);
            }

            if (preOrderContentBean.getServicePackage()!=null&&(preOrderContentBean.getServicePackage().getFunding() == null || preOrderContentBean.getServicePackage().getFunding() != null && preOrderContentBean.getServicePackage().getFunding().getKey().equals("NO")) &&
                     preOrderContentBean.getServicePackage().getSelfPaying()!=null&&preOrderContentBean.getServicePackage().getSelfPaying().getKey().equals("YES")
            ){
                fundTabTv.setVisibility(View.GONE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.VISIBLE);
                serviceClassMap.put("selfPaying",true);
            }
        }

//        单项服务
        if (itemPreOrder.getEmptionType().getKey().equals("ServiceType")){
            // Single-service orders apply the same name, image and tag rules, but read them from
            // the entry's service type.
            OrderDetail.PreOrderContentBean preOrderContentBean = item.getPreOrderContent().get(0);
            if (item.getPreOrderContent()!=null&&preOrderContentBean.getServiceType()!=null){
                packageNameTv.setText(preOrderContentBean.getServiceType().getName());
                ImageLoader.with(mContext).load(mContext.getResources().getString(R.string.SERVER_PATH)+"api/attachment/servicetype/typePicture2_"+preOrderContentBean.getServiceType().getPkServiceType()).into(image);
            }
            if (preOrderContentBean.getServiceType().getFunding()!=null&&preOrderContentBean.getServiceType().getFunding().getKey().equals("YES")&&preOrderContentBean.getServiceType().getSelfPaying()!=null&&preOrderContentBean.getServiceType().getSelfPaying().getKey().equals("YES")){
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.VISIBLE);
                selfPayTabTv.setVisibility(View.VISIBLE);
                serviceClassMap.put("funding",true);
                serviceClassMap.put("selfPaying",true);
            }
            if (preOrderContentBean.getServiceType().getFunding() != null && preOrderContentBean.getServiceType().getFunding().getKey().equals("YES") &&
                    (preOrderContentBean.getServiceType().getSelfPaying()==null||preOrderContentBean.getServiceType().getSelfPaying()!=null&&preOrderContentBean.getServiceType().getSelfPaying().getKey().equals("NO"))
            ){
                fundTabTv.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.GONE);
                serviceClassMap.put("funding",true);
            }

            if ((preOrderContentBean.getServiceType().getFunding() == null || preOrderContentBean.getServiceType().getFunding() != null && preOrderContentBean.getServiceType().getFunding().getKey().equals("NO")) &&
                    preOrderContentBean.getServiceType().getSelfPaying()!=null&&preOrderContentBean.getServiceType().getSelfPaying().getKey().equals("YES")
            ){
                fundTabTv.setVisibility(View.GONE);
                paddingView.setVisibility(View.GONE);
                selfPayTabTv.setVisibility(View.VISIBLE);
                serviceClassMap.put("selfPaying",true);
            }
        }

        // This line shows the same pre-order price as the total price above.
        priceTv.setText("￥"+CeleryToolsUtils.decimalFormat(item.getPreOrder().getPrice(),2));
        countTv.setText("x" + item.getInterimOrder().getNumber());
        expDateTv.setText("有效期至："+CeleryToolsUtils.getDateToString(item.getPreOrder().getEndDate(),"yyyy-MM-dd HH:mm"));

        // setOnClickListener replaces any earlier listener, so after each reload the buttons act
        // on the newly loaded item.
        orderRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpaid and NoStart both ask for confirmation before cancelling; the presenter's
                // answer arrives in backCancelOrder, which dismisses this progress dialog.
                if (itemPreOrder.getStatus().getKey().equals("Unpaid")){
                    CeleryAlertDialog.show(mContext, "提示", "确定要取消订单？", new AlertDialogOnclickListener() {
                        @Override
                        public void positiveClick(int position, String entiy) {
                            LoadingDialog.show(mContext,"正在取消订单...");
                            orderDetailActivityPresenter.cancelOrder(pkPreOrder);
                        }

                        @Override
                        public void negativeClick(int position, String entiy) {

                        }
                    });
                }
                if (itemPreOrder.getStatus().getKey().equals("NoStart")){
                    CeleryAlertDialog.show(mContext, "确定要取消订单？", "取消订单，金额会原路返回到您的账户中。",new AlertDialogOnclickListener() {

                        @Override
                        public void positiveClick(int position, String entiy) {
                            LoadingDialog.show(mContext,"正在取消订单...");
                            orderDetailActivityPresenter.cancelOrder(pkPreOrder);
                        }

                        @Override
                        public void negativeClick(int position, String entiy) {

                        }
                    });
                }

                // For both emption types, the pre-order id is sent under the "pkServicePackage"
                // extra key.
                if (itemPreOrder.getStatus().getKey().equals("OnGo") || itemPreOrder.getStatus().getKey().equals("OnGoing")){
                    Intent intent = new Intent(mContext, OrderRecordActivity.class);
                    if (itemPreOrder.getEmptionType().getKey().equals("ServicePackage")){
                        intent.putExtra("pkServicePackage", item.getPreOrder().getPkPreOrder());
                    }

                    if (itemPreOrder.getEmptionType().getKey().equals("ServiceType")){
                        intent.putExtra("pkServicePackage", item.getPreOrder().getPkPreOrder());
                    }
                    mContext.startActivity(intent);
                }
                if (itemPreOrder.getStatus().getKey().equals("Evaluated")){

                }
                if (itemPreOrder.getStatus().getKey().equals("Finished")){

                }
                if (itemPreOrder.getStatus().getKey().equals("Cancelled")){

                }
                if (itemPreOrder.getStatus().getKey().equals("Expired")){

                }
            }
        });

        orderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Unpaid order acts on this button. It opens the payment screen with the
                // member id, price, order id, quantity and the collected payment flags.
                if (itemPreOrder.getStatus().getKey().equals("Unpaid")){
                    Intent intent = new Intent(mContext, PayChannelActivity.class);
                    // Long.valueOf makes the extra a long, so the receiver has to read it as a
                    // long.
                    intent.putExtra("pkMemberPool",Long.valueOf(item.getMemberPool().getPkMemberPool()));
                    intent.putExtra("totalPrice",itemPreOrder.getPrice());
                    intent.putExtra("pkPreOrder",itemPreOrder.getPkPreOrder());
                    intent.putExtra("quantity",item.getInterimOrder().getNumber());
                    // HashMap implements Serializable, so this cast holds for the map created in
                    // the field initializer.
                    intent.putExtra("serviceClassMap", (Serializable) serviceClassMap);
                    startActivity(intent);
                }
                if (itemPreOrder.getStatus().getKey().equals("OnGo")){

                }
                if (itemPreOrder.getStatus().getKey().equals("OnGoing")){

                }

                if (itemPreOrder.getStatus().getKey().equals("Evaluated")){

                }
                if (itemPreOrder.getStatus().getKey().equals("Finished")){

                }
                if (itemPreOrder.getStatus().getKey().equals("Cancelled")){

                }
                if (itemPreOrder.getStatus().getKey().equals("Expired")){

                }
            }
        });
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, and zero-pads each to two digits
     * when it is below 10; any leftover under one second is dropped. For example 90,061,000 ms is
     * 86,400,000 + 3,600,000 + 60,000 + 1,000, which gives "01天01:01:01".
     */
    private String format(long ms) {
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day =  ms / dd;
        String strDay=day > 9? day + "" : "0" + day;

        long hour = (ms - day * dd) / hh;
        String strHour =hour> 9? hour + "" : "0" + hour;

        long minute = (ms - day * dd - hour * hh) / mi;
        String strMinute =minute> 9? minute + "" : "0" + minute;

        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        String strSecond =  second> 9?second + "" : "0" + second;
        return strDay + "天"+strHour + ":" + strMinute + ":" + strSecond;
    }

}
