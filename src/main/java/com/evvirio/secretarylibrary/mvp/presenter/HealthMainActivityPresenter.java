/*
 * Loads data for the health main screen: an organization's member list, a paged list of one
 * member's health reports, and that member's latest exam data. Each request is an enqueued
 * Retrofit call whose result goes to a view callback. The view is the injected BaseIView cast to
 * HealthMainActivityContract.View, which is separate from the Activity handed to the base class.
 * Report paging shares state through pageNum: getReportList resets it and getReportListMore
 * advances it, so a refresh must come before more-loads for the pages to line up.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ExamHealthData;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.HealthMainActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HealthMainActivityPresenter extends BasePresenterlmpl implements HealthMainActivityContract.Presenter {

    private ApiService apiService;
    private HealthMainActivityContract.View view;
    /**
     * Current report page, sent as firstResult. It starts at 1 and getReportList resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Page size, sent as maxResults. No method changes it.
     */
    private int pageSize = 10;


    @Inject
    public HealthMainActivityPresenter(Activity activity, BaseIView mView) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        // If the BaseIView does not implement HealthMainActivityContract.View, this cast throws
        // while the presenter is being built.
        this.view = (HealthMainActivityContract.View) mView;
    }

    @Override
    public void getData(long pkOrganization) {

        Map<String, Object> param = new HashMap<>();
        param.put("pkOrganization", pkOrganization);
        param.put("deleteFlag", "UnDeleted");
        param.put("status", "Normal");
        apiService.querymemberbypersonal(param).enqueue(new Callback<List<MemberByPersonal>>() {
            @Override
            public void onResponse(Call<List<MemberByPersonal>> call, Response<List<MemberByPersonal>> response) {
                // An unsuccessful status leaves the view uncalled, and a failure is only logged.
                // Unlike the report methods, this method reports nothing back on error.
                if (response.isSuccessful()) {
                    view.backData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MemberByPersonal>> call, Throwable t) {

                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void getReportList(String pkMemberPool) {
        // Resetting the page here means the next getReportListMore asks for page 2.
        pageNum =1;
        Map<String, Object> param = new HashMap<>();
        param.put("pkMemberPool", pkMemberPool);
        param.put("firstResult", pageNum);
        param.put("maxResults", pageSize);

        apiService.getHealthReport(param).enqueue(new Callback<List<HealthMain>>() {
            @Override
            public void onResponse(Call<List<HealthMain>> call, Response<List<HealthMain>> response) {
                // The view receives null both for an unsuccessful status and for a network
                // failure, so null means that no data came back.
                if (response.isSuccessful()) {
                    view.backReportList(response.body());
                } else {
                    view.backReportList(null);
                }

            }

            @Override
            public void onFailure(Call<List<HealthMain>> call, Throwable t) {
                L.e(t.getMessage());
                view.backReportList(null);
            }
        });
    }

    @Override
    public void getReportListMore(String pkMemberPool) {
        // pageNum advances before the request and is rolled back if it fails. For example, a
        // refresh followed by two more-calls sends pages 1, 2 and 3.
        pageNum++;
        // requestedPage records the page this call asked for. The rollback below undoes only its
        // own increment, and only if no later call has moved pageNum since. For example, if pages
        // 2 and 3 are both in flight and page 2 fails, pageNum stays at 3.
        final int requestedPage = pageNum;
        Map<String, Object> param = new HashMap<>();
        param.put("pkMemberPool", pkMemberPool);
        param.put("firstResult", pageNum);
        param.put("maxResults", pageSize);

        apiService.getHealthReport(param).enqueue(new Callback<List<HealthMain>>() {
            @Override
            public void onResponse(Call<List<HealthMain>> call, Response<List<HealthMain>> response) {
                if (response.isSuccessful()) {
                    view.backReportListMore(response.body());
                } else {
                    if (pageNum == requestedPage) {
                        pageNum--;
                    }
                    view.backReportListMore(null);
                }

            }

            @Override
            public void onFailure(Call<List<HealthMain>> call, Throwable t) {
                L.e(t.getMessage());
                if (pageNum == requestedPage) {
                    pageNum--;
                }
                view.backReportListMore(null);
            }
        });
    }

    @Override
    public void getLatestExamDataByPkMember(String pkMember) {
        // pkMember is passed to the service directly, not through a parameter map. As with the
        // report list, the view gets null on an unsuccessful status or a failure.
        apiService.getLatestExamDataByPkMember(pkMember).enqueue(new Callback<List<ExamHealthData>>() {
            @Override
            public void onResponse(Call<List<ExamHealthData>> call, Response<List<ExamHealthData>> response) {

                if (response.isSuccessful()) {
                    view.backLatestExamDataByPkMember(response.body());
                } else {
                    view.backLatestExamDataByPkMember(null);
                }
            }

            @Override
            public void onFailure(Call<List<ExamHealthData>> call, Throwable t) {
                L.e(t.getMessage());
                view.backLatestExamDataByPkMember(null);
            }
        });
    }
}
