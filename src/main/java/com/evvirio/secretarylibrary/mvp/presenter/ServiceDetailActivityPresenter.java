/*
 * Loads the detail record for one service source and hands it to ServiceDetailActivity. getData
 * sends pkSource with a fixed fetchProperties list that names fields of the service relation, its
 * organization, package and service type. The Retrofit callbacks then call backData once, with the
 * record or with null. Results go straight to the activity rather than through the contract's View
 * interface.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.ServiceDetailActivity;
import com.evvirio.secretarylibrary.bean.ServiceDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ServiceDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetailActivityPresenter extends BasePresenterlmpl implements ServiceDetailActivityContract.Presenter {

    private ApiService apiService;

    /**
     * Set only when the injected Activity is a ServiceDetailActivity. For any other activity it
     * stays null, yet every callback below calls backData on it.
     */
    private ServiceDetailActivity serviceDetailActivity;

    @Inject
    public ServiceDetailActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);

        // An instanceof check is used instead of a plain cast, so constructing with another
        // activity type does not throw here.
        if (activity instanceof ServiceDetailActivity) {
            this.serviceDetailActivity = (ServiceDetailActivity) activity;
        }
    }

    @Override
    public void getData(long pkSource) {
        Map<String, Object> params = new HashMap<>();
        params.put("pkSource", pkSource);
        // Sent as fetchProperties. The entries are comma-separated: "*" first, then dotted paths
        // into orgServiceRelation's organization, price, type, servicePackage and serviceType,
        // ending with the funding and selfPaying of both package and type.
        StringBuilder sb = new StringBuilder("*,orgServiceRelation.organization.pkOrganization,orgServiceRelation.organization.name,orgServiceRelation.price,orgServiceRelation.type.*,orgServiceRelation.servicePackage.name,orgServiceRelation.servicePackage.description,orgServiceRelation.servicePackage.createTime,orgServiceRelation.servicePackage.isAPPdisplay,orgServiceRelation.servicePackage.pkServicePackage,orgServiceRelation.servicePackage.validPeriod,orgServiceRelation.servicePackage.sales,orgServiceRelation.serviceType.name,orgServiceRelation.serviceType.pkServiceType,orgServiceRelation.serviceType.unit,orgServiceRelation.serviceType.content,orgServiceRelation.serviceType.createTime,orgServiceRelation.serviceType.sales,orgServiceRelation.servicePackage.funding,orgServiceRelation.servicePackage.selfPaying,orgServiceRelation.serviceType.funding,orgServiceRelation.serviceType.selfPaying");
        params.put("fetchProperties", sb.toString());
        apiService.queryServiceDetail(params).enqueue(new Callback<ServiceDetail>() {
            @Override
            public void onResponse(Call<ServiceDetail> call, Response<ServiceDetail> response) {
                // Only a 2xx response whose body reports isSuccess() hands data on. A false flag
                // passes null, and so does a non-2xx status.
                if (response.isSuccessful()) {
                    ServiceDetail data = response.body();
                    if (data.isSuccess()) {
                        serviceDetailActivity.backData(response.body());
                    } else {
                        serviceDetailActivity.backData(null);
                    }
                } else {
                    serviceDetailActivity.backData(null);
                }
            }

            @Override
            public void onFailure(Call<ServiceDetail> call, Throwable t) {
                // A transport failure is logged and also reported as null, so the activity gets
                // the same value for every kind of failure.
                serviceDetailActivity.backData(null);
                L.e(t.getMessage());
            }
        });
    }
}
