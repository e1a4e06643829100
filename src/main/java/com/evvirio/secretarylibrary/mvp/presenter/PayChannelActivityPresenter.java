/*
 * Drives the payment-channel screen. Each method sends one asynchronous Retrofit request through
 * the shared ApiService and passes the parsed body, or a flag derived from it, to the
 * PayChannelActivity captured at construction. Transport and parse failures are logged and sent to
 * the same activity callback as null or false, so each request has one entry point on the screen.
 * goPay turns the screen's account type into the server's payment-method name and passes that
 * account type back with the result so the screen can tell which channel was charged.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.PayChannelActivity;
import com.evvirio.secretarylibrary.bean.PayChannel;
import com.evvirio.secretarylibrary.bean.PayCheck;
import com.evvirio.secretarylibrary.bean.PayConfirm;
import com.evvirio.secretarylibrary.bean.PaySuccess;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PayChannelActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayChannelActivityPresenter extends BasePresenterlmpl implements PayChannelActivityContract.Presenter {

    /**
     * Built from the base class's retrofit instance; subclass field initializers run after
     * super(mContext) returns, so anything the base constructor sets up is already in place here.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Set only when the injected Activity is a PayChannelActivity; every callback below calls its
     * back methods directly.
     */
    private PayChannelActivity payChannelActivity;

    /**
     * The Activity comes from PayChannelActivityPresenter_Factory; the instanceof check narrows it
     * to the concrete screen so the callbacks can reach its back methods.
     */
    @Inject
    public PayChannelActivityPresenter(Activity mContext) {
        super(mContext);
        if (mContext instanceof PayChannelActivity) {
            payChannelActivity = (PayChannelActivity) mContext;
        }
    }

    /**
     * Queries the account data for userId. A 2xx response forwards the body, a non-2xx response
     * produces no callback, and a network or conversion failure forwards null after logging.
     */
    @Override
    public void getPayChannelData(String userId) {
        apiService.queryUserAccount(userId).enqueue(new Callback<PayChannel>() {
            @Override
            public void onResponse(Call<PayChannel> call, Response<PayChannel> response) {
                if (response.isSuccessful()) {
                    payChannelActivity.backPayChannelData(response.body());
                }
            }

            @Override
            public void onFailure(Call<PayChannel> call, Throwable t) {
                L.e(t.getMessage());
                payChannelActivity.backPayChannelData(null);
            }
        });
    }

    /**
     * accountType must be non-null because equals is called on it, and it is matched
     * case-sensitively: "Common" becomes paymentMethod "CommonAccount", "wxpay" becomes "WeChat",
     * and an unmatched value leaves paymentMethod out of the map. It is final so the anonymous
     * callback can return it with the result.
     */
    @Override
    public void goPay(int pkPreOrder, final  String accountType, int quantity) {
        Map<String, Object> params = new HashMap<>();
        params.put("pkPreOrder", pkPreOrder);
        if (accountType.equals("Common")) {
            params.put("paymentMethod", "CommonAccount");
        }
        if (accountType.equals("Government")) {
            params.put("paymentMethod", "Allowance");
        }
        if (accountType.equals("Fund")){
            params.put("paymentMethod", "CharityAccount");
        }
        if (accountType.equals("alipay")){
            params.put("paymentMethod", "Alipay");
        }
        if (accountType.equals("wxpay")){
            params.put("paymentMethod", "WeChat");
        }
        params.put("quantity", quantity);
        // A single comma-separated string of field names, with dotted paths for nested objects,
        // sent as one request parameter.
        params.put("fetchProperties", "pkPreOrder,code,price,memberPool.pkMemberPool,memberPool.personalInfo.name,mobilePhone,contactAddress.pkContactAddress,appointTime,remark,paymentMethod.key,payUser,payTime,status.key,offLinePayStatus.key,serviceOrg.name,serviceName,serviceRemark,url,address,number,bespeak,canceled,signOrderUrl,payOrderResData,resultCode,resultMsg");
        apiService.payapppreorder(params).enqueue(new Callback<PaySuccess>() {
            @Override
            public void onResponse(Call<PaySuccess> call, Response<PaySuccess> response) {
                if (response.isSuccessful()) {
                    payChannelActivity.backPayResult(accountType,response.body());
                }
            }

            @Override
            public void onFailure(Call<PaySuccess> call, Throwable t) {
                L.e(t.getMessage());
                payChannelActivity.backPayResult(accountType,null);
            }
        });
    }

    /**
     * Reduces the confirmation to a boolean. The result is true only when preOrder.payStatus has
     * the key "Paid" exactly. Any other key, or a transport failure, yields false, and a non-2xx
     * response yields no callback.
     */
    @Override
    public void confirmOrderPayStatus(String preOrderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkPreOrder", preOrderId);
        // The preOrder.payStatus path requested here is the one read back in onResponse.
        params.put("fetchProperties", "serviceType.name,serviceType.unit,serviceType.pkServiceType,member.nickName,memberPool.pkMemberPool,memberPool.personalInfo.name," +
                "preOrder.pkPreOrder,preOrder.version,preOrder.payStatus");
        apiService.payconfirm(params).enqueue(new Callback<PayConfirm>() {
            @Override
            public void onResponse(Call<PayConfirm> call, Response<PayConfirm> response) {
                if (response.isSuccessful()) {
                    if (response.body().getPreOrder().getPayStatus().getKey().equals("Paid")) {
                        payChannelActivity.backPayStatus(true);
                    } else {
                        payChannelActivity.backPayStatus(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<PayConfirm> call, Throwable t) {
                L.e(t.getMessage());
                payChannelActivity.backPayStatus(false);
            }
        });
    }

    /**
     * Follows the same pattern as getPayChannelData for the order check: the body on a 2xx
     * response, null after logging on failure.
     */
    @Override
    public void payCheck(String orderId) {
        apiService.payCheck(orderId).enqueue(new Callback<PayCheck>() {
            @Override
            public void onResponse(Call<PayCheck> call, Response<PayCheck> response) {
                if (response.isSuccessful()) {
                    payChannelActivity.backPayCheck(response.body());
                }
            }

            @Override
            public void onFailure(Call<PayCheck> call, Throwable t) {
                L.e(t.getMessage());
                payChannelActivity.backPayCheck(null);
            }
        });
    }
}
