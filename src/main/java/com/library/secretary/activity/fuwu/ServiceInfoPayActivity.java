/*
 * Shows a payment-method picker for one pre-order passed in the launching intent, and starts
 * payment through Alipay or WeChat Pay. onCreate reads the price, a remark, the pre-order key and
 * the order code from the serialized order, builds the view, registers a receiver for
 * "WX_PAY_RESULT" broadcasts and fills the list. The pay button routes by checked row: row 0
 * fetches merchant Alipay data and calls AliPayUtil, whose handler message 1 triggers
 * confirmOrder; row 1 posts the order to the WeChat pay endpoint and sends the returned PayReq
 * through IWXAPI, and the later result broadcast triggers confirmOrderWX. Both confirmations POST
 * the pre-order key to the confirm URL and close the screen once a status can be read.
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
import com.library.secretary.R;
import com.library.secretary.View.SingleChoicePayTypeView;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.application.MyApplication;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.constants.Constants;
import com.library.secretary.entity.HadPayModel;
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

/**
 * 支付页面
 */
public class ServiceInfoPayActivity extends CeleryBaseActivity implements View
        .OnClickListener, IWXAPIEventHandler {

    private static final String TAG = ServiceInfoPayActivity.class.getSimpleName();
    private Context mContext;
    private ListView mPayList;
    private List<PayType> mPayTypes;

    /**
     * Order read from the "KEY_SERVICE_CHONGZHI" extra; when it is absent, mTotalPrice stays 0 and
     * payService refuses to pay.
     */
    private HadPayModel.PreOrderListBean mServiceOrderModel;

    /**
     * Amount in yuan, shown as-is and sent as a string to Alipay; WXpay converts it to fen.
     */
    private double mTotalPrice;
    private String mRemark;
    /**
     * Sent as "pkPreOrder" by both confirmation requests, while mCode is the trade number for both
     * payment channels.
     */
    private int mPkPreOrder;
    private String mCode;
    private MyBroadCasetReceiver mMyBroadCasetReceiver;
    private boolean isWXPaySuccess;//判断微信支付是否成功

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static Activity choicePayTypeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content view is set, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        choicePayTypeActivity=this;
        mContext=this;

        //微信api
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //获取充值订单信息
        Intent intent=getIntent();
        if(intent!=null){
            mServiceOrderModel= (HadPayModel.PreOrderListBean) intent.getSerializableExtra("KEY_SERVICE_CHONGZHI");
            if(mServiceOrderModel!=null){
                mTotalPrice = mServiceOrderModel.getPrice();

                List<HadPayModel.PreOrderListBean.OrderContentsBean> orderContents = mServiceOrderModel.getOrderContents();
                // Only the first order content names the remark, taken from the service type, else
                // the fee project, else the goods; if all three are null the remark is "", and
                // with an empty list mRemark stays null.
                if(orderContents.size()>0){
                    HadPayModel.PreOrderListBean.OrderContentsBean orderContentsBean=orderContents.get(0);
                    String name="";
                    if(orderContentsBean.getServiceType()!=null){
                         name= orderContentsBean.getServiceType().getName();
                    }else if(orderContentsBean.getFeeProject()!=null){
                        name=orderContentsBean.getFeeProject().getName();
                    }else if(orderContentsBean.getGoods()!=null){
                        name=orderContentsBean.getGoods().getName();
                    }
                    mRemark = name;
                }
                mPkPreOrder = mServiceOrderModel.getPkPreOrder();
                mCode = mServiceOrderModel.getCode();
            }
            Log.d(TAG, "mTotalPrice:"+mTotalPrice+"mRemark:"+mRemark+"mPkPreOrder:"+mPkPreOrder);
        }

        // The layout must be inflated before initView calls findViewById, and the order must
        // already be parsed because initView prints mTotalPrice.
        setContentView(R.layout.activity_choice_pay_type);


        initView();

        // The receiver listens for the "WX_PAY_RESULT" action and stays registered until
        // onDestroy.
        mMyBroadCasetReceiver = new MyBroadCasetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WX_PAY_RESULT");
        registerReceiver(mMyBroadCasetReceiver,filter);

        // initData sets the adapter on mPayList, so it must follow initView.
        initData();
        // Hands the launch intent to the WeChat SDK, which calls onReq or onResp when the intent
        // carries a WeChat message.
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is only cleared if it still points here, so an instance created later
        // keeps its reference.
        if(choicePayTypeActivity == this){
            choicePayTypeActivity = null;
        }
        // Nulling the field after unregistering keeps a repeated call from unregistering twice.
        if(mMyBroadCasetReceiver != null){
            unregisterReceiver(mMyBroadCasetReceiver);
            mMyBroadCasetReceiver = null;
        }
    }

    /**
     * Receives Alipay results: what 1 starts the order confirmation, what 2 only logs msg.obj, and
     * any other value is ignored.
     */
    private Handler aLiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //支付成功返回
                    confirmOrder();
                    break;
                case 2:
                    Log.d(TAG, "检查结果为："+msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取商家SellID支付信息
     */
    public void getMerchantAliPayInfo() {
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds or
        // fails.
        final EvvirioProgressDialog progressDialog = EvvirioProgressDialog.newInstance("");
        progressDialog.displayDialog(getSupportFragmentManager());
        Log.d(TAG, "string");
        IResponseParser callback = new IResponseParser() {
            @Override
            public void onSuccess(String int_result) {
                progressDialog.dismiss();
                Log.d(TAG, "..."+int_result);
                // An empty body returns silently, with no message for the user.
                if (TextUtils.isEmpty(int_result))
                    return;
                try {
                    MerchantInfoModel object = JsonUtils.getGson().fromJson(int_result, MerchantInfoModel.class);
                    if (null == object) {
                        return;
                    }
                    final String DEFAULT_PARTNER = object.getSeller();//商家SellID
                    final String DEFAULT_SELLER =object.getMerchantId();//商户唯一标识
                    final String PRIVATE=object.getRsaPrivate();
                    // Subject and body are both mRemark, and the amount is the double as text,
                    // e.g. 12.5 gives "12.5"; the result comes back through aLiHandler.
                    new AliPayUtil(DEFAULT_PARTNER,DEFAULT_SELLER,PRIVATE)
                            .pay(ServiceInfoPayActivity.this, aLiHandler,mRemark,mRemark,"" + mTotalPrice,mCode);
                }catch (Exception e){
                    // Any parse or pay exception ends here with a retry toast.
                    T.showMsg(ServiceInfoPayActivity.this, "支付失败,请重试!");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors only dismiss the dialog and log the code; the user sees no message.
                progressDialog.dismiss();
                Log.d(TAG, errCode + "===");
            }
        };

        // The org suffix is chosen like this: an empty pkOrg resource with is_private true uses
        // private_pk_org, an empty one otherwise uses "1", and a non-empty pkOrg uses the
        // logged-in user's organization key rather than the resource.
        if(TextUtils.isEmpty(getApplicationContext().getResources().getString(R.string.pkOrg))){
            String pkOrg = getApplicationContext().getResources().getString(R.string.private_pk_org);
            if(getApplicationContext().getResources().getBoolean(R.bool.is_private)){
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO()+pkOrg, null, HttpRequest.HttpMethod.GET, callback);
            }else {
                new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO()+"1", null, HttpRequest.HttpMethod.GET, callback);
            }
        }else {
            new RequestManager().requestXutils(this, BaseConfig.GET_MERCHANT_ALI_PAY_INFO()+MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization(), null, HttpRequest.HttpMethod.GET, callback);

        }
    }

    //微信支付
    private void WXpay(){
        final EvvirioProgressDialog progressDialog = EvvirioProgressDialog.newInstance("");
        progressDialog.displayDialog(getSupportFragmentManager());

        //1.微信api
        api.registerApp(Constants.APP_ID);
        // The supported API level returned here is not used.
        api.getWXAppSupportAPI();

        // 2.封装参数
        HashMap<String,String> map = new HashMap<>();
        // The fee is rounded, not truncated: 19.99 * 100 is 1998.9999999999998, which Math.round
        // makes 1999, while a plain cast would give 1998.
        int fee = (int) Math.round(mTotalPrice * 100);//由于单位是分，所以需要乘以100
        // String concatenation turns a null mCode into "null".
        map.put("out_trade_no",""+mCode);
        map.put("total_fee",""+fee); // 此处单位是分，乘以100，变成分，才有1元；
        map.put("body",mRemark);
        map.put("attach",mRemark);
        IResponseParser callback = new IResponseParser() {

            @Override
            public void onSuccess(String int_result) {
                progressDialog.dismiss();
                Log.d(TAG, int_result);

                // An empty body or an empty JSON array ends the flow without any message.
                if ("".equals(int_result) || "[]".equals(int_result))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(int_result);
                    // 3.支付请求
                    PayReq req = new PayReq();
                    // All seven fields are required; a missing one makes getString throw, the
                    // catch shows the retry toast, and sendReq is not reached.
                    req.appId = jsonObject.getString("appId");
                    req.partnerId = jsonObject.getString("partnerId");
                    req.prepayId = jsonObject.getString("prepayId");
                    req.nonceStr = jsonObject.getString("nonceStr");
                    req.timeStamp = jsonObject.getString("timeStamp");
                    req.packageValue = jsonObject.getString("packageValue");
                    req.sign = jsonObject.getString("sign");
                    // The payment outcome does not come back through this call; this screen learns
                    // it from the "WX_PAY_RESULT" broadcast.
                    api.sendReq(req);
                    Log.e(TAG, "checkArgs=" + req.checkArgs());
                } catch (Exception e) {
                    e.printStackTrace();
                    T.showMsg(ServiceInfoPayActivity.this, "支付失败,请重试!");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                progressDialog.dismiss();
                T.showMsg(getApplicationContext(), "访问出错，错误码：" + errCode);
            }
        };
        // The WeChat endpoint is "app/" plus the pkOrg resource, or "1" when it is empty; unlike
        // the Alipay path, the user's organization is not used.
        if(TextUtils.isEmpty(getString(R.string.pkOrg))){
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY()+"app/"+"1", map, HttpRequest.HttpMethod.POST, callback);
        }else {
            new RequestManager().requestXutils(this, BaseConfig.WX_PAY()+"app/"+getString(R.string.pkOrg), map, HttpRequest.HttpMethod.POST, callback);
        }
    }


    /**
     * 支付成功接口,在获取支付结果成功的回调中调用
     */
    private void confirmOrder() {
        // No progress dialog is shown here; the request carries the pre-order key and a fixed list
        // of properties to fetch.
        HashMap<String, String> map = new HashMap<>();
        map.put("pkPreOrder", ("" + mPkPreOrder));
        map.put("fetchProperties", "serviceType.name,serviceType.unit,serviceType.pkServiceType," +
                "member.nickName,member.member.pkMember,member.member.personalInfo.name," +
                "preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");
        IResponseParser callback = new IResponseParser() {
            @Override
            public void onSuccess(String int_result) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + int_result);

                if (TextUtils.isEmpty(int_result)) return;
                try {
                    PayConfirmModel object = JsonUtils.getGson().fromJson(int_result,
                            PayConfirmModel.class);
                    if (null == object) return;
                    // A null anywhere in this getter chain throws a NullPointerException, which
                    // the catch below turns into finish().
                    String payStatus = object.getPreOrder().getPayStatus().getKey();
                    Log.d(TAG, "payStatus:" + payStatus);
                    // Both branches close the screen, so any readable status ends the flow and the
                    // server status decides nothing on the client.
                    if (TextUtils.equals("Paid", payStatus)) {//已支付
                         finish();//确认返回
                    } else {//支付失败
                        finish();
                    }
                } catch (NullPointerException e) {
                    finish();
                } catch (Exception e) {
                    Log.d(TAG, "订单确认===========");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.d(TAG, "访问错误:" + errCode);
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.GET_PAY_CONFIRM_URL(), map,
                HttpRequest.HttpMethod.POST, callback);
    }


    /**
     * 微信支付结果广播收到后确认订单
     */
    private void confirmOrderWX() {
        // Sends the same request and handles the reply the same way as confirmOrder; it is reached
        // from the WeChat result broadcast rather than the Alipay handler.
        HashMap<String, String> map = new HashMap<>();
        map.put("pkPreOrder", ("" + mPkPreOrder));
        map.put("fetchProperties", "serviceType.name,serviceType.unit,serviceType.pkServiceType," +
                "member.nickName,member.member.pkMember,member.member.personalInfo.name," +
                "preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");
        IResponseParser callback = new IResponseParser() {
            @Override
            public void onSuccess(String int_result) {
                Log.d(TAG, "订单确认--------onSuccess-------------" + int_result);

                if (TextUtils.isEmpty(int_result)) return;
                try {
                    PayConfirmModel object = JsonUtils.getGson().fromJson(int_result,
                            PayConfirmModel.class);
                    if (null == object) return;
                    String payStatus = object.getPreOrder().getPayStatus().getKey();
                    Log.d(TAG, "payStatus:" + payStatus);
                    if (TextUtils.equals("Paid", payStatus)) {//已支付
                        finish();//确认返回
                    } else {//支付失败
                        finish();
                    }
                } catch (NullPointerException e) {
                    finish();
                } catch (Exception e) {
                    Log.d(TAG, "订单确认===========");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.d(TAG, "访问错误:" + errCode);
            }
        };
        new RequestManager().requestXutils(this, BaseConfig.GET_PAY_CONFIRM_URL(), map,
                HttpRequest.HttpMethod.POST, callback);
    }


    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Builds a text from the message description and the extInfo and filePath of its media object,
     * which is cast to WXAppExtendObject, then opens ShowFromWXActivity and closes this screen.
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
        // Only shows a fixed toast and returns no content to WeChat.
        T.showMsg(this, "aaaaaaaa");
    }

    //微信请求
    @Override
    public void onReq(BaseReq req) {
        // Dispatches WeChat-initiated requests by type; unknown types are ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();  //微信请求App提供内容
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);  //微信请求App显示内容
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                Toast.makeText(this, "Launch From Weixin", Toast.LENGTH_SHORT).show();//从微信启动App
                break;
            default:
                break;
        }
    }

    //处理微信返回结果
    @Override
    public void onResp(BaseResp resp) {
        // For an auth response, the code is cast out of SendAuth.Resp and shown in a toast.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            Toast.makeText(this, "code = " + ((SendAuth.Resp) resp).code, Toast.LENGTH_SHORT).show();
        }

        int result;

        Log.e(TAG, "onResp: "+resp.errCode);

        // Maps the error code to a message resource and shows it as a long toast; this path does
        // not confirm the order.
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
     * Alipay is always at index 0, and WeChat is added at index 1 only when pkOrg is empty or
     * equals "424"; payService relies on these positions.
     */
    private void initData() {
        mPayTypes = new ArrayList<>();
        PayType zhiFuBao = new PayType();
        zhiFuBao.payIcon = R.mipmap.zfb_bg;
        zhiFuBao.payText = "支付宝支付";
        mPayTypes.add(zhiFuBao);

        if (TextUtils.isEmpty(getString(R.string.pkOrg)) || getString(R.string.pkOrg).equals("424")) {
            PayType weChatPay = new PayType();
            weChatPay.payIcon = R.mipmap.wx_bg;
            weChatPay.payText = "微信支付";
            mPayTypes.add(weChatPay);
        }

        mPayList.setAdapter(new PayAdapter());
    }

    private void initView() {
        findViewById(R.id.id_back_btn_iv).setOnClickListener(this);
        mPayList = (ListView) findViewById(R.id.pay_type_list);
        findViewById(R.id.order_pay_tv).setOnClickListener(this);

        TextView servicePrice = (TextView) findViewById(R.id.service_total_price);
        // The double is concatenated directly, so 10.0 shows as "¥ 10.0元" and 12.5 as "¥ 12.5元".
        servicePrice.setText("¥ " + mTotalPrice + "元");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_back_btn_iv) {//返回键
            finish();
        } else if (id == R.id.order_pay_tv) {//立即支付
            payService();
        }
    }

    private void payService() {
        // The list returns -1 when no row is checked, which is caught before any price check.
        int itemPosition = mPayList.getCheckedItemPosition();
        if (-1 == itemPosition) {
            T.showMsg(mContext, "请选择支付方式");
        } else if (mTotalPrice <= 0.0) {
            T.showMsg(mContext, "价格不能为0");
        } else {
            if (0 == itemPosition) { //支付宝
                // The log line dereferences the user bean and its organization.
                Log.d(TAG, "立即支付:" + "mTotalPrice:" + mTotalPrice + "mRemark:" + mRemark + "mPkPreOrder:" + mPkPreOrder + " code" + mCode + "===="
                + MyApplication.getUserBean().getCommonUser().getOrganization().getPkOrganization());
                getMerchantAliPayInfo();
            }
            if (1 == itemPosition) { //微信支付
                WXpay();
            }
        }
    }

    /**
     * One row of the picker: a drawable resource id and its label.
     */
    class PayType {
        public int payIcon;
        public String payText;
    }

    /**
     * Reads mPayTypes directly, so rows reflect the list as initData built it.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is cast back to SingleChoicePayTypeView, since this adapter only
            // creates that view type.
            SingleChoicePayTypeView singleChoiceView = (convertView == null) ?
                    new SingleChoicePayTypeView(mContext) :
                    (SingleChoicePayTypeView) convertView;
            singleChoiceView.setPayIcon(mPayTypes.get(position).payIcon);
            singleChoiceView.setPayText(mPayTypes.get(position).payText);
            return singleChoiceView;
        }
    }

    /**
     * Turns the WeChat result broadcast into an order confirmation.
     */
    class MyBroadCasetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WX_PAY_RESULT")) {
                // A missing errCode extra reads as -1 and counts as a failure.
                int errCode = intent.getIntExtra("errCode",-1);
                // Both branches call confirmOrderWX and differ only in isWXPaySuccess, so the
                // server status returned by the confirm call is what ends the flow.
                if (0 == errCode) {
                    isWXPaySuccess = true;
                    confirmOrderWX();
                } else{
                    isWXPaySuccess = false;
                    confirmOrderWX();
                }
            }
        }
    }
}
