/*
 * Serves the home page fragment with three independent requests: the home page banners, the first
 * page of released news, and an encoded token for the stored account that is saved to shared
 * preferences. The fragment supplies the Activity for the base class and also acts as the view,
 * cast to HomePageFragmentContract.View. The fragment must be attached when the presenter is
 * built, because its Activity is read in the constructor. No state is shared between the three
 * requests.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.TabHomeBanner;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.HomePageFragmentContract;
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

public class HomePageFragmentPresenterlmpl extends BasePresenterlmpl implements HomePageFragmentContract.Presenter {

    private ApiService apiService;
    private HomePageFragmentContract.View homePageFragment;

    @Inject
    public HomePageFragmentPresenterlmpl(BaseFragment fragment) {
        super(fragment.getActivity());
        apiService = HttpUtils.getService(retrofit);
        // If the fragment does not implement HomePageFragmentContract.View, this cast throws
        // during construction.
        homePageFragment = (HomePageFragmentContract.View) fragment;

    }

    @Override
    public void getBannerData() {
        Map<String, Object> param = new HashMap<>();
        param.put("fetchProperties", "pkBanner,version,title,tabPage,url,detail");
        param.put("pageType", "HomePage");
        param.put("validatePrivilege", false);

        // Banners reach the fragment only on a successful status. An unsuccessful status and a
        // network failure are both dropped without telling the fragment.
        apiService.homeBanner(param).enqueue(new Callback<List<TabHomeBanner>>() {
            @Override
            public void onResponse(Call<List<TabHomeBanner>> call, Response<List<TabHomeBanner>> response) {
                if (response.isSuccessful()) {
                    homePageFragment.backBannerData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<TabHomeBanner>> call, Throwable t) {

            }
        });
    }

    @Override
    public void getHomeNewList() {
        // The query always asks for page 1 with 10 items, and no paging state is kept here.
        Map<String, Object> param = new HashMap<>();
        //查询已发布的公告
        param.put("releasedStatus", "Released");
        //是否置顶
        param.put("top", "FALSE");
        //保密公告
        param.put("seal", "FALSE");
        //页码
        param.put("page", 1);
        //每页显示条数
        param.put("Size", 10);

        apiService.appQueryAppNews(param).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                if (response.isSuccessful()) {
                    // On a bad status or a failure the fragment receives null, so backNewListData
                    // has to accept null as meaning no data.
                    homePageFragment.backNewListData(response.body());
                } else {
                    L.e(response.message());
                    homePageFragment.backNewListData(null);
                }

            }

            @Override
            public void onFailure(Call<List<NewInfoItem>> call, Throwable t) {
                L.e(t.getMessage());
                homePageFragment.backNewListData(null);
            }
        });
    }

    //封装token
    @Override
    public void loginForH5() {
        Map<String, Object> param = new HashMap<>();
        param.put("userCode", CelerySpUtils.getString("account"));
        // 86400000 ms is 24 hours, so the token is requested to expire one day after the current
        // time.
        param.put("expiredAt", System.currentTimeMillis() + 86400000);
        apiService.encodetoken(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.i("返回token");
                // The body is stored under SP_TOKEN only when the response status is successful. A
                // failed call leaves the previous value in place.
                if (response.isSuccessful()) {
                    CelerySpUtils.putString("SP_TOKEN", response.body());
                }
            }

            // A network failure is neither logged nor reported to the fragment.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
