/*
 * Lets the user choose a time and address for a service order and submits that booking to the
 * server. onCreate reads the order from the intent, either as a PayConfirmModel (service-entry,
 * wait-pay and rebuy actions) or as a WaitPayModel (order-processing action), and copies its
 * service-type key, pre-order key, address key and number into fields. initView fills in the
 * service image, name, unit, member and address from the model, but only for the service-entry and
 * order-processing actions. The address picker can replace the address key, the YuyueDialog fills
 * in the start time, and the plus and minus buttons move a counter. preOrderConfirm posts the keys
 * and time, and on a success reply either closes the whole purchase flow or moves to the order
 * list, depending on the action.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.mine.ChoiceAddressActivity;
import com.library.secretary.activity.mine.OrderManageActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.entity.service.PayConfirmModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.DateUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.library.secretary.widget.YuyueDialog;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

public class PreOrderActivity extends CeleryBaseActivity implements View.OnClickListener {

    private Context mContext;

    private TextView mService_start_time_tv;//预约时间

    private Button mPreOrderConfirm;//确认预约

    private ImageView mPlusBtn;//加

    private ImageView mMinusBtn;//减

    private TextView mConsumeCount;//消费条数
    /**
     * The counter starts at 1. The minus and plus handlers keep it between 1 and maxCount by
     * disabling the button that would cross a bound.
     */
    private int count = 1;

    private String mAction;
    /**
     * Unit key of the service type. When it is empty or "EveryTime", both counter buttons ignore
     * clicks.
     */
    private String mUnitKey;
    /**
     * Upper bound for the counter, taken from the model's number in onCreate.
     */
    private int maxCount;
    /**
     * These three keys, together with mServiceTypePk, are what preOrderConfirm sends. Each stays 0
     * when no matching model arrived.
     */
    private int mPkPreOrder;
    private int mPkAddress;
    private int mServiceTypePk;

    private PayConfirmModel mPayConfirmModel;
    private WaitPayModel mWaitPayModel;

    private TextView pre_order_address_tv;
    private TextView change_service_address_tv;

    private static final String TAG = "PreOrderActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {
            mAction = intent.getAction();
            // The service-entry, wait-pay and rebuy actions carry a PayConfirmModel. The
            // order-processing action uses the same extra key but carries a WaitPayModel. Any
            // other action leaves both models null and every key at 0.
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction) ||
                    TextUtils.equals("ACTION_WAIT_PAY", mAction) ||
                    TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {

                mPayConfirmModel = (PayConfirmModel) intent.getSerializableExtra("KEY_PAY_CONFIRM_MODEL");
                if (mPayConfirmModel != null) {
                    maxCount = mPayConfirmModel.getNumber();
                    // The service type is optional here; without it, mServiceTypePk stays 0 in the
                    // request.
                    if (mPayConfirmModel.getServiceType() != null) {
                        mServiceTypePk = mPayConfirmModel.getServiceType().getPkServiceType();
                    }
                    mPkPreOrder = mPayConfirmModel.getPreOrder().getPkPreOrder();
                    mPkAddress = mPayConfirmModel.getPkAddress();
                }
            } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)) {
                // Same extra key as above, but this action stores a different type under it, so
                // the cast depends on the action.
                mWaitPayModel = (WaitPayModel) intent.getSerializableExtra("KEY_PAY_CONFIRM_MODEL");
                if (mWaitPayModel != null) {
                    maxCount = mWaitPayModel.getNumber();
                    if (mWaitPayModel.getServiceType() != null) {
                        mServiceTypePk = mWaitPayModel.getServiceType().getPkServiceType();
                    }
                    mPkPreOrder = mWaitPayModel.getPreOrder().getPkPreOrder();
                    mPkAddress = mWaitPayModel.getPkAddress();
                }
            }
        }
        setContentView(R.layout.activity_pre_order);
        initView();
    }

    private void initView() {

        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mPreOrderConfirm = (Button) findViewById(R.id.pre_order_confirm);
        mPreOrderConfirm.setOnClickListener(this);

        mPlusBtn = (ImageView) findViewById(R.id.count_plus_iv);
        mPlusBtn.setOnClickListener(this);

        mMinusBtn = (ImageView) findViewById(R.id.count_minus_iv);
        mMinusBtn.setOnClickListener(this);
        // The counter starts at its lower bound of 1, so minus starts disabled.
        mMinusBtn.setEnabled(false);

        mConsumeCount = (TextView) findViewById(R.id.consume_count_tv);
        mConsumeCount.setText(String.valueOf(count));

        ImageView serviceImageIv = (ImageView) findViewById(R.id.service_type_image);
        TextView serviceTypeTv = (TextView) findViewById(R.id.service_type_text);
        TextView leftServiceTv = (TextView) findViewById(R.id.left_service_text);
        TextView serviceMemberTv = (TextView) findViewById(R.id.service_type_member);

        pre_order_address_tv = (TextView) findViewById(R.id.pre_order_address_tv);
        change_service_address_tv = (TextView) findViewById(R.id.change_service_address_tv);
        change_service_address_tv.setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.choice_pre_order_time_rl)).setOnClickListener(this);
        mService_start_time_tv = (TextView) findViewById(R.id.service_start_time_tv);

        // Only these two actions fill in the service details. Wait-pay and rebuy also carry a
        // PayConfirmModel whose keys still go into the request, but its details are not shown
        // here.
        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
            if (mPayConfirmModel != null) {
                if (mPayConfirmModel.getServiceType() != null) {
                    int headerId = mPayConfirmModel.getServiceType().getPkServiceType();
                    ImageLoader.with(mContext).load(BaseConfig.GET_SERVICE_ICON_URL() + headerId).into(serviceImageIv);
                    serviceTypeTv.setText(mPayConfirmModel.getServiceType().getName());
                }
                // Plus stays enabled only while the counter is below the model's number; for
                // example, a number of 1 disables it from the start.
                mPlusBtn.setEnabled(count < maxCount);
                if (mPayConfirmModel.getServiceType() != null && mPayConfirmModel.getServiceType().getUnit() != null) {
                    mUnitKey = mPayConfirmModel.getServiceType().getUnit().getKey();
                    // The unit value is split on "/" and the part after the slash follows the
                    // number. For example, a value "a/b" with number 3 shows "3/b". A value
                    // without a slash gives one element, and the text is left unchanged.
                    String[] unit = mPayConfirmModel.getServiceType().getUnit().getValue().split("/");
                    if (unit.length > 1) {
                        leftServiceTv.setText(mPayConfirmModel.getNumber() + "/" + unit[1]);
                    }
                }
                // Replaces the counter text set in initView with the model's number.
                mConsumeCount.setText("" + mPayConfirmModel.getNumber());

                PayConfirmModel.MemberBean member = mPayConfirmModel.getMember();
                StringBuilder upString = new StringBuilder();
                if (member != null) {
                    if (!TextUtils.isEmpty(member.getNickName()) &&
                            member.getNickName().length() > 0) {
                        // Only the part of the nickname before the first ":;" is used, followed by
                        // a space and then the personal name. For example, nickname "A:;B" and
                        // name "C" give "A C".
                        String[] nNames = member.getNickName().split(":;");
                        if (!TextUtils.isEmpty(nNames[0])) {
                            upString.append(nNames[0]).append(" ");
                        }
                    }
                    if (member.getMember() != null) {
                        if (member.getMember().getPersonalInfo() != null) {
                            if (!TextUtils.isEmpty(member.getMember().getPersonalInfo().getName())) {
                                upString.append(member.getMember().getPersonalInfo().getName());
                            }
                        }
                    }
                }
                serviceMemberTv.setText(upString.toString());

                pre_order_address_tv.setText(mPayConfirmModel.getAddress());
            }
        } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction)) {
            if (mWaitPayModel != null) {
                // In this branch the title comes from the pre-order remark instead of the service
                // type name.
                int headerId = mWaitPayModel.getServiceType().getPkServiceType();
                ImageLoader.with(mContext).load(BaseConfig.GET_SERVICE_ICON_URL() + headerId).into(serviceImageIv);
                serviceTypeTv.setText(mWaitPayModel.getPreOrder().getRemark());
                mPlusBtn.setEnabled(count < maxCount);
                if (mWaitPayModel.getServiceType().getUnit() != null) {
                    mUnitKey = mWaitPayModel.getServiceType().getUnit().getKey();
                    String[] unit = mWaitPayModel.getServiceType().getUnit().getValue().split("/");
                    if (unit.length > 1) {
                        leftServiceTv.setText(mWaitPayModel.getNumber() + "/" + unit[1]);
                    }
                }
                mConsumeCount.setText("" + mWaitPayModel.getNumber());

                WaitPayModel.MemberBean member = mWaitPayModel.getMember();
                StringBuilder upString = new StringBuilder();
                if (member != null) {
                    if (!TextUtils.isEmpty(member.getNickName()) &&
                            member.getNickName().length() > 0) {
                        String[] nNames = member.getNickName().split(":;");
                        if (!TextUtils.isEmpty(nNames[0])) {
                            upString.append(nNames[0]).append(" ");
                        }
                    }
                    if (member.getMember() != null) {
                        if (member.getMember().getPersonalInfo() != null) {
                            if (!TextUtils.isEmpty(member.getMember().getPersonalInfo().getName())) {
                                upString.append(member.getMember().getPersonalInfo().getName());
                            }
                        }
                    }
                }
                serviceMemberTv.setText(upString.toString());

                pre_order_address_tv.setText(mWaitPayModel.getAddress());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.id_back_btn_iv) {
            finish();

        } else if (i == R.id.pre_order_confirm) {
            preOrderConfirm();
            //确认预约

        } else if (i == R.id.count_minus_iv) {
            // A unit key that is empty or "EveryTime" ignores the counter buttons, but the buttons
            // keep their enabled look.
            if (TextUtils.isEmpty(mUnitKey) || TextUtils.equals(mUnitKey, "EveryTime")) {
                return;
            }
            mPlusBtn.setEnabled(true);
            count--;
            mConsumeCount.setText(String.valueOf(count));
            // Disabling minus at 1 keeps the counter from going below its lower bound.
            if (count == 1) {
                mMinusBtn.setEnabled(false);
            }


        } else if (i == R.id.count_plus_iv) {
            if (TextUtils.isEmpty(mUnitKey) || TextUtils.equals(mUnitKey, "EveryTime")) {
                return;
            }
            mMinusBtn.setEnabled(true);
            count++;
            mConsumeCount.setText(String.valueOf(count));
            // Plus is disabled as soon as the counter equals maxCount, so it cannot step past the
            // bound.
            if (maxCount == count) {
                mPlusBtn.setEnabled(false);
            }


        } else if (v.getId() == R.id.change_service_address_tv) {
            // The member key comes from whichever model is present. If that model has no member,
            // the picker is not opened. onActivityResult does not check the request code, so any
            // OK result is read as a chosen address.
            Intent intent = new Intent(this, ChoiceAddressActivity.class);
            if (mPayConfirmModel != null) {
                if (mPayConfirmModel.getMember() == null || mPayConfirmModel.getMember().getMember() == null) {
                    return;
                }
                intent.putExtra("PK_MEMBER", mPayConfirmModel.getMember().getMember().getPkMember());
            } else {
                if (mWaitPayModel == null || mWaitPayModel.getMember() == null
                        || mWaitPayModel.getMember().getMember() == null) {
                    return;
                }
                intent.putExtra("PK_MEMBER", mWaitPayModel.getMember().getMember().getPkMember());
            }
            startActivityForResult(intent, 1);
        } else if (i == R.id.choice_pre_order_time_rl) {
            YuyueDialog dialog = new YuyueDialog(this, R.style.MyDialog1);
            dialog.show();
            dialog.setServiceDateListener(new YuyueDialog.OnServiceDateListener() {
                @Override
                public void onClick(int year, int month, int day, int hour) {
                    // Builds the text later parsed by preOrderConfirm. The month gets 1 added, and
                    // the hour gets ":00"; nothing is zero-padded. For example, year Y, month 0,
                    // day 5 and hour 9 give "Y-1-5 9:00".
                    String mCurrentTime = year + "-" + (month + 1) + "-" + day + " " + hour + ":" + "00";
                    mService_start_time_tv.setText(mCurrentTime);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address replaces both the shown text and mPkAddress, which the booking
        // request sends.
        if (resultCode == RESULT_OK) {
            pre_order_address_tv.setText(data.getStringExtra("ALLADDRESS"));
            mPkAddress = data.getIntExtra("PKADDRESS", 0);
        }
    }

    //预约请求
    private void preOrderConfirm() {

        // Until a time is chosen, the field still shows its prompt text, so matching that prompt
        // means no time was picked and nothing is sent.
        String mServiceTime = mService_start_time_tv.getText().toString();
        if (mServiceTime.equals("请选择预约时间")) {
            T.showMsg(getApplicationContext(), "请选择预约时间");
            return;
        }
        // If getTime1 returns 0, the startTime field is left out of the request.
        long startTime = DateUtil.getTime1(mServiceTime);

        Log.d(TAG, "millsByTimeStr:" + startTime + "mServiceTypePk:" + mServiceTypePk
                + "mPkAddress:" + mPkAddress + "mPkPreOrder:" + mPkPreOrder);
        // Every value is sent as a string. Keys that never arrived go out as "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("serviceType", String.valueOf(mServiceTypePk));
        map.put("contactAddress", String.valueOf(mPkAddress));
        if (startTime != 0) {
            map.put("startTime", String.valueOf(startTime));
        }
        map.put("pkPreOrder", String.valueOf(mPkPreOrder));
        // The progress dialog is created before the request, shown right after the request call,
        // and dismissed in both callbacks.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("正在提交...");
        IResponseParser mIResponseListener = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // An empty reply only dismisses the dialog; the screen stays open with no message.
                if (!TextUtils.isEmpty(result)) {
                    Log.d(TAG, "预约onsuccess:" + result);
                    // Success is detected only by an exact match on the reply's msg field. Any
                    // other msg counts as a failure, shows a message and closes this screen.
                    if (TextUtils.equals("预约成功！", JsonUtils.getFieldValue(result, "msg"))) {
                        T.showMsg(PreOrderActivity.this.getApplicationContext(), "预约成功!");
                        // The service-entry flow closes each purchase screen whose static handle
                        // is set, including the payment result screen, and then this one.
                        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
                            if (HomeServiceDetailActivity.homeServiceDetailActivity != null) {
                                HomeServiceDetailActivity.homeServiceDetailActivity.finish();
                            }
                            if (OrderConfirmActivity.orderConfirmActivity != null) {
                                OrderConfirmActivity.orderConfirmActivity.finish();
                            }
                            if (ChoicePayTypeActivity.choicePayTypeActivity != null) {
                                ChoicePayTypeActivity.choicePayTypeActivity.finish();
                            }
                            if (PayResultActivity.payResultActivity != null) {
                                PayResultActivity.payResultActivity.finish();
                            }
                            finish();
                        } else if (TextUtils.equals("ACTION_ORDER_PROCESSING", mAction) ||
                                TextUtils.equals("ACTION_WAIT_PAY", mAction) ||
                                TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                            backToOrderManager();
                        }


                    } else {
                        T.showMsg(PreOrderActivity.this.getApplicationContext(), "预约失败!");
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Errors are logged and shown, and the screen stays open so the user can submit again.
                dialog.dismiss();
                Log.d(TAG, "访问错误:" + errorNo);
                T.showMsg(PreOrderActivity.this.getApplicationContext(), "预约失败!");
            }
        };
        RequestManager requestManager = new RequestManager();
        // The reply is delivered to mIResponseListener.
        requestManager.requestXutils(this, BaseConfig.APPOINT(), map, HttpRequest.HttpMethod.POST, mIResponseListener);
        //显示正在提交弹窗
        dialog.displayDialog(getSupportFragmentManager());
    }

    /**
     * Same navigation as PayResultActivity.backToOrderManager, except that no payment result extra
     * is added.
     */
    public void backToOrderManager() {
        Intent intent = new Intent(mContext, OrderManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(mAction);
        startActivity(intent);
        finish();
    }
}
