/*
 * Shows whether a payment succeeded and sends the user on to the next screen, based on the intent
 * action that opened it. onCreate reads the result flag, order code, action and confirm model from
 * the intent. initView then shows either the success panel or the failure panel and relabels the
 * two bottom buttons to match. The toolbar back icon, the hardware back key and both buttons all
 * branch on the stored action and result: the service-entry action closes the earlier purchase
 * screens, the wait-pay and rebuy actions jump to the order list, and the left button after a
 * successful payment opens a booking screen.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.mine.OrderManageActivity;
import com.library.secretary.entity.service.PayConfirmModel;

public class PayResultActivity extends CeleryBaseActivity implements View.OnClickListener {

    private static final String TAG = "PayResultActivity";

    private String mAction;
    private String mOrderCode;
    /**
     * Starts as true, but onCreate overwrites it whenever an intent is present, and a missing
     * extra reads as false, so only an explicit true shows the success panel.
     */
    private boolean mPayResult = true;//是否支付成功

    private Context mContext;

    private TextView mOrderNum;

    private TextView mSubscribeTv;//立即预约或稍后支付
    private TextView mOrderPay;//继续购买或重新支付

    private LinearLayout mPaySuccessLl;//支付成功的界面
    private LinearLayout mPayFailurLl;//支付失败的界面

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy. Other screens
     * use it to close this one; PreOrderActivity does so after a successful booking.
     */
    public static Activity payResultActivity;

    /**
     * Passed unchanged to the booking screens. Whether it carries a service package decides which
     * booking screen the left button opens after a successful payment.
     */
    private PayConfirmModel mPayConfirmModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        payResultActivity = this;
        mContext = this;

        Intent intent = getIntent();
        if (intent != null) {

            mAction = intent.getAction();
            mPayResult = intent.getBooleanExtra("KEY_PAY_RESULT", false);
            mOrderCode = intent.getStringExtra("CODE");
            mPayConfirmModel = (PayConfirmModel) intent.getSerializableExtra("KEY_PAY_CONFIRM_MODEL");

            Log.d(TAG, "mAction:" + mAction + "mPayResult:" + mPayResult + "mOrderCode:" + mOrderCode);
        }
        setContentView(R.layout.activity_service_pay_result);
        initView();
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);

        mOrderNum = (TextView) findViewById(R.id.order_number_tv);
        // If no CODE extra was sent, String.valueOf shows the text null instead of throwing.
        mOrderNum.setText(String.valueOf(mOrderCode));

        mPaySuccessLl = (LinearLayout) findViewById(R.id.pay_success_ll);
        mPayFailurLl = (LinearLayout) findViewById(R.id.pay_failure_ll);

        mSubscribeTv = (TextView) findViewById(R.id.subscribe_tv);
        mOrderPay = (TextView) findViewById(R.id.order_pay_tv);

        // The two panels are mutually exclusive, and the same two button views are relabelled for
        // each state. leftButtonClick and rightButtonClick branch on mPayResult in the same way,
        // so each label matches its action.
        if (mPayResult) {
            mPaySuccessLl.setVisibility(View.VISIBLE);
            mPayFailurLl.setVisibility(View.GONE);
            mSubscribeTv.setText("立即预约");
            mOrderPay.setText("继续购买");

        } else {
            mPaySuccessLl.setVisibility(View.GONE);
            mPayFailurLl.setVisibility(View.VISIBLE);
            mSubscribeTv.setText("稍后支付");
            mOrderPay.setText("重新支付");

        }
        mSubscribeTv.setOnClickListener(this);
        mOrderPay.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.id_back_btn_iv) {
            back();

        } else if (i == R.id.subscribe_tv) {
            leftButtonClick();
            //立即预约或稍后支付

        } else if (i == R.id.order_pay_tv) {
            rightButtonClick();
            //从“待支付”点击进入的该界面则跳转到“ 订单管理”


        }

    }

    /**
     * The service-entry action closes the earlier purchase screens and this one. The wait-pay and
     * rebuy actions go to the order list. Any other action, including null, matches neither
     * branch, so nothing happens.
     */
    private void back() {
        if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
            backToHomeService();
        } else if (TextUtils.equals("ACTION_WAIT_PAY", mAction) ||
                TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
            backToOrderManager();
        }
    }

    /**
     * On success, a non-null service package routes to ServicePackagePreOrderActivity, otherwise
     * to PreOrderActivity; both get the same action and model, and this screen is not finished. On
     * failure this behaves exactly like back().
     */
    private void leftButtonClick() {
        if (mPayResult) {
            if (mPayConfirmModel.getServicePackage() != null) {
                Intent intent = new Intent(mContext, ServicePackagePreOrderActivity.class);
                intent.setAction(mAction);
                intent.putExtra("KEY_PAY_CONFIRM_MODEL", mPayConfirmModel);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PreOrderActivity.class);
                intent.setAction(mAction);
                intent.putExtra("KEY_PAY_CONFIRM_MODEL", mPayConfirmModel);
                startActivity(intent);
            }
        } else {
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
                backToHomeService();
            } else if (TextUtils.equals("ACTION_WAIT_PAY", mAction) ||
                    TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                backToOrderManager();
            }
        }
    }

    /**
     * On success this matches back(). On failure it only finishes this screen, which returns to
     * whichever screen started it.
     */
    private void rightButtonClick() {
        if (mPayResult) {
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction)) {
                backToHomeService();
            } else if (TextUtils.equals("ACTION_WAIT_PAY", mAction) ||
                    TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                backToOrderManager();
            }
        } else {
            finish();
        }
    }

    /**
     * Each earlier purchase screen is finished only if its static handle is set, and this screen
     * finishes last.
     */
    public void backToHomeService() {
        if (HomeServiceDetailActivity.homeServiceDetailActivity != null) {
            HomeServiceDetailActivity.homeServiceDetailActivity.finish();
        }
        if (OrderConfirmActivity.orderConfirmActivity != null) {
            OrderConfirmActivity.orderConfirmActivity.finish();
        }
        if (ChoicePayTypeActivity.choicePayTypeActivity != null) {
            ChoicePayTypeActivity.choicePayTypeActivity.finish();
        }
        finish();
    }

    /**
     * CLEAR_TOP removes the activities above an existing OrderManageActivity in the task instead
     * of stacking a new copy. The action and result are forwarded so the list screen can use them.
     */
    public void backToOrderManager() {
        Intent intent = new Intent(mContext, OrderManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction(mAction);
        intent.putExtra("KEY_PAY_RESULT", mPayResult);
        startActivity(intent);
        finish();
    }

    /**
     * Reopens the service detail screen with the rebuy action and the current model, clearing the
     * screens above it, then closes this one.
     */
    public void backToOrderDetail() {
        Intent intent = new Intent(mContext, HomeServiceDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.setAction("ACTION_SERVICE_ENTER_REBUY");
        intent.putExtra("KEY_PAY_CONFIRM_MODEL", mPayConfirmModel);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press is handled, so holding the key does not call back()
        // repeatedly. Returning true consumes the event, so the default back handling never runs
        // for that event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while the field still points here, so a newer instance registered before
        // this one is destroyed keeps its handle.
        if (payResultActivity == this) {
            payResultActivity = null;
        }
        super.onDestroy();
    }
}
