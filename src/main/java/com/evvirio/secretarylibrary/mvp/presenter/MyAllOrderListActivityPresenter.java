/*
 * Drives an order list screen. It fetches the logged-in person's orders page by page, filtered by
 * a status tab, and it can also cancel an order and submit a service evaluation. The person key is
 * read from the stored int "pkPersonalInfo" through CelerySpUtils, and results go to the
 * MyAllOrderListActivity the constructor keeps. Refresh and load-more share pageNum and build the
 * same query map; they differ only in the page value and in which callback they report to. Cancel
 * and evaluation check a flag or code in the reply body, and otherwise show the server's message
 * as a toast.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyAllOrderListActivity;
import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.MyOrder;
import com.evvirio.secretarylibrary.bean.ResponseBean;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyAllOrderListActivityContract;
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

public class MyAllOrderListActivityPresenter extends BasePresenterlmpl implements MyAllOrderListActivityContract.Presenter {
    private ApiService apiService;
    private MyAllOrderListActivity myAllOrderListActivity;
    /**
     * pageNum goes straight into firstResult: refresh sends 0, and each load-more adds 1, so the
     * first load-more sends firstResult 1 with maxResults 10.
     */
    private int pageNum = 0;
    private int pageSize = 10;


    @Inject
    public MyAllOrderListActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        if (activity instanceof MyAllOrderListActivity) {
            myAllOrderListActivity = (MyAllOrderListActivity) activity;
        }
    }

    @Override
    public void getMyOrderListRefresh(int type) {
        pageNum = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        // The stored key is read on each call, so a change to it takes effect on the next request.
        map.put("personalInfo.pkPersonalInfo", CelerySpUtils.getInt("pkPersonalInfo"));
        // type selects the status filter: 1 Unpaid, 2 OnGoing, 3 Evaluated, 4 Finished, 5 an empty
        // status string. Any other value leaves orderStatus out of the map entirely.
        if (type == 1) {
            map.put("orderStatus", "Unpaid");
        }
        if (type == 2) {
            map.put("orderStatus", "OnGoing");
        }
        if (type == 3) {
            map.put("orderStatus", "Evaluated");
        }
        if (type == 4) {
            map.put("orderStatus", "Finished");
        }
        if (type == 5) {
            map.put("orderStatus", "");
        }
        // The load-more path sends this same comma-separated fetchProperties string; keep the two
        // in step when changing the listed fields.
        map.put("fetchProperties", "preOrder.pkPreOrder,preOrder.emptionType,preOrder.code,preOrder.endDate,preOrder.status," +
                "preOrder.price,preOrder.createDate,member.pkMember,member.personalInfo.name," +
                "preOrderContent.count,preOrderContent.servicePackage.name,preOrderContent.servicePackage.pkServicePackage,preOrderContent.serviceType.name,preOrderContent.serviceType.pkServiceType,preOrderContent.toBeSent,contactAddress.pkContactAddress," +
                "contactAddress.address.name,contactAddress.address.fullName,interimOrder.number,organization.name,servicePoint.phone,pkOrgServiceRelation," +
                "preOrderContent.servicePackage.funding,preOrderContent.servicePackage.selfPaying,preOrderContent.serviceType.funding,preOrderContent.serviceType.selfPaying,serviceAreaList," +
                "remainingNumberOfServices,canEvaluation,evaluationDeadline,serviceEvaluation,evaluationContent,evaluationTime,sysTime");
        apiService.myOrderLIst(map).enqueue(new Callback<List<MyOrder>>() {
            @Override
            public void onResponse(Call<List<MyOrder>> call, Response<List<MyOrder>> response) {
                if (response.isSuccessful()) {
                    // Neither a non-2xx reply nor a failure calls back the screen here; pageNum is
                    // already 0, so there is nothing to undo.
                    myAllOrderListActivity.backMyOrderListRefresh(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyOrder>> call, Throwable e) {
                L.e(e.getMessage());
            }
        });
    }

    @Override
    public void getMyOrderListLoadMore(int type) {
        // The increment comes before the map is built, so the request carries the new page. Only a
        // network failure undoes it; a non-2xx reply keeps the advanced value.
        pageNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        map.put("personalInfo.pkPersonalInfo", CelerySpUtils.getInt("pkPersonalInfo"));
        if (type == 1) {
            map.put("orderStatus", "Unpaid");
        }
        if (type == 2) {
            map.put("orderStatus", "OnGoing");
        }
        if (type == 3) {
            map.put("orderStatus", "Evaluated");
        }
        if (type == 4) {
            map.put("orderStatus", "Finished");
        }
        if (type == 5) {
            map.put("orderStatus", "");
        }
        // Must match the refresh request's list, or pages loaded later carry different fields than
        // the first page.
        map.put("fetchProperties", "preOrder.pkPreOrder,preOrder.emptionType,preOrder.code,preOrder.endDate,preOrder.status," +
                "preOrder.price,preOrder.createDate,member.pkMember,member.personalInfo.name," +
                "preOrderContent.count,preOrderContent.servicePackage.name,preOrderContent.servicePackage.pkServicePackage,preOrderContent.serviceType.name,preOrderContent.serviceType.pkServiceType,preOrderContent.toBeSent,contactAddress.pkContactAddress," +
                "contactAddress.address.name,contactAddress.address.fullName,interimOrder.number,organization.name,servicePoint.phone,pkOrgServiceRelation," +
                "preOrderContent.servicePackage.funding,preOrderContent.servicePackage.selfPaying,preOrderContent.serviceType.funding,preOrderContent.serviceType.selfPaying,serviceAreaList," +
                "remainingNumberOfServices,canEvaluation,evaluationDeadline,serviceEvaluation,evaluationContent,evaluationTime,sysTime");
        apiService.myOrderLIst(map).enqueue(new Callback<List<MyOrder>>() {
            @Override
            public void onResponse(Call<List<MyOrder>> call, Response<List<MyOrder>> response) {
                if (response.isSuccessful()) {
                    myAllOrderListActivity.backMyOrderListLoadMore(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MyOrder>> call, Throwable e) {
                L.e(e.getMessage());
                pageNum--;
            }
        });
    }

    @Override
    public void cancelOrder(int orderId) {
        apiService.cancelOrder(orderId).enqueue(new Callback<CancelOrder>() {
            @Override
            public void onResponse(Call<CancelOrder> call, Response<CancelOrder> response) {
                if (response.isSuccessful()) {
                    CancelOrder body = response.body();
                    // A 2xx reply whose body reports isSuccess false shows body.getMessage() as a
                    // toast instead of calling backCancelOrder.
                    if (body.isSuccess()) {
                        myAllOrderListActivity.backCancelOrder(body);
                    } else {
                        showToast(body.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CancelOrder> call, Throwable e) {
                // A network failure on cancel is only logged; the screen gets no callback and no
                // toast.
                L.e(e.getMessage());
            }
        });
    }

    @Override
    public void submitServiceEvaluation(long pkPreOrder, String serviceEvaluation, String evaluationContent) {
        // The dialog shown here is dismissed in both callbacks, after the result is handed over or
        // the toast is shown.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("pkPreOrder", pkPreOrder);
        map.put("serviceEvaluation", serviceEvaluation);
        map.put("evaluationContent", evaluationContent);
        // The three fields are wrapped by RequestBodyUtil.get, whereas the list calls hand their
        // map to the service directly.
        apiService.submitServiceEvaluation(RequestBodyUtil.get(map)).enqueue(new Callback<ResponseBean>() {
            @Override
            public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
                if (response.isSuccessful()) {
                    ResponseBean body = response.body();
                    // Success needs both a 2xx HTTP status and code 200 in the body; any other
                    // code shows body.getMsg() instead.
                    if (body.getCode() == 200) {
                        myAllOrderListActivity.backSubmitServiceEvaluationSuccess();
                    } else {
                        showToast(body.getMsg());
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<ResponseBean> call, Throwable e) {
                L.e(e.getMessage());
                dismissLoadingDialog();
            }
        });
    }
}
