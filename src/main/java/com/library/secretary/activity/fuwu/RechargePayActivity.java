/*
 * Lets the user pay a recharge by Alipay or WeChat, then asks the server whether that balance
 * record is paid. onCreate reads a RechargeBean, shows its amount and fills the pay list. The pay
 * button sends the checked row either to the Alipay path, which fetches merchant data and hands
 * aLiHandler to AliPayUtil, or to the WeChat path, which fetches prepay fields and sends a PayReq.
 * Both paths end in rechargeConfirmation, reached from aLiHandler or from the WX_PAY_RESULT
 * receiver; it closes this screen and RechargeConfirmationActivity's static instance.
 */
package com.library.secretary.activity.fuwu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.library.secretary.R;
import com.library.secretary.View.SingleChoicePayTypeView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.constants.Constants;
import com.library.secretary.entity.RechargeBean;
import com.library.secretary.entity.RechargeQrBean;
import com.library.secretary.entity.service.MerchantInfoModel;
import com.library.secretary.net.IResponseParser;
import com.library.secretary.net.RequestManager;
import com.library.secretary.toast.T;
import com.library.secretary.utils.AliPayUtil;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.EvvirioProgressDialog;
import com.lidroid.xutils.http.client.HttpRequest;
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
import java.util.Map;

import org.json.JSONObject;

