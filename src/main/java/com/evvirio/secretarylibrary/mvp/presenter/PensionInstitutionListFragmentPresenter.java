/*
 * Drives a paged institution list for a fragment. A first-page query resets the page counter and
 * shows a loading dialog, while load-more requests advance the counter and pass results to a
 * separate view callback. pageNum is the state shared by the two query methods, and the load-more
 * path rolls it back through restorePage when its request fails. getZhenJie sends a separate
 * division query and logs its failure message.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.text.TextUtils;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionListFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PensionInstitutionListFragmentPresenter extends BasePresenterlmpl implements PensionInstitutionListFragmentContract.Presenter {
    private PensionInstitutionListFragmentContract.View view;
    /**
     * Uses the static ApiService from HttpUtils instead of building one from the inherited
     * retrofit.
     */
    private ApiService apiService = HttpUtils.apiService;

    /**
     * Starts at 1 and is reset by every fresh query, so load-more always continues from the last
     * page requested since that reset.
     */
    private int pageNum = 1;//当前页
    private int pageSize = 15;//每页显示条目个数

    @Inject
    public PensionInstitutionListFragmentPresenter(BaseFragment fragment, BaseIView view) {
        // The presenter is bound to the fragment's host activity, so the fragment must already be
        // attached when Dagger constructs this.
        super(fragment.getActivity());
        this.view = (PensionInstitutionListFragmentContract.View) view;
    }

    @Override
    public void getZhenJie() {
        apiService.queryAdministrativeDivisions("440606").enqueue(new Callback<List<OrgAndStreet>>() {
            @Override
            public void onResponse(Call<List<OrgAndStreet>> call, Response<List<OrgAndStreet>> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<List<OrgAndStreet>> call, Throwable t) {
                if (!TextUtils.isEmpty(t.getMessage())) {
                    L.e(t.getMessage());
                }
            }
        });
    }

    @Override
    public void queryFollowOrgAndRecommendOrg(String type, String queryType, double log, double lat, String nameOrstreet) {
        // Resetting pageNum before building the map means a new search or refresh always asks for
        // page 1 of pageSize items and drops any load-more progress.
        pageNum = 1;
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("size", pageSize);
        map.put("type", type);
        map.put("queryType", queryType);
        map.put("longitude", log);
        map.put("latitude", lat);
        // The name or street filter is sent only when it is non-empty, so an empty search queries
        // without that key.
        if (!CeleryToolsUtils.isEmpty(nameOrstreet)) {
            map.put("nameOrstreet", nameOrstreet);
        }
        // The dialog is dismissed in both callbacks, including on an unsuccessful status, so it
        // closes when the request ends.
        showLoadingDialog();
        apiService.queryFollowOrgAndRecommendOrg(map)
                .enqueue(new Callback<OrgAndRecommendOrg>() {
                    @Override
                    public void onResponse(Call<OrgAndRecommendOrg> call, Response<OrgAndRecommendOrg> response) {
                        if (response.isSuccessful()) {
                            view.backFollowOrgAndRecommendOrg(response.body());
                        }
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
        pageNum++;
        // The page is captured so the callbacks know which request they belong to, even if pageNum
        // moves in the meantime.
        final int requestedPage = pageNum;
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
                        } else {
                            restorePage(requestedPage);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrgAndRecommendOrg> call, Throwable t) {
                        if (!TextUtils.isEmpty(t.getMessage())) {
                            L.e(t.getMessage());
                        }
                        restorePage(requestedPage);
                    }
                });
    }

    /**
     * Steps the counter back only if nothing has changed it since this request. For example,
     * pageNum is 2 and load-more sends page 3, which fails, so pageNum returns to 2. If a fresh
     * query had reset it to 1 first, 1 differs from 3 and it stays 1.
     */
    private void restorePage(int requestedPage) {
        if (pageNum == requestedPage) {
            pageNum--;
        }
    }
}
