package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionAllListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves the institution list screen through the contract View obtained by casting the injected
 * BaseIView. getZhenJie fetches the subdivisions of one fixed parent area code and passes them to
 * the view. queryFollowOrgAndRecommendOrg fetches page 1 of nearby institutions behind a loading
 * dialog, and queryFollowOrgAndRecommendOrgLoadMore fetches the pages after it. The two paging
 * methods share pageNum: the first-page query resets it to 1, and each load-more advances it and
 * rolls it back on failure.
 */
public class PensionInstitutionAllListActivityPresenter extends BasePresenterlmpl implements PensionInstitutionAllListActivityContract.Presenter {

    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * The constructor cast throws ClassCastException if the injected BaseIView does not implement
     * the contract's View.
     */
    private PensionInstitutionAllListActivityContract.View view;
    /**
     * Sent as "page" and starts at 1. The first-page query resets it, and load-more changes it.
     */
    private int pageNum = 1;//当前页
    /**
     * Sent as "size" on both paging requests.
     */
    private int pageSize = 15;//每页条数

    /**
     * The Activity goes to the base class and the BaseIView becomes the contract view; both are
     * supplied by PensionInstitutionAllListActivityPresenter_Factory.
     */
    @Inject
    public PensionInstitutionAllListActivityPresenter(Activity context, BaseIView iView) {
        super(context);
        view = (PensionInstitutionAllListActivityContract.View) iView;
    }

    /**
     * 通过机构名称查询街道搜索东西
     *
     * @param orgName 机构名
     * @param areaId  地区id
     */
    @Override
    public void queryOrgByNameOrStreet(String orgName, String areaId) {
        apiService.queryOrgByNameOrStreet(orgName, areaId).enqueue(new Callback<OrgByNameOrStreet>() {
            @Override
            public void onResponse(Call<OrgByNameOrStreet> call, Response<OrgByNameOrStreet> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<OrgByNameOrStreet> call, Throwable t) {
            }
        });
    }


    /**
     * 通过上级区域id和查询下级区域详情
     */
    @Override
    public void getZhenJie() {
        // The parent area code is fixed rather than passed in. Only a 2xx response reaches the
        // view; failures are logged and nothing else.
        apiService.queryAdministrativeDivisions("440606").enqueue(new Callback<List<OrgAndStreet>>() {
            @Override
            public void onResponse(Call<List<OrgAndStreet>> call, Response<List<OrgAndStreet>> response) {
                if (response.isSuccessful()) {
                    view.backOrgAndStreet(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<OrgAndStreet>> call, Throwable t) {
                // A throwable with a null or empty message is skipped instead of being logged.
                if (!TextUtils.isEmpty(t.getMessage())){
                    L.e(t.getMessage());
                }
            }
        });
    }

    /**
     * 根据机构类型、老人/志愿者在经度、纬度查询附近的机构列表
     *
     * @param type  订单类型
     * @param queryType  查询类型
     * */
    @Override
    public void queryFollowOrgAndRecommendOrg(String type, String areaCode, String queryType, double user_longitude, double user_latitude) {
        // Reset first so each new search starts at page 1, discarding the position reached by
        // earlier load-more calls.
        pageNum = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("size", pageSize);
        params.put("type", type);
        params.put("queryType", queryType);
        params.put("longitude", user_longitude);
        params.put("latitude", user_latitude);
        params.put("areaCode", areaCode);

        // The loading dialog is shown once the call is created and dismissed in both callbacks, so
        // it closes on every outcome, including a non-2xx response.
        Call<OrgAndRecommendOrg> call = apiService.queryFollowOrgAndRecommendOrg(params);
        LoadingDialog.show(mContext, "正在加载...");
        call.enqueue(new Callback<OrgAndRecommendOrg>() {
            @Override
            public void onResponse(Call<OrgAndRecommendOrg> call, Response<OrgAndRecommendOrg> response) {
                if (response.isSuccessful()) {
                    view.backFollowOrgAndRecommendOrg(response.body());
                }
                LoadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<OrgAndRecommendOrg> call, Throwable t) {
                if (!TextUtils.isEmpty(t.getMessage())){
                    L.e(t.getMessage());
                }
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends the same parameters as the first-page query except for the page number, and shows no
     * loading dialog.
     */
    @Override
    public void queryFollowOrgAndRecommendOrgLoadMore(String type, String areaCode, String queryType, double user_longitude, double user_latitude) {
        // Incremented before the request and rolled back on failure, so a failed load-more
        // asks for the same page on the next attempt.
        final int requestedPage = ++pageNum;
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageNum);
        params.put("size", pageSize);
        params.put("type", type);
        params.put("queryType", queryType);
        params.put("longitude", user_longitude);
        params.put("latitude", user_latitude);
        params.put("areaCode", areaCode);

        apiService.queryFollowOrgAndRecommendOrg(params).enqueue(new Callback<OrgAndRecommendOrg>() {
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
                if (!TextUtils.isEmpty(t.getMessage())){
                    L.e(t.getMessage());
                }
                // The same guard applies to transport failures, so an outdated failure never
                // lowers a page number that a newer call has set.
                if (pageNum == requestedPage) {
                    pageNum--;
                }
            }
        });
    }
}
