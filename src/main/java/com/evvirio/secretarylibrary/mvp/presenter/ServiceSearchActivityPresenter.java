/*
 * Runs a paged search over organization service relations and hands each page to
 * ServiceSearchActivity. serviceSearch resets the shared pageNum counter and delivers through
 * backRefreshData. serviceSearchLoadMore advances the counter and delivers through
 * backLoadMoreData. Both build the same query from the keyword, status, type, service class,
 * organization and a service area read via CelerySpUtils. A non-2xx response reaches no callback
 * at all, while a transport failure is logged and shown as a toast.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.aty.ServiceSearchActivity;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ServiceSearchActivityContract;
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

public class ServiceSearchActivityPresenter extends BasePresenterlmpl implements ServiceSearchActivityContract.Presenter {
    /**
     * Set only when the injected Activity is a ServiceSearchActivity; otherwise it stays null,
     * while both response callbacks call methods on it.
     */
    private ServiceSearchActivity serviceSearchActivity;

    private ApiService apiService;

    @Inject
    public ServiceSearchActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        if (activity instanceof ServiceSearchActivity) {
            this.serviceSearchActivity = (ServiceSearchActivity) activity;
        }
    }

    /**
     * Sent as firstResult: 0 after a refresh, and one higher after each load-more.
     */
    private int pageNum = 0;
    /**
     * Sent as maxResults on every search request.
     */
    private int pageSize = 15;

    @Override
    public void serviceSearch(int pkOrganization, String searchKey, String statusIn, String type,
                              long pkServiceClass) {
        // Restarts paging so a refresh always asks from firstResult 0.
        pageNum = 0;
        Map<String, Object> params = new HashMap<>();
        // The trailing comma lets the appended funding and selfPaying paths join the same
        // comma-separated list.
        StringBuilder sb = new StringBuilder("organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,servicePackage.sales,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,serviceType.sales,");
        sb.append("servicePackage.funding,servicePackage.selfPaying,serviceType.funding,serviceType.selfPaying");
        params.put("fetchProperties", sb.toString());
        params.put("str", searchKey);
        // An empty or null statusIn falls back to "Pass", so the parameter is always present.
        if (!TextUtils.isEmpty(statusIn)) {
            params.put("statusIn", statusIn);
        } else {
            params.put("statusIn", "Pass");
        }
        // firstResult is the counter value itself, not multiplied by pageSize. For example,
        // refresh sends 0, the first load-more 1 and the second 2, each with maxResults 15.
        params.put("firstResult", pageNum);
        params.put("maxResults", pageSize);
        // Optional filters: type is added only when non-empty, pkServiceClass and pkOrganization
        // only when positive, so 0 leaves them off.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (pkServiceClass > 0) {
            params.put("pkServiceClass", pkServiceClass);
        }
        // The area value is read from shared preferences on each call, and only a non-negative
        // value adds pkServiceArea.
        int areaId = CelerySpUtils.getInt("SP_service_area_pk");
        if (areaId >= 0) {
            params.put("pkServiceArea", areaId);
        }
        if (pkOrganization > 0) {
            params.put("pkOrganization", pkOrganization);
        }
        apiService.searchByName(params).enqueue(new Callback<List<TabOrgServicerelation>>() {
            @Override
            public void onResponse(Call<List<TabOrgServicerelation>> call, Response<List<TabOrgServicerelation>> response) {
                // On a non-2xx status neither the activity nor the user is told anything.
                if (response.isSuccessful()) {
                    serviceSearchActivity.backRefreshData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<TabOrgServicerelation>> call, Throwable t) {
                L.e(t.getMessage());
                showToast("数据请求异常");
            }
        });
    }

    @Override
    public void serviceSearchLoadMore(int pkOrganization, String searchKey, String statusIn,
                                      String type, long pkServiceClass) {
        // Advances before the request is built, regardless of how the earlier request ended.
        pageNum += 1;
        Map<String, Object> params = new HashMap<>();
        StringBuilder sb = new StringBuilder("organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,servicePackage.sales,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,serviceType.sales,");
        sb.append("servicePackage.funding,servicePackage.selfPaying,serviceType.funding,serviceType.selfPaying");
        params.put("fetchProperties", sb.toString());
        params.put("str", searchKey);
        if (!TextUtils.isEmpty(statusIn)) {
            params.put("statusIn", statusIn);
        } else {
            params.put("statusIn", "Pass");
        }
        // Same parameters as serviceSearch, added in a different order, which makes no difference
        // to a HashMap.
        int areaId = CelerySpUtils.getInt("SP_service_area_pk");
        if (areaId >= 0) {
            params.put("pkServiceArea", areaId);
        }
        params.put("firstResult", pageNum);
        params.put("maxResults", pageSize);
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (pkServiceClass > 0) {
            params.put("pkServiceClass", pkServiceClass);
        }
        if (pkOrganization > 0) {
            params.put("pkOrganization", pkOrganization);
        }
        apiService.searchByName(params).enqueue(new Callback<List<TabOrgServicerelation>>() {
            @Override
            public void onResponse(Call<List<TabOrgServicerelation>> call, Response<List<TabOrgServicerelation>> response) {
                if (response.isSuccessful()) {
                    // Delivers the page for appending; a 2xx reply with no body passes null.
                    serviceSearchActivity.backLoadMoreData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<TabOrgServicerelation>> call, Throwable t) {
                L.e(t.getMessage());
                showToast("数据请求异常");
            }
        });
    }
}
