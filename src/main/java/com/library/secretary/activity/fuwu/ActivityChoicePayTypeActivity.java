/*
 * Lets the user pay for an activity sign-up order by choosing Alipay or WeChat from a list.
 * onCreate reads the order code, pre-order key and price from the launching intent, builds the
 * payment list, registers a receiver for "WX_PAY_RESULT" broadcasts and passes its intent to the
 * WeChat API handler. Pressing pay acts on the checked row. Row 0 fetches merchant Alipay
 * credentials and pays through AliPayUtil, whose handler message 1 runs confirmOrder. Row 1 asks
 * the server for WeChat prepay fields and sends a PayReq, and the later broadcast runs
 * confirmOrderWX, which reads the server's pay status and opens the result screen.
 */
package com.library.secretary.activity.fuwu;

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
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.SingleChoicePayTypeView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.activity.fuwu.homeservice.PayResultActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.constants.Constants;
import com.library.secretary.entity.service.MerchantInfoModel;
import com.library.secretary.entity.service.PayConfirmModel;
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

import org.json.JSONObject;

public class ActivityChoicePayTypeActivity extends CeleryBaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    private static final String TAG = ActivityChoicePayTypeActivity.class.getSimpleName();
    /**
     * Set to the running instance in onCreate. onDestroy clears it only while it still points at
     * that instance, so destroying an older instance cannot null out a newer one.
     */
    public static Activity choicePayTypeActivity;
    private Context mContext;
    private ListView mPayList;
    /**
     * Row order matters: index 0 is always Alipay and index 1 is WeChat when it is added, and
     * payService picks the method by these indexes.
     */
    private List<PayType> mPayTypes;

    /**
     * Read from the "Price" extra; a missing extra gives 0, which payService refuses.
     */
    private double mTotalPrice;
    private String mRemark;
    /**
     * Pre-order key sent as "pkPreOrders" by both confirmation requests.
     */
    private String mPkPreOrders;
    /**
     * Order code, used as the Alipay order number and as the WeChat out_trade_no.
     */
    private String mCode;
    private String mAction;

    //微信
    private IWXAPI api;
    private MyBroadCasetReceiver mMyBroadCasetReceiver;
    private boolean isWXPaySuccess;


    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity. It is
     * handed to AliPayUtil.pay: message 1 starts the server-side check, message 2 is only logged,
     * and other codes are ignored.
     */
    private Handler aLiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                 confirmOrder();  //查询支付结果的接口调用

                    break;
                case 2:
                    Log.d(TAG, "检查结果为：" + msg.obj);

                    break;
            }
        }
    };


    /**
     * 支付结果确认
     */
    private void confirmOrder() {
        // POSTs the pre-order key and expects a JSON array of PayConfirmModel. Only the first
        // element is read, and its preOrder.payStatus key chooses the toast. The screen then
        // finishes, and so does PrticipateActivity if it is open.
        HashMap<String, String> params = new HashMap();
        params.put("pkPreOrders", mPkPreOrders);
        // The request must include preOrder.payStatus, because both confirm methods read it.
        // Without it getPayStatus() would be null, and the resulting NullPointerException would be
        // reported as a failure.
        params.put("fetchProperties",
                "serviceType.name,serviceType.unit,serviceType.pkServiceType,member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");

        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(final String response) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        List<PayConfirmModel> mModels = JsonUtils.getGson().fromJson(response,
                                new TypeToken<List<PayConfirmModel>>() {
                                }.getType());
                        // An empty array, or an empty response, leaves the screen open with no
                        // message.
                        if (mModels.size() > 0) {
                            PayConfirmModel confirmModel = mModels.get(0);
                            String payStatus = confirmModel.getPreOrder().getPayStatus().getKey();
                            Log.d(TAG, "payStatus:" + payStatus);
                            // Only the exact key "Paid" counts as success; any other status, such
                            // as an unpaid one, shows failure.
                            if (TextUtils.equals("Paid", payStatus)) {
                                T.showMsg(ActivityChoicePayTypeActivity.this, "支付成功");
                            } else {
                                T.showMsg(ActivityChoicePayTypeActivity.this, "支付失败");
                            }
                            finish();
                            // Also closes the sign-up screen, so the user does not land back on a
                            // form for an order that has already been handled.
                            if (PrticipateActivity.activity != null) {
                                PrticipateActivity.activity.finish();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        T.showMsg(ActivityChoicePayTypeActivity.this, "支付失败");
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "订单确认===========");
                        T.showMsg(ActivityChoicePayTypeActivity.this, "支付失败");
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.d(TAG, "访问错误:" + errorCode);
                // On a network error the screen closes without a message.
                finish();
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.GET_PAY_CONFIRM_URL(), params,
                HttpRequest.HttpMethod.POST, responseParser);
    }


    /**
     * 支付结果确认
     */
    private void confirmOrderWX() {
        // Sends the same request as confirmOrder, but reads the response as a single object, not
        // an array. It always opens PayResultActivity rather than finishing this screen. Whenever
        // a non-empty response is parsed, the result screen opens: parse errors send false with no
        // model, and a null model opens nothing.
        HashMap<String, String> params = new HashMap();
        params.put("pkPreOrders", mPkPreOrders);
        params.put("fetchProperties",
                "serviceType.name,serviceType.unit,serviceType.pkServiceType,member.nickName,member.member.pkMember,member.member.personalInfo.name,preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");

        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(final String response) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        PayConfirmModel mModels = JsonUtils.getGson().fromJson(response, PayConfirmModel.class);
                        if (mModels != null) {
                            PayConfirmModel confirmModel = mModels;
                            String payStatus = confirmModel.getPreOrder().getPayStatus().getKey();
                            Log.d(TAG, "payStatus:" + payStatus);
                            boolean isSuccess;
                            // For example, a status key of "Paid" gives true, while any other key,
                            // such as an unpaid one, gives false; the result screen opens either
                            // way.
                            if (TextUtils.equals("Paid", payStatus)) {
                                isSuccess = true;
                            } else {
                                isSuccess = false;
                            }
                            //支付成功后 跳转到支付结果页面  支付失败也跳转到支付结果页面
                            Intent intent = new Intent(ActivityChoicePayTypeActivity.this, PayResultActivity.class);
                            intent.putExtra("KEY_PAY_RESULT", isSuccess);
                            // The whole confirmation model goes to the result screen. The two
                            // failure paths below leave it out, so the receiver must cope with a
                            // missing model.
                            intent.putExtra("KEY_PAY_CONFIRM_MODEL", confirmModel);
                            intent.setAction(mAction);
                            startActivity(intent);
                        }
                    } catch (NullPointerException e) {
                        Intent intent = new Intent(ActivityChoicePayTypeActivity.this, PayResultActivity.class);
                        intent.putExtra("KEY_PAY_RESULT", false);
                        intent.setAction(mAction);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "订单确认===========");
                        Intent intent = new Intent(ActivityChoicePayTypeActivity.this, PayResultActivity.class);
                        intent.putExtra("KEY_PAY_RESULT", false);
                        intent.setAction(mAction);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.d(TAG, "访问错误:" + errorCode);
                // A network error only shows a toast with the code and stays on this screen, so
                // the user can try again.
                T.showMsg(ActivityChoicePayTypeActivity.this.getApplicationContext(),"访问出错，错误码："+errorCode);
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.GET_PAY_CONFIRM_URL(), params,
                HttpRequest.HttpMethod.POST, responseParser);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        choicePayTypeActivity = this;
        mContext = this;
        // Only builds the API object; registerApp is called later, in WXpay, with
        // Constants.APP_ID.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Intent intent = getIntent();
        mCode = intent.getStringExtra("Code");
        mPkPreOrders = intent.getStringExtra("PkPreOrder");
        // The default of 0 trips the zero-price check in payService.
        mTotalPrice = intent.getDoubleExtra("Price", 0f);

        mRemark = "活动报名";
        setContentView(R.layout.activity_choice_pay_type);
        // initView must run before initData, because initData sets the adapter on mPayList, which
        // initView looks up.
        initView();
        // Stays registered until onDestroy, so a WeChat result broadcast is still handled while
        // another screen is on top.
        mMyBroadCasetReceiver = new MyBroadCasetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WX_PAY_RESULT");
        registerReceiver(mMyBroadCasetReceiver, intentFilter);
        initData();
        // If WeChat launched this screen, this passes the intent to onReq or onResp. It comes last
        // so those callbacks find the views and data ready.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (choicePayTypeActivity == this) {
            choicePayTypeActivity = null;
        }
        if (mMyBroadCasetReceiver != null) {
            // The field is nulled after unregistering, and the null check guards against a second
            // unregister.
            unregisterReceiver(mMyBroadCasetReceiver);
            mMyBroadCasetReceiver = null;
        }

    }

    /**
     * 获取支付宝信息
     */
    public void getMerchantAliPayInfo() {
        // Shows a progress dialog and GETs the merchant Alipay info for an organization. The
        // dialog is closed on success and on error. The seller, merchant id and RSA key from the
        // response build an AliPayUtil, which pays using mRemark as both subject and body.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
      Log.d(TAG,"string");
        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(final String response) {
                dialog.dismiss();
                // the response carries the merchant's private key, so it is not logged
                Log.d(TAG, "...");
                if (!TextUtils.isEmpty(response)) {
                    try {
                        MerchantInfoModel model = JsonUtils.getGson().fromJson(response, MerchantInfoModel.class);
                        if(model != null){
                            String seller = model.getSeller();
                            String merchantId = model.getMerchantId();
                            String rsaPrivate = model.getRsaPrivate();
                            AliPayUtil mAliPayUtil = new AliPayUtil(seller, merchantId, rsaPrivate);

                            // The price goes in as a string made by concatenation, so 12.5 becomes
                            // "12.5" and 10 becomes "10.0".
                            mAliPayUtil.pay(ActivityChoicePayTypeActivity.this, aLiHandler, mRemark, mRemark, mTotalPrice + "", mCode);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showMsg(ActivityChoicePayTypeActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                dialog.dismiss();
                Log.d(TAG, errorCode+"===");
            }
        };
        // The URL suffix is chosen as follows. If the pkOrg resource is empty, a private build
        // uses private_pk_org and other builds use "1". If pkOrg is set, the logged-in user's
        // organization key is used, so a user must be loaded.
        if(TextUtils.isEmpty(getApplicationContext().getResources().getString(R.string.pkOrg))) {
            String pkOrg = getApplicationContext().getResources().getString(R.string.private_pk_org);
            if(getApplicationContext().getResources().getBoolean(R.bool.is_private)){
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + pkOrg, null, HttpRequest.HttpMethod.GET, responseParser);

            }else{
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + "1", null, HttpRequest.HttpMethod.GET, responseParser);
            }
        }else {
            new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization(), null, HttpRequest.HttpMethod.GET, responseParser);
        }
    }

    /**
     * 微信支付
     */
    private void WXpay() {
        // Shows a dialog, registers the app with WeChat and POSTs the order to the server. The
        // returned prepay fields are copied into a PayReq and sent to WeChat.
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());

        api.registerApp(Constants.APP_ID);
        api.getWXAppSupportAPI();
        HashMap paramMap = new HashMap();
        // The price is converted to fen. Rounding, rather than truncating, absorbs float error:
        // 19.99*100 is 1998.9999999999998, which rounds to 1999; 0.1*100 is 10.000000000000002,
        // which rounds to 10.
        int newCharges = (int) Math.round(mTotalPrice*100);
        paramMap.put("out_trade_no",""+mCode);
        paramMap.put("total_fee",""+newCharges);
        paramMap.put("body",mRemark);
        paramMap.put("attach", mRemark);

        IResponseParser responseParser = new IResponseParser() {
            @Override
            public void onSuccess(final String response) {
                dialog.dismiss();
                Log.d(TAG, response);
                // An empty or "[]" reply is dropped silently, because the dialog is already closed
                // and no request is sent.
                if (!"".equals(response)&&!"[]".equals(response)) {
                    try {
                        // getString throws if any field is missing. The catch then shows a failure
                        // message, and WeChat is never called.
                        JSONObject jsonObject = new JSONObject(response);
                        PayReq req = new PayReq();
                        req.appId = jsonObject.getString("appId");
                        req.partnerId = jsonObject.getString("partnerId");
                        req.prepayId = jsonObject.getString("prepayId");
                        req.nonceStr = jsonObject.getString("nonceStr");
                        req.timeStamp = jsonObject.getString("timeStamp");
                        req.packageValue = jsonObject.getString("packageValue");
                        req.sign = jsonObject.getString("sign");
                        // The outcome arrives later: MyBroadCasetReceiver handles the
                        // "WX_PAY_RESULT" broadcast, not this callback.
                        api.sendReq(req);
                        Log.e(TAG,"checkArgs="+req.checkArgs());

                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showMsg(ActivityChoicePayTypeActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                dialog.dismiss();
                T.showMsg(ActivityChoicePayTypeActivity.this.getApplicationContext(),"访问出错，错误码："+errorCode);
            }
        };

        // Unlike the Alipay path, the suffix here is "app/" plus the pkOrg resource, or "1" when
        // that resource is empty.
        if(TextUtils.isEmpty(getString(R.string.pkOrg))){
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY()+"app/"+"1", paramMap, HttpRequest.HttpMethod.POST, responseParser);
        }else {
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY()+"app/"+getString(R.string.pkOrg), paramMap, HttpRequest.HttpMethod.POST, responseParser);
        }

    }

    /**
     * wxapi回调
     *
     * @param req
     */
    private void goToShowMsg(ShowMessageFromWX.Req req) {
        // Joins the message's description and the extension object's extInfo and filePath into one
        // text. It then opens ShowFromWXActivity with the title and thumbnail and finishes this
        // screen.
        Log.d("PayActivity", "goToShowMsg+=================================");
        WXMediaMessage wxMsg = req.message;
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

    /**
     * wxapi回调
     *
     */
    private void goToGetMsg() {
        T.showMsg(this, "aaaaaaaa");
    }

    @Override
    public void onReq(BaseReq req) {
        // Reached through api.handleIntent in onCreate when WeChat starts this screen with a
        // request.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                Toast.makeText(this, "Launch From Weixin", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Maps the response's errCode to a string resource id. The Toast.makeText(Context, int,
        // int) overload below then resolves that id to text.
        int result = 0;
        // Auth responses first show the returned code, then fall through to the errCode toast as
        // well.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            Toast.makeText(this, "code = " + ((SendAuth.Resp)resp).code , Toast.LENGTH_SHORT).show();
        }
        Log.e(TAG, "onResp: " + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                Log.e(TAG, "onResp:支付成功 ");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    private void initData() {
        // Alipay is always added. WeChat is added only when pkOrg is empty or equals "424" or
        // "909". Otherwise the list has one row, and index 1 can never be checked.
        mPayTypes = new ArrayList<>();
        PayType zfbPay = new PayType();
        zfbPay.payIcon = R.mipmap.zfb_bg;
        zfbPay.payText = "支付宝支付";
        mPayTypes.add(zfbPay);
        if (TextUtils.isEmpty(getString(R.string.pkOrg))||getString(R.string.pkOrg).equals("424")||getString(R.string.pkOrg).equals("909")){
            PayType wxPay = new PayType();
            wxPay.payIcon = R.mipmap.wx_bg;
            wxPay.payText = "微信支付";
            mPayTypes.add(wxPay);
        }
        PayAdapter payAdapter = new PayAdapter();
        mPayList.setAdapter(payAdapter);
    }


    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mPayList = (ListView) findViewById(R.id.pay_type_list);
        findViewById(R.id.order_pay_tv).setOnClickListener(this);
        TextView totalPrice = (TextView) findViewById(R.id.service_total_price);
        // The double is concatenated as is, so 12.5 shows as "¥ 12.5元".
        totalPrice.setText("¥ " + mTotalPrice + "元");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {
            finish();
        } else if (id == R.id.order_pay_tv) {
            payService();
        }
    }

    private void payService() {
        // Returns INVALID_POSITION when no row is checked, and the user is then asked to choose a
        // payment method.
        int checkedPosition = mPayList.getCheckedItemPosition();
        if (ListView.INVALID_POSITION == checkedPosition) {
            T.showMsg(mContext, "请选择支付方式");
            return;
        }
        // Rejects zero or negative prices, including the default 0 from a missing "Price" extra.
        if (mTotalPrice <= 0) {
            T.showMsg(mContext, "价格不能为0");
            return;
        }

        if (checkedPosition == 0) {
            // Reads the user's organization for the log, so a logged-in user bean is needed even
            // on this path.
            Log.d(TAG, "立即支付:mTotalPrice:" + mTotalPrice + "mRemark:" + mRemark + "mPkPreOrder:" + mPkPreOrders+" code"+mCode+"===="+ MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
            getMerchantAliPayInfo();
        }
        if (1 == checkedPosition) {
            WXpay();
        }

    }

    /**
     * Holds one list row: an icon resource id and the label shown next to it.
     */
    class PayType {
        public int payIcon;
        public String payText;
    }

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

        /**
         * Reuses convertView by casting it, which works only because this adapter never returns
         * any view type except SingleChoicePayTypeView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SingleChoicePayTypeView singleChoicePayTypeView = null;
            if (convertView == null) {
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
     * 微信支付回调
     */
    class MyBroadCasetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WX_PAY_RESULT")) {
                // A missing extra reads as -1 and counts as a failure. Both branches still call
                // confirmOrderWX, because the server's status, not this code, decides what the
                // result screen shows.
                int errcode = intent.getIntExtra("errCode", -1);
                if (errcode == 0) {
                    //支付成功
                    isWXPaySuccess = true;
                    confirmOrderWX();
                } else {
                    //支付失败
                    isWXPaySuccess = false;
                    confirmOrderWX();
                }
            }
        }
    }

}
