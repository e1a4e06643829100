/*
 * Drives the order detail screen: it loads one pre-order's details, cancels the order and submits
 * a service evaluation, each through an asynchronous ApiService call whose outcome goes back to
 * OrderDetailActivity. Loading and cancelling answer the activity in every branch, with null on a
 * non-2xx reply, a network failure or, for cancel, a refused request. The activity can therefore
 * tell failure from success by null alone. The evaluation call is wrapped in the base class
 * loading dialog and calls the activity only on success; other outcomes show a toast or are just
 * logged.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.OrderDetailActivity;
import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.OrderDetail;
import com.evvirio.secretarylibrary.bean.ResponseBean;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrderDetailActivityContract;
import com.evvirio.secretarylibrary.util.RequestBodyUtil;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailActivityPresenter extends BasePresenterlmpl implements OrderDetailActivityContract.Presenter {
    /**
     * Initialized after super(activity) returns, so it uses the retrofit value the base class
     * holds by then.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Stays null unless the injected activity is an OrderDetailActivity; all three methods report
     * to it.
     */
    private OrderDetailActivity orderDetailActivity;

    @Inject
    public OrderDetailActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof OrderDetailActivity)
            orderDetailActivity = (OrderDetailActivity) activity;
    }

    @Override
    public void getData(long pkPreOrder, long memberId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkPreOrder", pkPreOrder);
        // Field list sent as fetchProperties, spanning order, member, contents with their funding
        // and self-paying parts, address, service point and evaluation data, plus sysTime.
        map.put("fetchProperties", "preOrder.remark,preOrder.pkPreOrder,preOrder.emptionType,preOrder.code," +
                "preOrder.endDate,preOrder.status,preOrder.price,preOrder.createDate,memberPool.pkMemberPool," +
                "memberPool.personalInfo.name,memberPool.personalInfo.mobilePhone,preOrderContent.count," +
                "preOrderContent.servicePackage.name,preOrderContent.servicePackage.pkServicePackage," +
                "preOrderContent.serviceType.name,preOrderContent.serviceType.pkServiceType," +
                "preOrderContent.toBeSent,contactAddress.pkContactAddress,contactAddress.address.name," +
                "contactAddress.address.fullName,interimOrder.number,organization.name," +
                "servicePoint.phone,pkOrgServiceRelation,contactAddress.detailAddress,secondNum," +
                "preOrder.remark,contactAddress.address.fullName,contactAddress.detailAddress," +
                "preOrderContent.servicePackage.funding,preOrderContent.servicePackage.selfPaying," +
                "preOrderContent.serviceType.funding,preOrderContent.serviceType.selfPaying,serviceAreaList," +
                "remainingNumberOfServices,canEvaluation,evaluationDeadline,serviceEvaluation,evaluationContent,evaluationTime,sysTime");
        apiService.getOrderDetail(map).enqueue(new Callback<OrderDetail>() {
            @Override
            public void onResponse(Call<OrderDetail> call, Response<OrderDetail> response) {
                if (response.isSuccessful()) {
                    orderDetailActivity.backData(response.body());
                } else {
                    // A non-2xx reply also gives null, so the activity gets the same signal for
                    // every kind of failure.
                    orderDetailActivity.backData(null);
                }
            }

            @Override
            public void onFailure(Call<OrderDetail> call, Throwable t) {
                L.e(t.getMessage());
                // A null detail tells the activity the load failed, as for a non-2xx reply.
                orderDetailActivity.backData(null);
            }
        });
    }

    @Override
    public void cancelOrder(int pkPreOrder) {
        apiService.cancelOrder(pkPreOrder).enqueue(new Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                if (response.isSuccessful()) {
                    CancelOrder bean = response.body();
                    // A 2xx reply can still be refused: when isSuccess is false, the body's
                    // message is shown as a toast and null is reported.
                    if (bean.isSuccess()) {
                        orderDetailActivity.backCancelOrder(bean);
                    } else {
                        showToast(bean.getMessage());
                        orderDetailActivity.backCancelOrder(null);
                    }

                } else {
                    orderDetailActivity.backCancelOrder(null);
                }
            }

            @Override
            public void onFailure(Call<CancelOrder> call, Throwable t) {
                L.e(t.getMessage());
                // A network failure or a non-2xx reply is reported the same way as a refused
                // cancel, with null.
                orderDetailActivity.backCancelOrder(null);
            }
        });
    }

    @Override
    public void submitServiceEvaluation(long pkPreOrder, String serviceEvaluation, String evaluationContent) {
        // Shown before the request. It is dismissed in onResponse, whatever the status, and in
        // onFailure.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pkPreOrder", pkPreOrder);
        map.put("serviceEvaluation", serviceEvaluation);
        map.put("evaluationContent", evaluationContent);
        // The three values are wrapped in one request body by RequestBodyUtil before the call.
        apiService.submitServiceEvaluation(RequestBodyUtil.get(map)).enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                if (response.isSuccessful()) {
                    ResponseBean bean = response.body();
                    // A 2xx reply is checked again on the body's code: only 200 calls the
                    // activity, and any other code shows the body's msg as a toast.
                    if (bean.getCode() == 200) {
                        orderDetailActivity.backSubmitServiceEvaluationSuccess();
                    } else {
                        showToast(bean.getMsg());
                    }
                }
                // A non-2xx reply skips both the callback and the toast, leaving only this
                // dismissal.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                // A network failure shows no toast and does not call the activity.
                L.e(t.getMessage());
                dismissLoadingDialog();
            }
        });
    }
}
