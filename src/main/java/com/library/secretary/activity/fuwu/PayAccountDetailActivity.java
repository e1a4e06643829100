/*
 * Shows the details of one paid pre-order passed in through the intent: title, paid date, provider
 * phone, payment method, status and amount. onCreate reads the extras first, then initView binds
 * the views, then initData fills them, because initData writes to views that initView looks up.
 * initData also builds the months of the current year up to now and selects the month of the
 * passed date. loadDetailData is another way to fill the same views: it queries one member charge
 * by member key and time and overwrites them from the reply.
 */
package com.library.secretary.activity.fuwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.HadPayModel;
import com.library.secretary.entity.service.ChargeDetailModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayAccountDetailActivity extends CeleryBaseActivity implements View.OnClickListener {

    private static final String TAG = "PayAccountDetailActivity";
    private ImageButton leftBtn;
    private ImageButton rightBtn;
    private TextView mTime;
    private List<String> mTimeList;
    /**
     * Index into mTimeList of the month shown in mTime; it stays 0 when the passed date is not in
     * the list.
     */
    private int currentSelectTime;
    private TextView mAccountMoneyNum;
    private TextView mAccountMoneyTime;
    private TextView mContactNum;
    private TextView mPayAction;
    private TextView mPayStatus;
    private HadPayModel.PreOrderListBean model;
    private long mDateTime;
    private int mPkMember;
    private String mPayStatusStr;
    private String mPayStatusName;

    /**
     * The title bar is removed before super.onCreate and setContentView, since Android only
     * accepts window features before content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除Activity标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_account_detail);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Every extra is expected. The date must be a Long and the member key an Integer,
            // because the casts unbox them; a missing or differently typed value throws here.
            model = (HadPayModel.PreOrderListBean) extras.get("KEY_ACCOUNT_DETAIL");
            mDateTime = (long) extras.get("KEY_SERVICE_ACCOUNT_DATE");
            mPkMember = (int) extras.get("KEY_SERVICE_ACCOUNT_PKMEMBER");
            mPayStatusStr = (String) extras.get("KEY_SERVICE_PAY_STATUS");
            mPayStatusName = (String) extras.get("KEY_SERVICE_PAY_NAME");

        }
        // initView must run first: it looks up the views that initData writes to, and it sets the
        // title from model.
        initView();
        initData();
    }

    private void initData() {
        String currentDate = DateUtil.getStrByMills(System.currentTimeMillis(), "yyyy-MM");
        mTimeList = new ArrayList<>();
        long currentTimes = System.currentTimeMillis();
        int year = DateUtil.getYearNumByMills(currentTimes);
        int month = DateUtil.getMonthNumByMills(currentTimes);
        Log.d(TAG, "第" + month + "月");
        // Lists every month from January up to the current one, with single-digit months
        // zero-padded to match "yyyy-MM". In month 3 the list is year-01, year-02 and year-03.
        for (int i = 1; i <= month; i++) {
            if (i < 10) {
                mTimeList.add(year + "-" + "0" + i);
            } else {
                mTimeList.add(year + "-" + i);
            }
        }
        String currentDate1 = DateUtil.getStrByMills(mDateTime, "yyyy-MM");
        Log.d(TAG, "mDateTime:" + mDateTime + "currentDate:" + currentDate1);
        // The passed date, formatted as "yyyy-MM", is found only if it lies in the current year
        // and not after this month. Otherwise index is -1 and mTime keeps its layout text.
        int index = mTimeList.indexOf(currentDate1);//还需要进一步优化 传来的时间戳与该数组是否一致
        Log.d(TAG, "月份索引:" + index);
        if (index != -1) {
            currentSelectTime = index;
            mTime.setText(mTimeList.get(currentSelectTime));
        }

        // A pay time of 0 means none was recorded and is shown as "-".
        mAccountMoneyTime.setText(model.getPayTime() == 0 ? "-" : DateUtil.getStrByMills(model.getPayTime(),"yyyy-MM-dd"));

        // The phone is set only when both member and organization are present; otherwise the view
        // keeps its layout text.
        if (model.getMember() != null && model.getMember().getOrganization() != null) {
            mContactNum.setText(TextUtils.isEmpty(model.getMember().getOrganization().getPhone()) ?
                            "-" : model.getMember().getOrganization().getPhone()
            );
        }

        // The payment method shown is the value of the model's payStatus entry; an empty value is
        // shown as "-".
        if (model.getPayStatus() != null) {
            String paymentMethod = model.getPayStatus().getValue();
            mPayAction.setText(TextUtils.isEmpty(paymentMethod) ? "-" : paymentMethod);
        }
        // The status text comes from the intent extra, not the model, and falls back to "--".
        mPayStatus.setText(TextUtils.isEmpty(mPayStatusStr) ? "--" : mPayStatusStr);
        mAccountMoneyNum.setText(model.getPrice() == 0.0 ? "-" :
                        "\u00a5 " + model.getPrice()
        );

    }

    /**
     * Queries the charge for this member at the given epoch-millisecond time. The fetchProperties
     * list limits the reply to the charge name, income, payment method, charge time and
     * organization phone.
     */
    private void loadDetailData(long time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberServiceCharge.account.member.pkMember", String.valueOf(mPkMember));
        params.put("memberServiceCharge.chargeTime", String.valueOf(time));
        params.put("fetchProperties", "chargeName,income,memberServiceCharge.paymentMethod,memberServiceCharge.chargeTime,memberServiceCharge.account.member.organization.phone");

        IResponseParser detailParser = new IResponseParser() {
            @Override
            public void onSuccess(String str) {
                if (!TextUtils.isEmpty(str)) {
                    // The reply's nested getters are read without null checks, so the member
                    // service charge and its account, member, organization and payment method must
                    // all be present.
                    ChargeDetailModel model = JsonUtils.getGson().fromJson(str, ChargeDetailModel.class);
                    if (model != null) {
                        int income = model.getIncome();
                        long chargeTime = model.getMemberServiceCharge().getChargeTime();
                        String paymentMethod = model.getMemberServiceCharge().getPaymentMethod().getValue();
                        String organizationPhone = model.getMemberServiceCharge().getAccount().getMember().getOrganization().getPhone();

                        mAccountMoneyTime.setText(TextUtils.isEmpty(DateUtil.getStrByMills(chargeTime, "yyyy-MM-dd")) ? "-" : DateUtil.getStrByMills(chargeTime, "yyyy-MM-dd"));
                        mContactNum.setText(TextUtils.isEmpty(organizationPhone) ? "-" : organizationPhone);
                        mPayAction.setText(TextUtils.isEmpty(paymentMethod) ? "-" : paymentMethod);
                        mPayStatus.setText(TextUtils.isEmpty(mPayStatusStr) ? "--" : mPayStatusStr);
                        // Income is an int here, so 0 shows "-" and 30 shows "¥ 30". Failed
                        // requests leave the views unchanged.
                        mAccountMoneyNum.setText(income == 0 ? "-" : "\u00a5 " + income);
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {

            }
        };
        RequestManager requestManager = new RequestManager();
        requestManager.requestXutils(this, BaseConfig.GET_CHARGE_DETAIL_URL(), params, HttpRequest.HttpMethod.GET, detailParser);
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) findViewById(R.id.account_detail_title);
        // The title shows the pay-name extra only when a model was passed; otherwise the layout
        // title stays.
        if (model != null) {
            mTitle.setText(mPayStatusName);
        }

        leftBtn = (ImageButton) findViewById(R.id.left_ib);
        leftBtn.setOnClickListener(this);

        rightBtn = (ImageButton) findViewById(R.id.right_ib);
        rightBtn.setOnClickListener(this);

        mTime = (TextView) findViewById(R.id.time_tv);
        mAccountMoneyNum = (TextView) findViewById(R.id.pay_account_money_num_tv);
        mAccountMoneyTime = (TextView) findViewById(R.id.pay_account_money_time_tv);
        mContactNum = (TextView) findViewById(R.id.contact_num_tv);
        mPayAction = (TextView) findViewById(R.id.account_pay_action_tv);
        mPayStatus = (TextView) findViewById(R.id.status_pay_detail_tv);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


}
