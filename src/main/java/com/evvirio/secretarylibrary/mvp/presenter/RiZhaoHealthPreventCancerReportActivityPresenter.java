/*
 * Requests a single HealthCancerReport by report number and returns it to the View of
 * RiZhaoHealthPreventCancerReportActivityContract. The constructor casts the injected BaseIView to
 * that contract's View. getHealthCancerReport then queues an asynchronous Retrofit call, and the
 * callback hands the view either the response body or null.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.HealthCancerReport;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.RiZhaoHealthPreventCancerReportActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiZhaoHealthPreventCancerReportActivityPresenter extends BasePresenterlmpl implements RiZhaoHealthPreventCancerReportActivityContract.Presenter {
    private RiZhaoHealthPreventCancerReportActivityContract.View view;
    /**
     * Built from the base class's retrofit field as soon as super(activity) has returned.
     */
    private ApiService apiService= HttpUtils.getService(retrofit);
    @Inject
    public RiZhaoHealthPreventCancerReportActivityPresenter(Activity activity, BaseIView view) {
        super(activity);
        // Throws ClassCastException if the view does not implement this contract's View.
        this.view = (RiZhaoHealthPreventCancerReportActivityContract.View) view;
    }

    @Override
    public void getHealthCancerReport(String reportNo) {
        Call<HealthCancerReport> call=apiService.getHealthCancerReport(reportNo);
        call.enqueue(new Callback<HealthCancerReport>() {
            @Override
            public void onResponse(Call<HealthCancerReport> call, Response<HealthCancerReport> response) {
                // Only the HTTP status decides success. A non-2xx status and a network failure
                // both give the view null, the latter after logging the message.
                if(response.isSuccessful()){
                    HealthCancerReport report=response.body();
                    view.backHealthCancerReport(report);
                }else {
                    view.backHealthCancerReport(null);
                }
            }

            @Override
            public void onFailure(Call<HealthCancerReport> call, Throwable t) {
                L.e(t.getMessage());
                view.backHealthCancerReport(null);
            }
        });
    }
}
