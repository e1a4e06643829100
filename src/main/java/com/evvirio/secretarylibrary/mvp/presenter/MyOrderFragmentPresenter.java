/*
 * Loads the signed-in person's orders page by page, filtered by an order-status tab, and also
 * cancels an order and submits a service evaluation, handing each server result back to the owning
 * MyOrderFragment. A refresh resets the shared page counter and a load-more advances it, so the
 * fragment calls getMyOrderListRefresh before any getMyOrderListLoadMore for a tab. Both list
 * calls send the same query parameters and differ only in the page counter and loading-dialog
 * handling. Every request is enqueued asynchronously through Retrofit, and the results arrive in
 * the callbacks that call back into the fragment.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.MyOrder;
import com.evvirio.secretarylibrary.bean.ResponseBean;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.fragment.MyOrderFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyOrderFragmentContract;
import com.evvirio.secretarylibrary.util.RequestBodyUtil;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderFragmentPresenter
        extends BasePresenterlmpl
        implements MyOrderFragmentContract.Presenter {
    /**
     * Instance field initializers run after the super constructor returns, so this reads whatever
     * retrofit holds once BasePresenterlmpl's constructor has finished.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Stays null when the injected fragment is not a MyOrderFragment, and every response callback
     * below dereferences it without a check.
     */
    private MyOrderFragment myOrderFragment;
    @Inject
    public MyOrderFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        if (fragment instanceof MyOrderFragment) {
            this.myOrderFragment = (MyOrderFragment) fragment;
        }
    }



    /**
     * Shared by refresh and load-more and sent as firstResult: a refresh sends 0, and each later
     * load-more sends one more than the last. pageSize is sent as maxResults, 10 orders per
     * request.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    @Override
    public void getMyOrderListRefresh(int orderType) {
        // Resetting here makes a refresh always fetch the first slice, whatever load-more calls
        // came before.
        pageNum = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("firstResult", pageNum);//页数
        params.put("maxResults", pageSize);//每页显示的条数
        params.put("personalInfo.pkPersonalInfo", CelerySpUtils.getInt("pkPersonalInfo"));
        // Tab codes map to status filters: 1 Unpaid, 2 NoStart, 3 OnGoing, 4 Evaluated, 5
        // Finished, and 6 sends an empty orderStatus. Any other value adds no orderStatus key at
        // all, for example orderType 0 sends only paging, person and fetchProperties.
        if (orderType == 1) {
            params.put("orderStatus", "Unpaid");//待付款
        }
        if (orderType == 2) {
            params.put("orderStatus", "NoStart");//待服务
        }
        if (orderType == 3) {
            params.put("orderStatus", "OnGoing");//服务中
        }
        if (orderType == 4) {
            params.put("orderStatus", "Evaluated");//待评价
        }
        if (orderType == 5) {
            params.put("orderStatus", "Finished");//已完成
        }
        if (orderType == 6) {
            params.put("orderStatus", "");//全部
        }
        // A comma-separated list of property paths that the server fills in on each MyOrder,
        // grouped by the inline notes. The load-more request repeats the same string, so a field
        // added here must also be added there for loaded pages to match.
        params.put("fetchProperties", "preOrder.pkPreOrder,preOrder.emptionType,preOrder.code,preOrder.endDate,preOrder.status,preOrder.price,preOrder.createDate," +//订单
                "memberPool.pkMemberPool,memberPool.personalInfo.name," +//点单人
                "preOrderContent.count,preOrderContent.servicePackage.name,preOrderContent.servicePackage.pkServicePackage," +//服务套餐
                "preOrderContent.serviceType.name,preOrderContent.serviceType.pkServiceType,preOrderContent.toBeSent," +//服务项目
                "contactAddress.pkContactAddress,contactAddress.address.name,contactAddress.address.fullName,interimOrder.number," +//地址
                "organization.name,servicePoint.phone,pkOrgServiceRelation," +//机构
                "preOrderContent.servicePackage.funding,preOrderContent.servicePackage.selfPaying," +//个性化 福利与自费
                "preOrderContent.serviceType.funding,preOrderContent.serviceType.selfPaying," +//个性化 福利与自费
                "serviceAreaList," +//列表样式
                "remainingNumberOfServices," +//剩余次数
                "canEvaluation,evaluationDeadline," +//评价倒计时
                "serviceEvaluation,evaluationContent,evaluationTime,sysTime");//评价

        // Refresh shows a blocking dialog that both callbacks dismiss. After a non-successful HTTP
        // status the dialog closes but the fragment receives nothing.
        showLoadingDialog();
        apiService.myOrderLIst(params).enqueue(new Callback<List<MyOrder>>() {
            @Override
            public void onResponse(Call<List<MyOrder>> call, Response<List<MyOrder>> response) {
                if (response.isSuccessful()) {
                    myOrderFragment.backMyOrderListRefresh(response.body());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<List<MyOrder>> call, Throwable t) {
                L.e(t.getMessage());
                // Null tells the fragment that the refresh failed, as distinct from an empty list
                // returned by the server.
                myOrderFragment.backMyOrderListRefresh(null);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getMyOrderListLoadMore(int orderType) {
        // Advanced before the request and rolled back if the request fails on the network. For
        // example, right after a refresh the first load-more sends firstResult 1, the next sends 2.
        pageNum++;
        Map<String, Object> params = new HashMap<>();
        params.put("firstResult", pageNum);//页数
        params.put("maxResults", pageSize);//每页显示的条数
        params.put("personalInfo.pkPersonalInfo", CelerySpUtils.getInt("pkPersonalInfo"));
        if (orderType == 1) {
            params.put("orderStatus", "Unpaid");//待付款
        }
        if (orderType == 2) {
            params.put("orderStatus", "NoStart");//待服务
        }
        if (orderType == 3) {
            params.put("orderStatus", "OnGoing");//服务中
        }
        if (orderType == 4) {
            params.put("orderStatus", "Evaluated");//待评价
        }
        if (orderType == 5) {
            params.put("orderStatus", "Finished");//已完成
        }
        if (orderType == 6) {
            params.put("orderStatus", "");//全部
        }
        params.put("fetchProperties", "preOrder.pkPreOrder,preOrder.emptionType,preOrder.code,preOrder.endDate,preOrder.status,preOrder.price,preOrder.createDate," +//订单
                "memberPool.pkMemberPool,memberPool.personalInfo.name," +//点单人
                "preOrderContent.count,preOrderContent.servicePackage.name,preOrderContent.servicePackage.pkServicePackage," +//服务套餐
                "preOrderContent.serviceType.name,preOrderContent.serviceType.pkServiceType,preOrderContent.toBeSent," +//服务项目
                "contactAddress.pkContactAddress,contactAddress.address.name,contactAddress.address.fullName,interimOrder.number," +//地址
                "organization.name,servicePoint.phone,pkOrgServiceRelation," +//机构
                "preOrderContent.servicePackage.funding,preOrderContent.servicePackage.selfPaying," +//个性化 福利与自费
                "preOrderContent.serviceType.funding,preOrderContent.serviceType.selfPaying," +//个性化 福利与自费
                "serviceAreaList," +//列表样式
                "remainingNumberOfServices," +//剩余次数
                "canEvaluation,evaluationDeadline," +//评价倒计时
                "serviceEvaluation,evaluationContent,evaluationTime,sysTime");//评价
        // Load-more shows no loading dialog, so neither callback dismisses one.
        apiService.myOrderLIst(params).enqueue(new Callback<List<MyOrder>>() {
            @Override
            public void onResponse(Call<List<MyOrder>> call, Response<List<MyOrder>> response) {
                if (response.isSuccessful()) {
                    // Only onFailure rolls pageNum back and notifies the fragment. A
                    // non-successful status keeps the advanced counter and makes no fragment call.
                    myOrderFragment.backMyOrderListLoadMore(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyOrder>> call, Throwable t) {
                L.e(t.getMessage());
                pageNum--;
                // Null marks a failed load-more to the fragment, after the counter has already
                // been stepped back.
                myOrderFragment.backMyOrderListLoadMore(null);
            }
        });
    }

    @Override
    public void cancelOrder(int mOId) {
        // Cancellation is a single call keyed by the order id, with no dialog. The fragment is
        // told only when both the HTTP status and the body's own success flag are positive.
        apiService.cancelOrder(mOId).enqueue(new Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                if (response.isSuccessful()) {
                    CancelOrder cancelOrder = response.body();
                    // A successful HTTP status can still carry a refusal in the body. In that case
                    // the server's message is shown as a toast and the fragment is not called.
                    if (cancelOrder.isSuccess()) {
                        myOrderFragment.backCancelOrder(cancelOrder);
                    } else {
                        showToast(cancelOrder.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrder> call, Throwable t) {
                // Network failure is only logged: no toast appears and the fragment is not called.
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void submitServiceEvaluation(long pkPreOrder, String score, String description) {
        // Shown before the body is built, and dismissed in both callbacks whatever the outcome.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("pkPreOrder", pkPreOrder);
        params.put("serviceEvaluation", score);
        params.put("evaluationContent", description);
        // The three fields are packed into a request body by RequestBodyUtil.get rather than sent
        // as query parameters like the list calls.
        apiService.submitServiceEvaluation(RequestBodyUtil.get(params)).enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                if (response.isSuccessful()) {
                    ResponseBean bean = response.body();
                    // A body code of 200 is the only success. Any other code shows the server's
                    // msg as a toast, and the fragment's success callback is not called.
                    if(bean.getCode()==200) {
                        myOrderFragment.backSubmitServiceEvaluationSuccess();
                    }else {
                        showToast(bean.getMsg());
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable t) {
                L.e(t.getMessage());
                dismissLoadingDialog();
            }
        });
    }
}
