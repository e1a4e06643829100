/*
 * Lets the user pay for a service pre-order through Alipay or WeChat Pay and then shows the
 * payment result. onCreate reads the price, remark, pre-order key and order code from the
 * launching intent, choosing the source by the intent action, and fills a single-choice list of
 * pay channels. The pay button starts one of two paths. Alipay fetches merchant credentials, pays
 * through AliPayUtil and reports back to aLiHandler, which runs confirmOrder. WeChat asks the
 * server for a signed PayReq, and a WX_PAY_RESULT broadcast later runs confirmOrderWX. Both
 * confirm methods ask the server for the pre-order's pay status before PayResultActivity opens or
 * a toast shows.
 */
package com.library.secretary.activity.fuwu.homeservice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvirio.secretary.wxapi.ShowFromWXActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.SingleChoicePayTypeView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.fuwu.PrticipateActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.constants.Constants;
import com.library.secretary.entity.WaitPayModel;
import com.library.secretary.entity.service.MerchantInfoModel;
import com.library.secretary.entity.service.PayConfirmModel;
import com.library.secretary.entity.service.ServiceOrderModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.AliPayUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 支付渠道选择
 */
public class ChoicePayTypeActivity extends CeleryBaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    private static final String TAG = ChoicePayTypeActivity.class.getSimpleName();
    private ListView mPayList;
    /**
     * Order matters: payService maps list position 0 to Alipay and position 1 to WeChat, matching
     * the order initData adds them in.
     */
    private List<PayType> mPayTypes;
    /**
     * Amount in yuan, as the 元 label in initView shows; WXpay converts it to hundredths. It stays
     * 0 when the intent carries no usable order, and payService then refuses to pay.
     */
    private double mTotalPrice;
    private String mRemark;
    private int mPkPreOrder;
    private ServiceOrderModel mServiceOrderModel;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at this instance.
     */
    public static Activity choicePayTypeActivity;
    private Context mContext;
    /**
     * Order code sent as out_trade_no to WeChat, as the order number to AliPayUtil, and as CODE to
     * PayResultActivity.
     */
    private String mCode;
    private MyBroadCasetReceiver mMyBroadCasetReceiver;
    /**
     * Written by the receiver: true only when the WX_PAY_RESULT broadcast carried errCode 0.
     */
    private boolean isWXPaySuccess;
    private IWXAPI api;
    /**
     * Forwarded as the action of every PayResultActivity intent, so the result screen sees the
     * same entry path this screen was opened with.
     */
    private String mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        choicePayTypeActivity = this;
        mContext = this;
        // The same handle dispatches the launching intent at the end of onCreate and sends pay
        // requests in WXpay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //获取订单详情
        Intent intent = getIntent();
        if (intent != null) {
            mAction = intent.getAction();
            Log.d(TAG, "mAction:" + mAction);
            // The preorder-entry and rebuy actions both carry a ServiceOrderModel under one key.
            // If that extra is absent, price stays 0 and remark and code stay null.
            if (TextUtils.equals("ACTION_SERVICE_ENTER_PREORDER", mAction) || TextUtils.equals("ACTION_REBUY_ORDER", mAction)) {
                mServiceOrderModel = (ServiceOrderModel) intent.getSerializableExtra("KEY_SERVICE_ORDER_MODEL");
                if (mServiceOrderModel != null) {
                    this.mTotalPrice = mServiceOrderModel.getPrice();
                    this.mRemark = mServiceOrderModel.getRemark();
                    this.mPkPreOrder = mServiceOrderModel.getPkPreOrder();
                    this.mCode = mServiceOrderModel.getCode();
                }
            } else if (TextUtils.equals("ACTION_WAIT_PAY", mAction)) {
                // The wait-pay action nests the same four values in the model's pre-order, so that
                // pre-order must be non-null here.
                WaitPayModel waitPayModel = (WaitPayModel) intent.getSerializableExtra("KEY_WAIT_PAY_MODEL");
                if (waitPayModel != null) {
                    this.mTotalPrice = waitPayModel.getPreOrder().getPrice();
                    this.mRemark = waitPayModel.getPreOrder().getRemark();
                    this.mPkPreOrder = waitPayModel.getPreOrder().getPkPreOrder();
                    this.mCode = waitPayModel.getPreOrder().getCode();
                }
            }
            Log.d(TAG, "mTotalPrice:" + mTotalPrice + ("mRemark:") + mRemark + "mPkPreOrder:" + mPkPreOrder);
        }

        setContentView(R.layout.activity_choice_pay_type);

        // initView must run after setContentView, which creates its views, and after the intent is
        // read, because it writes mTotalPrice into the price label.
        initView();
        //注册广播接收者
        mMyBroadCasetReceiver = new MyBroadCasetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_PAY_RESULT");
        // Registered before any payment can start, so a WeChat result is not missed. onDestroy
        // unregisters it.
        registerReceiver(mMyBroadCasetReceiver, filter);

        // initData needs mPayList, which initView assigns.
        initData();
        // If WeChat launched this activity, the SDK routes the intent to onReq or onResp; other
        // intents reach neither.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance that has already replaced the static handle
        // from being cleared.
        if (choicePayTypeActivity == this) {
            choicePayTypeActivity = null;
        }
        // Nulling the field after unregistering keeps a second unregister call from running.
        if (mMyBroadCasetReceiver != null) {
            unregisterReceiver(mMyBroadCasetReceiver);
            mMyBroadCasetReceiver = null;
        }
    }

    /**
     * Alipay path, called from payService for list position 0. It fetches the organization's
     * merchant seller, merchant id and key, builds AliPayUtil from them and starts payment. The
     * outcome arrives in aLiHandler.
     */
    public void getMerchantAliPayInfo() {
        // Both callbacks dismiss this spinner, so it never outlives the request.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        Log.d(TAG, "string");

        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // 返回内容含商户私钥，不写入日志
                Log.d(TAG, "...");
                // An empty body only dismisses the spinner; the user gets no message.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        MerchantInfoModel model = gson.fromJson(result, MerchantInfoModel.class);
                        if (model != null) {
                            String seller = model.getSeller();
                            String merchantId = model.getMerchantId();
                            String rsaPrivate = model.getRsaPrivate();
                            AliPayUtil aliPayUtil = new AliPayUtil(seller, merchantId, rsaPrivate);
                            // Remark serves as both subject and body. The amount is the double
                            // turned into text, so 12.5 becomes "12.5".
                            aliPayUtil.pay(ChoicePayTypeActivity.this, aLiHandler, mRemark, mRemark, mTotalPrice + "", mCode);
                        }
                    } catch (Exception e) {
                        // Parse errors, and errors thrown while starting the payment, end here
                        // with a retry toast.
                        Log.e(TAG, "getMerchantAliPayInfo", e);
                        T.showMsg(getApplicationContext(), "支付出错，请稍后重试");
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dialog.dismiss();
                Log.d(TAG, errorNo + "===");
            }
        };
        // Picks the organization key for the URL. With an empty pkOrg resource, private builds use
        // private_pk_org and others use the literal 1. Otherwise the logged-in user's organization
        // key is used, unlike WXpay, which appends the pkOrg resource itself.
        if (TextUtils.isEmpty(getApplicationContext().getResources().getString(R.string.pkOrg))) {
            String privatePkOrg = getApplicationContext().getResources().getString(R.string.private_pk_org);
            if (getApplicationContext().getResources().getBoolean(R.bool.is_private)) {
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + privatePkOrg, null, HttpRequest.HttpMethod.GET, parser);
            } else {
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + 1, null, HttpRequest.HttpMethod.GET, parser);
            }
        } else {
            // Requires a logged-in user whose organization is set; a missing link in that chain
            // throws.
            new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization(), null, HttpRequest.HttpMethod.GET, parser);
        }
    }

    private Handler aLiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 starts confirmation two seconds later behind a spinner. what 2 only logs the
            // check result.
            switch (msg.what) {
                case 1:
                    //需要用子线程调用
                    final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
                    dialog.displayDialog(getSupportFragmentManager());
                    // The Timer runs confirmOrder on its own thread, 2000 ms after the message
                    // arrives. The spinner shown here is handed in, and confirmOrder's callbacks
                    // dismiss it.
                    Timer mTimer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            confirmOrder(dialog);
                        }
                    };
                    mTimer.schedule(task, 2000);
                    break;
                case 2:
                    Log.d(TAG, "检查结果为：" + msg.obj);
                default:
                    break;
            }
        }
    };

    /**
     * WeChat path, called from payService for list position 1. It posts the amount and order to
     * the server and builds a PayReq from the signed fields that come back. The payment outcome is
     * expected later as the WX_PAY_RESULT broadcast.
     */
    private void WXpay() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());

        api.registerApp(Constants.APP_ID);
        api.getWXAppSupportAPI();

        HashMap<String, String> params = new HashMap<>();
        // total_fee is in hundredths. Rounding avoids float truncation: 12.34 * 100 is 1233.9999…,
        // so a plain cast would give 1233, while Math.round gives 1234.
        int total = (int) Math.round(mTotalPrice * 100);
        params.put("out_trade_no", mCode + "");
        params.put("total_fee", total + "");
        params.put("body", mRemark);
        params.put("attach", mRemark);

        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Log.d(TAG, result);
                // An empty body or an empty JSON array means no prepay data; only the spinner is
                // dismissed.
                if ("".equals(result) || "[]".equals(result)) {
                } else {
                    try {
                        // getString throws when any key is missing, so an incomplete reply goes to
                        // the catch below and sends nothing.
                        JSONObject json = new JSONObject(result);
                        PayReq req = new PayReq();
                        req.appId = json.getString("appId");
                        req.partnerId = json.getString("partnerId");
                        req.prepayId = json.getString("prepayId");
                        req.nonceStr = json.getString("nonceStr");
                        req.timeStamp = json.getString("timeStamp");
                        req.packageValue = json.getString("packageValue");
                        req.sign = json.getString("sign");
                        api.sendReq(req);
                        Log.e(TAG, "checkArgs=" + req.checkArgs());

                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showMsg(getApplicationContext(), "支付出错，请稍后重试");
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dialog.dismiss();
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + errorNo);
            }
        };
        // Same organization choice as the Alipay path, except the last branch uses the pkOrg
        // resource. The URL ends in app/ followed by that key.
        if (TextUtils.isEmpty(getApplicationContext().getResources().getString(R.string.pkOrg))) {
            String privatePkOrg = getApplicationContext().getResources().getString(R.string.private_pk_org);
            if (getApplicationContext().getResources().getBoolean(R.bool.is_private)) {
                new RequestManager().requestXutils(this, BaseConfig.WX_PAY() + "app" + "/" + privatePkOrg, params, HttpRequest.HttpMethod.POST, parser);
            } else {
                new RequestManager().requestXutils(this, BaseConfig.WX_PAY() + "app" + "/" + 1, params, HttpRequest.HttpMethod.POST, parser);
            }
        } else {
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY() + "app" + "/" + getString(R.string.pkOrg), params, HttpRequest.HttpMethod.POST, parser);
        }

    }

    /**
     * Builds a text from the WeChat message's description and its extension's extInfo and
     * filePath. It passes that text, with title and thumbnail, to ShowFromWXActivity and then
     * finishes this screen.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        Log.d("PayActivity", "goToShowMsg+=================================");
        WXMediaMessage wxMsg = showReq.message;
        // The cast requires the media object to be a WXAppExtendObject; any other type throws
        // ClassCastException.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);
        Intent intent = new Intent(this, ShowFromWXActivity.class);
        intent.putExtra("showmsg_title", wxMsg.title);
        intent.putExtra("showmsg_message", msg.toString());
        intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
        startActivity(intent);
        finish();
    }

    private void goToGetMsg() {
        // Only shows a fixed toast; nothing is sent back to WeChat.
        T.showMsg(this, "aaaaaaaa");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Dispatches on the request type. The launch case shows a toast and then falls into the
        // empty default.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX://从微信获取消息
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX://微信发送消息给应用
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX://从微信启动应用
                Toast.makeText(this, "Launch From Weixin", Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }

    /**
     * 微信返回结果
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // An auth response also shows its code, then goes through the same errCode mapping as any
        // other response.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Toast.makeText(this, "code = " + ((SendAuth.Resp) baseResp).code, Toast.LENGTH_SHORT).show();
        }
        Log.e(TAG, "onResp: " + baseResp.errCode);
        int res = 0;
        // Maps the SDK result to a string resource shown as a long toast. For example,
        // ERR_USER_CANCEL gives errcode_cancel, and any code not listed gives errcode_unknown.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                res = R.string.errcode_success;
                Log.e(TAG, "onResp:支付成功 ");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                res = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                res = R.string.errcode_deny;
                break;
            default:
                res = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, res, Toast.LENGTH_LONG).show();

    }


    /**
     * Alipay is always added first. WeChat is added second only when the pkOrg resource is empty
     * or equals one of the two listed values. Otherwise the list has one row, and position 1 can
     * never be checked.
     */
    private void initData() {
        mPayTypes = new ArrayList<>();
        PayType payType = new PayType();
        payType.payIcon = R.mipmap.zfb_bg;
        payType.payText = "支付宝支付";
        mPayTypes.add(payType);

        if (TextUtils.isEmpty(getString(R.string.pkOrg)) || getString(R.string.pkOrg).equals("424") || getString(R.string.pkOrg).equals("909")) {
            PayType payType2 = new PayType();
            payType2.payIcon = R.mipmap.wx_bg;
            payType2.payText = "微信支付";
            mPayTypes.add(payType2);
        }

        PayAdapter payAdapter = new PayAdapter();
        // payService reads getCheckedItemPosition, which gives a real position only when the
        // ListView uses single choice mode; otherwise it returns -1.
        mPayList.setAdapter(payAdapter);
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mPayList = (ListView) findViewById(R.id.pay_type_list);
        findViewById(R.id.order_pay_tv).setOnClickListener(this);
        TextView service_total_price = (TextView) findViewById(R.id.service_total_price);
        // The double prints as is, so 12.5 shows as "¥ 12.5元" and 12 shows as "¥ 12.0元".
        service_total_price.setText("¥ " + mTotalPrice + "元");
    }


    @Override
    public void onClick(View v) {
        // The back button closes the screen; the pay button checks the selection and price, then
        // starts the chosen channel.
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {
            finish();
        } else if (id == R.id.order_pay_tv) {
            payService();
        }
    }

    /**
     * 开始支付
     */
    private void payService() {
        // -1 is ListView's invalid position: no row is checked.
        int lastCheckedPosition = mPayList.getCheckedItemPosition();
        if (-1 == lastCheckedPosition) {
            T.showMsg(mContext, "请选择支付方式");
            return;
        }

        // This also blocks payment when the intent carried no order, since the price then keeps
        // its default of 0.
        if (mTotalPrice <= 0) {
            T.showMsg(mContext, "价格不能为0");
            return;
        }

        if (lastCheckedPosition == 0) {
            // The log reads the user's organization, so a logged-in user with an organization is
            // needed even before the request.
            Log.d(TAG, "立即支付:" + "mTotalPrice:" + mTotalPrice + ("mRemark:") + mRemark + "mPkPreOrder:" + mPkPreOrder + " code" + mCode + "====" + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
            getMerchantAliPayInfo();
        }

        // A separate if rather than else-if. At most one branch matches, because the position is a
        // single value.
        if (1 == lastCheckedPosition) {
            WXpay();
        }
    }


    /**
     * One row of the channel list: a drawable resource id and its label.
     */
    class PayType {
        public int payIcon;
        public String payText;
    }


    /**
     * Reads mPayTypes directly, so initData must fill it before the adapter is set. Item ids are
     * the positions.
     */
    class PayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPayTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return mPayTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            SingleChoicePayTypeView singleChoicePayTypeView;
            // Reuses a recycled row when there is one. The cast holds because this method is the
            // only creator of rows in this list.
            if (null == convertView) {
                singleChoicePayTypeView = new SingleChoicePayTypeView(mContext);
            } else {
                singleChoicePayTypeView = (SingleChoicePayTypeView) convertView;
            }

            singleChoicePayTypeView.setPayIcon(mPayTypes.get(position).payIcon);
            singleChoicePayTypeView.setPayText(mPayTypes.get(position).payText);
            return singleChoicePayTypeView;
        }
    }

    /**
     * 广播接收器监听微信支付结果
     */
    class MyBroadCasetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver's filter registers only this action, so the check always matches here.
            if (intent.getAction().equals("WX_PAY_RESULT")) {
                // A missing errCode defaults to -1 and counts as failure. Both branches call
                // confirmOrderWX, so the server's pay status, not the broadcast, decides what the
                // user sees.
                if (0 == intent.getIntExtra("errCode", -1)) {
                    ChoicePayTypeActivity.this.isWXPaySuccess = true;
                    confirmOrderWX();
                } else {
                    ChoicePayTypeActivity.this.isWXPaySuccess = false;
                    confirmOrderWX();
                }
            }
        }
    }


    /**
     * 确认微信支付订单结果
     */
    private void confirmOrderWX() {
        // Posts the pre-order key and a fetchProperties list of fields to return to the confirm
        // URL. The reply is parsed twice, first as one PayConfirmModel and then as a list. A reply
        // of the wrong shape makes Gson throw, and that parse's catch logs it.
        HashMap<String, String> map = new HashMap<>();
        map.put("pkPreOrder", mPkPreOrder + "");
        map.put("fetchProperties", "appServicePackageView.list.serviceType.unit,servicePackage.name,servicePackage.pkServicePackage,appServicePackageView.list.serviceType.name,appServicePackageView.list.serviceType.pkServiceType,appServicePackageView.list.number,serviceType.name,serviceType.unit,serviceType.pkServiceType,member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");

        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        PayConfirmModel payConfirmModel = gson.fromJson(result, PayConfirmModel.class);
                        if (payConfirmModel != null) {

                            // Any null in this chain throws NullPointerException, which the first
                            // catch turns into a failed result page with no model.
                            String payStatus = payConfirmModel.getPreOrder().getPayStatus().getKey();
                            Log.d(TAG, "payStatus:" + payStatus);
                            // Only the key "Paid" counts as success; any other status shows as a
                            // failure.
                            boolean payResult = TextUtils.equals("Paid", payStatus);
                            Intent intent = new Intent(ChoicePayTypeActivity.this, PayResultActivity.class);
                            intent.putExtra("KEY_PAY_RESULT", payResult);
                            intent.putExtra("KEY_PAY_CONFIRM_MODEL", payConfirmModel);
                            intent.setAction(mAction);
                            startActivity(intent);
                        }

                    } catch (NullPointerException ne) {
                        Intent intent = new Intent(ChoicePayTypeActivity.this, PayResultActivity.class);
                        intent.putExtra("KEY_PAY_RESULT", false);
                        intent.setAction(mAction);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "订单确认===========");
                    }
                }

                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        // List-shaped replies show a toast instead of the result page; an empty
                        // list does nothing.
                        List<PayConfirmModel> payConfirmModel = gson.fromJson(result, new TypeToken<List<PayConfirmModel>>() {
                        }.getType());

                        if (payConfirmModel.size() > 0) {
                            PayConfirmModel payConfirmMode = payConfirmModel.get(0);
                            String payStatus = payConfirmMode.getPreOrder().getPayStatus().getKey();
                            Log.d(TAG, "payStatus:" + payStatus);
                            if (TextUtils.equals("Paid", payStatus)) {
                                T.showMsg(ChoicePayTypeActivity.this, "支付成功");
                            } else {
                                T.showMsg(ChoicePayTypeActivity.this, "支付失败");
                            }
                            ChoicePayTypeActivity.this.finish();
                            // Needs PrticipateActivity's static activity field to be set; if it is
                            // null, the exception is caught below after this screen has already
                            // begun finishing.
                            PrticipateActivity.activity.finish();
                        }
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "订单确认===========");
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // A network error only logs, so the user sees no result for a WeChat payment.
                Log.d(TAG, "访问错误:" + errorNo);
            }
        };
        new RequestManager().requestXutils(ChoicePayTypeActivity.this, BaseConfig.GET_PAY_CONFIRM_URL(), map, HttpRequest.HttpMethod.POST, parser);
    }


    /**
     * Confirmation after an Alipay result, run from the Timer thread. Unlike confirmOrderWX, it
     * dismisses the passed spinner, includes CODE in every result intent and parses only the
     * object form. On a network error it opens a failed result page.
     */
    private void confirmOrder(EvvirioProgressDialog dialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pkPreOrder", mPkPreOrder + "");
        // The field list depends on the app_name resource. An app named 乐龄生活 also asks for
        // service-package and package-list fields.
        if (TextUtils.equals(getString(R.string.app_name), "乐龄生活")) {
            map.put("fetchProperties", "appServicePackageView.list.serviceType.unit,servicePackage.name,servicePackage.pkServicePackage,appServicePackageView.list.serviceType.name,appServicePackageView.list.serviceType.pkServiceType,appServicePackageView.list.number,serviceType.name,serviceType.unit,serviceType.pkServiceType,member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");
        } else {
            map.put("fetchProperties", "serviceType.name,serviceType.unit,serviceType.pkServiceType,member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");
        }
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + result);
                // Dismissed before parsing. An empty body then ends with no navigation or message.
                dialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = JsonUtils.getGson();
                        PayConfirmModel payConfirmModel = gson.fromJson(result, PayConfirmModel.class);
                        if (payConfirmModel != null) {
                            String payStatus = payConfirmModel.getPreOrder().getPayStatus().getKey();
                            Log.d(TAG, "payStatus:" + payStatus);
                            boolean payResult = TextUtils.equals("Paid", payStatus);
                            Intent intent = new Intent(ChoicePayTypeActivity.this, PayResultActivity.class);
                            intent.putExtra("KEY_PAY_RESULT", payResult);
                            intent.putExtra("KEY_PAY_CONFIRM_MODEL", payConfirmModel);
                            intent.putExtra("CODE", mCode);
                            intent.setAction(mAction);
                            startActivity(intent);
                        }

                    } catch (NullPointerException ne) {
                        // A null anywhere in the status chain shows a failed result, still
                        // carrying the order code.
                        Intent intent = new Intent(ChoicePayTypeActivity.this, PayResultActivity.class);
                        intent.putExtra("KEY_PAY_RESULT", false);
                        intent.setAction(mAction);
                        intent.putExtra("CODE", mCode);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "订单确认===========");
                        // Other parse errors show a toast and stay on this screen.
                        T.showMsg(ChoicePayTypeActivity.this, "订单确认失败");
                    }
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dialog.dismiss();
                // A failed request shows as an unpaid result, not as an error message.
                Intent intent = new Intent(ChoicePayTypeActivity.this, PayResultActivity.class);
                intent.putExtra("KEY_PAY_RESULT", false);
                intent.putExtra("CODE", mCode);
                intent.setAction(mAction);
                startActivity(intent);
            }
        };
        // Same confirm endpoint and pre-order key as confirmOrderWX; only the fetched fields and
        // the reply handling differ.
        new RequestManager().requestXutils(ChoicePayTypeActivity.this, BaseConfig.GET_PAY_CONFIRM_URL(), map, HttpRequest.HttpMethod.POST, parser);
    }

}
