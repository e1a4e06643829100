/*
 * Lets the user choose a payment channel for a pre-order and start the payment. init reads the
 * order from the intent, registers a receiver for WeChat results and asks the presenter for
 * channels. backPayChannelData fills the list and preselects one entry, and the pay button checks
 * the selection and balance before calling goPay. backPayResult opens PaySuccessActivity directly
 * for account payments, or hands off to Alipay on a worker thread or to WeChat through sendReq.
 * Both external paths end in confirmOrderPayStatus, and backPayStatus then opens the success page
 * using the shared orderid.
 */
package com.evvirio.secretarylibrary.aty;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvirio.awslibrary.R;
import com.evvirio.secretarylibrary.adapter.PayChannelActivityAdapter;
import com.evvirio.secretarylibrary.alipayutil.PayResult;
import com.evvirio.secretarylibrary.bean.PayChannel;
import com.evvirio.secretarylibrary.bean.PayCheck;
import com.evvirio.secretarylibrary.bean.PaySuccess;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.PayChannelActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.PayChannelActivityPresenter;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：支付方式选择页
 */
public class PayChannelActivity extends BaseActivity implements PayChannelActivityContract.View {

    @BindView(com.evvirio.secretarylibrary.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.evvirio.secretarylibrary.R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(com.evvirio.secretarylibrary.R.id.pay_tv)
    TextView payTv;

    /**
     * Backing list handed to the adapter; backPayChannelData clears and refills this same
     * instance, so the adapter only needs notifyDataSetChanged.
     */
    List<PayChannel.DataListDTO> list = new ArrayList<>();
    PayChannelActivityAdapter adapter;
    private long pkMemberPool;
    private double totalPrice;
    /**
     * Balance of the selected channel, set together with accountType and compared with totalPrice
     * before an account payment.
     */
    private double balance;
    private int pkPreOrder;
    private int quantity;
    /**
     * Server code taken from a successful goPay response and kept so backPayStatus, which runs
     * later after confirmation, can pass it to the success page.
     */
    private String orderid;
    /**
     * Only its keys matter: "funding" lists the server accounts and "selfPaying" appends Alipay
     * and WeChat; init replaces this map with the intent extra.
     */
    private Map<String,Object> serviceClassMap=new HashMap<>();
    /**
     * Key of the selected channel; it stays null until a row is clicked or preselected, and the
     * pay button refuses to act while it is null.
     */
    private String accountType;

    @Inject
    PayChannelActivityPresenter payChannelActivityPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evvirio.secretarylibrary.R.layout.activity_pay_channel);
        // Injection must finish before init, which calls the presenter at its end.
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Binding needs the layout set above and must precede init, which uses the bound views.
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText("支付");
        // Missing extras fall back to 0, except quantity, which defaults to 1.
        pkMemberPool = getIntent().getLongExtra("pkMemberPool",0);
        totalPrice = getIntent().getDoubleExtra("totalPrice",0);
        pkPreOrder=getIntent().getIntExtra("pkPreOrder",0);
        quantity=getIntent().getIntExtra("quantity",1);
        serviceClassMap=(Map<String,Object>)getIntent().getSerializableExtra("serviceClassMap");
        totalPriceTv.setText("￥" + CeleryToolsUtils.decimalFormat(totalPrice, 2));
        adapter = new PayChannelActivityAdapter(0, list,totalPrice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every row that currently has a view; rows without a bound view give
                // null and are skipped.
                for(int i=0;i<list.size();i++){
                    RadioButton radioButton=(RadioButton) adapter.getViewByPosition(recyclerView,i,com.evvirio.secretarylibrary.R.id.radioButton);
                    if(radioButton!=null) {
                        radioButton.setChecked(false);
                    }
                }
                // The choice is kept only in accountType and balance, which onViewClicked reads.
                accountType=list.get(position).getAccountType().getKey();
                balance=list.get(position).getBalance();
                RadioButton radioButton=view.findViewById(com.evvirio.secretarylibrary.R.id.radioButton);
                radioButton.setChecked(true);
            }
        });
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one the WeChat result broadcast is sent with; onDestroy
        // unregisters this receiver.
        intentFilter.addAction(getString(R.string.WXPayResult_Action));
        registerReceiver(broadcastReceiver, intentFilter);

        // Dismissed in backPayChannelData on every path.
        LoadingDialog.show(mContext,"正在加载...");
        payChannelActivityPresenter.getPayChannelData(""+pkMemberPool);
    }

    @OnClick({com.evvirio.secretarylibrary.R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evvirio.secretarylibrary.R.id.pay_tv:

                if (accountType == null) {
                    CeleryToast.showShort(mContext, "请选择支付方式！");
                    return;
                }
                // Only account channels are checked against the balance, because Alipay and WeChat
                // charge outside the app. For example, a balance of 50 against a total of 80 shows
                // the shortage toast and stops.
                if (!accountType.equals("alipay") && !accountType.equals("wxpay")) {
                    if(balance<totalPrice) {
                        CeleryToast.showShort(mContext, "可支付账户余额不足！");
                        return;
                    }
                }
                LoadingDialog.show(mContext,"正在调起支付...");
                // The answer arrives in backPayResult, which closes this dialog first.
                payChannelActivityPresenter.goPay(pkPreOrder,accountType,quantity);
                break;
        }
    }

    @Override
    public void backPayCheck(PayCheck payCheck) {

    }

    @Override
    public void backPayChannelData(PayChannel data) {
        if(data==null){
            CeleryToast.showShort(mContext,"支付方式为空！");
            LoadingDialog.dismiss();
            return ;
        }
        // When dataList is null, the list and selection stay as they were, but the ablePay check
        // and the dismiss below still run.
        List<PayChannel.DataListDTO> list1=data.getDataList();
        if(list1!=null) {
            list.clear();
            if(serviceClassMap.containsKey("funding")){
                list.addAll(list1);
            }
            // The two external entries are appended last and get no balance set here, so with
            // selfPaying they are always the final two rows.
            if(serviceClassMap.containsKey("selfPaying")){
                PayChannel.DataListDTO dataListDTO = new PayChannel.DataListDTO();
                PayChannel.DataListDTO.AccountTypeDTO accountTypeDTO=new PayChannel.DataListDTO.AccountTypeDTO();
                accountTypeDTO.setKey("alipay");
                accountTypeDTO.setValue("支付宝支付");
                dataListDTO.setAccountType(accountTypeDTO);
                list.add(dataListDTO);
                dataListDTO = new PayChannel.DataListDTO();
                accountTypeDTO=new PayChannel.DataListDTO.AccountTypeDTO();
                accountTypeDTO.setKey("wxpay");
                accountTypeDTO.setValue("微信支付");
                dataListDTO.setAccountType(accountTypeDTO);
                list.add(dataListDTO);
            }
            // Preselects the first entry whose balance covers the total, or else the
            // second-to-last. Example: balances 20 and 100, total 80, plus Alipay and WeChat:
            // index 1 is chosen; with balances 20 and 30, index 2 (Alipay) is chosen. With one or
            // two entries, index 0 always qualifies.
            for(int i=0;i<list.size();i++){
                PayChannel.DataListDTO dto=list.get(i);
                if(dto==null) continue;
                if(dto.getBalance()>=totalPrice||i>=list.size()-2){
                    dto.setChecked(true);
                    accountType=dto.getAccountType().getKey();
                    balance=dto.getBalance();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Disables paying when the server reports the order can't be paid; nothing here enables
        // the button again.
        if(!data.isAblePay()){
            payTv.setBackgroundColor(getResources().getColor(com.evvirio.secretarylibrary.R.color.grey_color));
            payTv.setEnabled(false);
        }

        LoadingDialog.dismiss();
    }

    @Override
    public void backPayResult(String payType,PaySuccess paySuccess) {
        LoadingDialog.dismiss();
        if(paySuccess==null) {
            Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
            return;
        }
        // Any result code other than "200" shows the server's own message and stops.
        if(!"200".equals(paySuccess.getResultCode())) {
            Toast.makeText(mContext,paySuccess.getResultMsg(),Toast.LENGTH_SHORT).show();
            return;
        }

        orderid=paySuccess.getCode();
        // Account payment types are complete at this point, so the success page opens at once with
        // the returned code.
        if(payType.equals("Common")||payType.equals("Government")||payType.equals("Fund")) {
            if (paySuccess != null) {
                Intent intent = new Intent(mContext, PaySuccessActivity.class);
                intent.putExtra("PayStatus", "success");
                intent.putExtra("orderid", orderid);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
            }
        }
        // The signed order string goes to the Alipay SDK; its result comes back through mHandler.
        if (payType.equals("alipay")){
            AliPay(paySuccess.getSignOrderUrl());
        }
        // Builds the WeChat request from fields the server signed; "Sign=WXPay" is the fixed
        // package value the WeChat SDK uses for app payments. The outcome arrives through
        // broadcastReceiver.
        if(payType.equals("wxpay")){
            PaySuccess.PayOrderResDataBean payOrderResData = paySuccess.getPayOrderResData();
            IWXAPI api= WXAPIFactory.createWXAPI(mContext,payOrderResData.getAppId(),false);

            PayReq request = new PayReq();
            request.appId= payOrderResData.getAppId();
            request.partnerId= payOrderResData.getPartnerId();
            request.prepayId= payOrderResData.getPrepayId();
            request.nonceStr= payOrderResData.getNonceStr();
            request.timeStamp= payOrderResData.getTimeStamp();
            request.packageValue= "Sign=WXPay";
            request.sign= payOrderResData.getSign();
            api.sendReq(request);
        }
    }

    /**
     * Tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int LEFT_TIME_MSG = 2;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result map is
     * posted to mHandler to get back to the main thread for UI and presenter calls.
     */
    private void AliPay(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayChannelActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                L.i("msp：" + result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LoadingDialog.show(mContext,"支付结果确认...");
                        payChannelActivityPresenter.confirmOrderPayStatus(pkPreOrder+"");
                    } else if(TextUtils.equals(resultStatus, "8000")){
                        Toast.makeText(mContext,"支付结果确认中",Toast.LENGTH_SHORT).show();
                    }else{
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        L.e("支付失败：" + resultInfo);
                        Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Handles the WeChat outcome; only a true result flag starts server confirmation, and false or
     * a missing flag does nothing.
     */
    private BroadcastReceiver broadcastReceiver=   new   BroadcastReceiver()   {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean result=intent.getBooleanExtra(getString(R.string.WXPayResult_Key),false);
            if(result){
                LoadingDialog.show(mContext,"支付结果确认...");
                payChannelActivityPresenter.confirmOrderPayStatus(pkPreOrder+"");
            }

        }
    };

    @Override
    public void backPayStatus(boolean paid) {
        if(paid) {
            Intent intent = new Intent(mContext, PaySuccessActivity.class);
            intent.putExtra("PayStatus", "success");
            intent.putExtra("orderid", orderid);
            startActivity(intent);
            finish();
        }
        LoadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }
}