public class RechargePayActivity extends CeleryBaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * Single-choice list of pay types; the index of its checked row selects the payment path in
     * payService.
     */
    private ListView mPayList;
    /**
     * Amount in yuan, copied from the RechargeBean; it stays 0 if no bean is read, and payService
     * refuses that.
     */
    private double mTotalPrice = 0;
    private List<PayType> mPayTypes;

    /**
     * Order code from the bean, sent as out_trade_no to WeChat and as the last argument of
     * AliPayUtil.pay.
     */
    private String mCode = null;
    private String TAG = RechargePayActivity.class.getSimpleName();

    private MyBroadCasetReceiver mMyBroadCasetReceiver;
    /**
     * Set by the receiver from the broadcast errCode; the server check runs whatever its value is.
     */
    private boolean isWXPaySuccess = false;
    private RechargeBean bean;

    /**
     * Handed to AliPayUtil.pay, so the Alipay flow reports back here. A what of 1 starts the
     * server check, 2 only logs msg.obj, and other values are ignored.
     */
    private Handler aLiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //检测服务器是否收到了支付宝支付成功的消息
                case 1: {
                    rechargeConfirmation();
                    break;
                }
                case 2: {
                    Log.d(TAG, "检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }

        }
    };

    /**
     * Asks the server for this recharge's payment status by pkAccountBalance. Only the first list
     * element is checked. A Paid key finishes this screen and the confirmation screen silently;
     * any other key shows a failure toast first and then finishes both. An empty list, a JSON
     * error or a request error leave both screens open.
     */
    private void rechargeConfirmation() {
        Map<String, String> params = new HashMap<>();
        params.put("pkAccountBalance", bean.getPkAccountBalance() + "");
        IResponseParser pareser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, result);
                try {
                    List<RechargeQrBean> beanList = JsonUtils.getGson().fromJson(result, new TypeToken<List<RechargeQrBean>>() {
                    }.getType());
                    if (beanList != null && beanList.size() > 0) {
                        if (beanList.get(0).getPayStatus().getKey().equals("Paid")) {
                            finish();
                            if (RechargeConfirmationActivity.activity != null)
                                RechargeConfirmationActivity.activity.finish();
                        } else {
                            T.showMsg(RechargePayActivity.this, "充值失败,请重新充值!");
                            finish();
                            if (RechargeConfirmationActivity.activity != null)
                                RechargeConfirmationActivity.activity.finish();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.d(TAG, errorCode + "");
            }
        };

        new RequestManager().requestXutils(this, BaseConfig.CHONGZHIQUEREN2(), params, HttpRequest.HttpMethod.GET, pareser);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, getString(R.string.wxAppId));

        Intent intent = getIntent();
        if (intent != null) {
            // The bean is required here: its code and money are read at once, and
            // rechargeConfirmation later reads its pkAccountBalance.
            bean = (RechargeBean) intent.getSerializableExtra("KEY_SERVICE_CHONGZHI");
            mCode = bean.getCode();
            mTotalPrice = bean.getMoney();
        }
        setContentView(R.layout.activity_choice_pay_type);
        // initView runs after the intent is read because it prints mTotalPrice; for example, 50.0
        // is shown as ¥ 50.0元.
        initView();

        // After a WeChat payment this receiver hears the WX_PAY_RESULT action and runs the server
        // check; it stays registered until onDestroy.
        mMyBroadCasetReceiver = new MyBroadCasetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_PAY_RESULT");
        this.registerReceiver(mMyBroadCasetReceiver, filter);

        api.handleIntent(getIntent(), this);
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mPayList = (ListView) findViewById(R.id.pay_type_list);
        findViewById(R.id.order_pay_tv).setOnClickListener(this);
        TextView price = (TextView) findViewById(R.id.service_total_price);
        price.setText("¥ " + mTotalPrice + "元");
        initData();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyBroadCasetReceiver != null) {
            unregisterReceiver(mMyBroadCasetReceiver);
            mMyBroadCasetReceiver = null;
        }
    }

    private void initData() {
        // Row order matters: Alipay is always index 0, and WeChat, when present, is index 1, which
        // are the positions payService tests.
        mPayTypes = new ArrayList<>();

        PayType type = new PayType();
        type.payIcon = R.mipmap.zfb_bg;
        type.payText = "支付宝支付";
        mPayTypes.add(type);
        // WeChat is offered only when the pkOrg resource is empty or equals one of the two listed
        // values; otherwise the list holds Alipay alone.
        if (TextUtils.isEmpty(getString(R.string.pkOrg)) || getString(R.string.pkOrg).equals("424")
                || getString(R.string.pkOrg).equals("909")) {
            PayType type2 = new PayType();
            type2.payIcon = R.mipmap.wx_bg;
            type2.payText = "微信支付";
            mPayTypes.add(type2);
        }
        mPayList.setAdapter(new PayAdapter());
    }

    private void payService() {
        // getCheckedItemPosition gives -1 while no row is checked, and that is turned into a
        // prompt to choose a method.
        int position = mPayList.getCheckedItemPosition();
        if (-1 == position) {
            T.showMsg(this, "请选择支付方式");
            return;
        }
        if (mTotalPrice <= 0) {
            T.showMsg(this, "价格不能为0");
        } else {
            if (position == 0) {
                getMerchantAliPayInfo();
            }
            if (1 == position) {
                WXpay();
            }
        }
    }

    /**
     * Fetches the merchant's Alipay data and starts the payment with it. When the pkOrg resource
     * is empty, the URL ends with private_pk_org if is_private is true and with 1 otherwise. When
     * pkOrg is set, the logged-in user's organization key is used instead, so a loaded user is
     * needed. An empty response starts nothing; a parse or payment exception shows a retry toast.
     */
    public void getMerchantAliPayInfo() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        Log.d(TAG, "string");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                // the response carries the merchant's private key, so it is not logged
                Log.d(TAG, "...");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        MerchantInfoModel entity = JsonUtils.getGson().fromJson(result, MerchantInfoModel.class);
                        if (entity != null) {
                            String partnerid = entity.getSeller();
                            String seller = entity.getMerchantId();
                            String rsaPrivate = entity.getRsaPrivate();

                            // The amount goes in as the string form of the double, for example
                            // 50.0; mCode is the order code and aLiHandler receives the outcome.
                            AliPayUtil util = new AliPayUtil(partnerid, seller, rsaPrivate);
                            //商品名，商品描述，应支付金额，点击支付后的后续操作等
                            util.pay(RechargePayActivity.this, aLiHandler, "充值", "充值", mTotalPrice + "", mCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showMsg(RechargePayActivity.this, "支付失败,请重试!");
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                dialog.dismiss();
                Log.d(TAG, errorCode + "===");
            }
        };

        if (TextUtils.isEmpty(getApplicationContext().getResources().getString(R.string.pkOrg))) {

            String pkOrg = getApplicationContext().getResources().getString(R.string.private_pk_org);
            boolean isPrivate = getApplicationContext().getResources().getBoolean(R.bool.is_private);
            if (isPrivate) {
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + pkOrg, null, HttpRequest.HttpMethod.GET, parser);
            } else {
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO() + "1", null, HttpRequest.HttpMethod.GET, parser);
            }
        } else {
            new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO()
                    + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization(), null, HttpRequest.HttpMethod.GET, parser);
        }
    }

    private IWXAPI api;

    /**
     * Asks the server to create a WeChat prepay order and, on success, passes the returned signing
     * fields to the WeChat app. The URL ends with app/ plus the pkOrg resource, or app/1 when that
     * resource is empty; the user's organization is not used here. The payment outcome is handled
     * later by the WX_PAY_RESULT receiver.
     */
    private void WXpay() {
        final EvvirioProgressDialog dialog = EvvirioProgressDialog.newInstance("");
        dialog.displayDialog(getSupportFragmentManager());
        api.registerApp(Constants.APP_ID);
        int wxSdkVersion = api.getWXAppSupportAPI();

        Map<String, String> map = new HashMap<>();
        // total_fee is sent in hundredths of the amount. Rounding matters here: 0.29 * 100 is
        // 28.999999999999996, which a plain int cast would cut to 28 instead of 29.
        int money = (int) Math.round(mTotalPrice * 100);
        map.put("out_trade_no", mCode + "");
        map.put("total_fee", money + "");
        map.put("body", "充值");
        map.put("attach", "充值");
        IResponseParser parser = new IResponseParser() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Log.d(TAG, result);
                // An empty body or an empty JSON array returns with no message after the dialog
                // has closed.
                if ("".equals(result) || "[]".equals(result)) {
                    return;
                }
                try {
                    // Every field is read with getString, so a missing key throws JSONException;
                    // that ends in the retry toast without calling sendReq.
                    JSONObject jsonObject = new JSONObject(result);
                    PayReq request = new PayReq();
                    request.appId = jsonObject.getString("appId");
                    request.partnerId = jsonObject.getString("partnerId");
                    request.prepayId = jsonObject.getString("prepayId");
                    request.nonceStr = jsonObject.getString("nonceStr");
                    request.timeStamp = jsonObject.getString("timeStamp");
                    request.packageValue = jsonObject.getString("packageValue");
                    request.sign = jsonObject.getString("sign");
                    api.sendReq(request);
                    Log.e(TAG, "checkArgs=" + request.checkArgs());
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showMsg(RechargePayActivity.this, "支付失败,请重试!");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                dialog.dismiss();
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + errorCode);
            }
        };
        if (TextUtils.isEmpty(getString(R.string.pkOrg))) {
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY() + "app/" + "1", map, HttpRequest.HttpMethod.POST, parser);
        } else {
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY() + "app/" + getString(R.string.pkOrg), map, HttpRequest.HttpMethod.POST, parser);

        }

    }

    /**
     * Opens ShowFromWXActivity with the title, the description, extInfo and filePath, and the
     * thumbnail bytes that WeChat passed in, then closes this screen. The message's media object
     * must be a WXAppExtendObject, since it is cast without a check.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        Log.d("PayActivity", "goToShowMsg+=================================");
        WXMediaMessage wxMsg = showReq.message;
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
        T.showMsg(this, "");
    }

    @Override
    public void onReq(BaseReq req) {
        // 3: get message from WeChat, 4: show message from WeChat, 6: launched by WeChat
        switch (req.getType()) {
            case 3:
                goToGetMsg();
                break;
            case 4:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            case 6:
                Toast.makeText(this, "Launch From Weixin", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a WeChat response into a toast. An auth response first shows its code. Then errCode
     * picks a string resource: success, user cancel, auth denied, or unknown for any other value.
     * The recharge is not confirmed here.
     */
    @Override
    public void onResp(BaseResp resp) {
        // type 1 is a WeChat auth response
        if (resp.getType() == 1) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            Toast.makeText(this, "code = " + authResp.code, Toast.LENGTH_SHORT).show();
        }

        int result;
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

    /**
     * Presents mPayTypes in the list; a row's position equals its index in mPayTypes, which
     * payService relies on.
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

        /**
         * Recycled rows are reused by casting convertView; this holds because every row this
         * adapter creates is a SingleChoicePayTypeView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SingleChoicePayTypeView typeView = null;
            if (convertView == null) {
                typeView = new SingleChoicePayTypeView(RechargePayActivity.this);
            } else {
                typeView = (SingleChoicePayTypeView) convertView;
            }
            typeView.setPayIcon(mPayTypes.get(position).payIcon);
            typeView.setPayText(mPayTypes.get(position).payText);
            return typeView;
        }
    }

    class PayType {
        public int payIcon;
        public String payText;
    }

    /**
     * An errCode of 0 counts as success, and anything else, including a missing extra read as -1,
     * counts as failure. Both cases call rechargeConfirmation, so the server's status decides
     * whether the failure toast appears.
     */
    class MyBroadCasetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WX_PAY_RESULT")) {
                int errorCode = intent.getIntExtra("errCode", -1);
                if (errorCode == 0) {
                    isWXPaySuccess = true;
                    rechargeConfirmation();
                } else {
                    isWXPaySuccess = false;
                    rechargeConfirmation();
                }
            }
        }
    }

}
