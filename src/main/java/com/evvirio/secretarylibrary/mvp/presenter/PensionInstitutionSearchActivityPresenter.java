/*
 * Serves an institution search screen. It offers a direct lookup by name or street, plus the same
 * paged follow and recommend query as the list fragment. A fresh query resets to page 1 and shows
 * a loading dialog, while load-more advances the page without one. The only changing state is
 * pageNum, shared by the two paged methods, and results go to the activity, which is also the
 * view.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionSearchActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PensionInstitutionSearchActivityPresenter extends BasePresenterlmpl implements PensionInstitutionSearchActivityContract.Presenter {
    private PensionInstitutionSearchActivityContract.View view;
    /**
     * Read after the base constructor returns, so it uses the retrofit that constructor has set.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    private int pageNum = 1;//当前页
    private int pageSize = 15;//每页显示条目个数

    @Inject
    public PensionInstitutionSearchActivityPresenter(Activity activity) {
        super(activity);
        // The activity itself must implement the contract View, or this cast throws
        // ClassCastException when the presenter is built.
        view = (PensionInstitutionSearchActivityContract.View) activity;
    }

    @Override
    public void queryOrgByNameOrStreet(String nameOrStreet, String type) {
        // Only a successful status reaches backOrgByNameOrStreet; a failed call produces no view
        // callback.
        apiService.queryOrgByNameOrStreet(nameOrStreet, type)
                .enqueue(new Callback<OrgByNameOrStreet>() {
                    @Override
                    public void onResponse(Call<OrgByNameOrStreet> call, Response<OrgByNameOrStreet> response) {
                        if (response.isSuccessful()) {
                            view.backOrgByNameOrStreet(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<OrgByNameOrStreet> call, Throwable t) {

                    }
                });
    }

    @Override
    public void queryFollowOrgAndRecommendOrg(String type, String queryType, double log, double lat, String nameOrstreet) {
        // A fresh query always starts from page 1, drops any load-more progress, and asks for
        // pageSize (15) items.
        pageNum = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("size", pageSize);
        map.put("type", type);
        map.put("queryType", queryType);
        map.put("longitude", log);
        map.put("latitude", lat);
        // The filter key is left out when the text is empty, so the query runs without a name or
        // street filter.
        if (!CeleryToolsUtils.isEmpty(nameOrstreet)) {
            map.put("nameOrstreet", nameOrstreet);
        }
        showLoadingDialog();
        apiService.queryFollowOrgAndRecommendOrg(map)
                .enqueue(new Callback<OrgAndRecommendOrg>() {
                    @Override
                    public void onResponse(Call<OrgAndRecommendOrg> call, Response<OrgAndRecommendOrg> response) {
                        if (response.isSuccessful()) {
                            view.backFollowOrgAndRecommendOrg(response.body());
                        }
                        // The dialog is dismissed whether or not the status was successful, and
                        // also on failure, so it closes when the request ends.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<OrgAndRecommendOrg> call, Throwable t) {
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            L.e(t.getMessage());
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void queryFollowOrgAndRecommendOrgLoadMore(String type, String queryType, double log, double lat, String nameOrstreet) {
        // The page number advances as the request is sent and goes back if the request fails.
        final int requestedPage = ++pageNum;
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("size", pageSize);
        map.put("type", type);
        map.put("queryType", queryType);
        map.put("longitude", log);
        map.put("latitude", lat);
        if (!CeleryToolsUtils.isEmpty(nameOrstreet)) {
            map.put("nameOrstreet", nameOrstreet);
        }
        apiService.queryFollowOrgAndRecommendOrg(map)
                .enqueue(new Callback<OrgAndRecommendOrg>() {
                    @Override
                    public void onResponse(Call<OrgAndRecommendOrg> call, Response<OrgAndRecommendOrg> response) {
                        if (response.isSuccessful()) {
                            view.backMoreFollowOrgAndRecommendOrg(response.body());
                        } else if (pageNum == requestedPage) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFailure(Call<OrgAndRecommendOrg> call, Throwable t) {
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            L.e(t.getMessage());
                        }
                        // This is the same guard as for an error status: a network failure undoes
                        // this request's page step only while pageNum still equals the page it
                        // sent.
                        if (pageNum == requestedPage) {
                            pageNum--;
                        }
                    }
                });
    }
}
