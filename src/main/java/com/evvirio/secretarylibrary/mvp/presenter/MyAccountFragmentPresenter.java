/*
 * Loads pages of account detail records for a fragment, with a refresh path and a load-more path
 * that share one pageNum. The constructor takes its Activity from the fragment and casts the given
 * BaseIView to the fragment's contract view. getRefreshData resets to page 1 and shows a loading
 * dialog while the request runs. getMoreData steps to the next page without a dialog and reports
 * through backMoreData.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyAccountFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountFragmentPresenter extends BasePresenterlmpl implements MyAccountFragmentContract.Presenter {
    private ApiService apiService;
    private MyAccountFragmentContract.View view;
    /**
     * Paging is one-based here: refresh sends page 1, so the first load-more after it sends page
     * 2.
     */
    private int pageNum = 1;
    private int pageSzie = 10;


    @Inject
    public MyAccountFragmentPresenter(BaseFragment fragment,BaseIView baseIView) {
        super(fragment.getActivity());
        apiService = HttpUtils.getService(retrofit);
        // The cast throws ClassCastException when the presenter is built with a BaseIView that
        // does not implement MyAccountFragmentContract.View.
        view = (MyAccountFragmentContract.View) baseIView;
    }

    @Override
    public void getRefreshData(String pkMemberPool, String accountType) {
        pageNum = 1;
        Map map = new HashMap<>();
        map.put("pkMemberPool", pkMemberPool);
        map.put("accountType", accountType);
        map.put("page",pageNum+"");
        map.put("size",pageSzie+"");
        showLoadingDialog();
        apiService.queryAccoutTypeDetail(map).enqueue(new Callback<MyAccountDetail>() {
            @Override
            public void onResponse(Call<MyAccountDetail> call, Response<MyAccountDetail> response) {
                if (response.isSuccessful()) {
                    view.backRefreshData(response.body());
                }
                // The dialog is dismissed on every outcome; a non-2xx reply dismisses it without
                // calling backRefreshData.
                dismissLoadingDialog();
            }
            @Override
            public void onFailure(Call<MyAccountDetail> call, Throwable e) {
                L.e(e.getMessage());
                view.backRefreshData(null);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getMoreData(String pkMemberPool, String accountType) {
        pageNum++;
        // requestedPage records the page this call asked for. On failure, pageNum is rolled back
        // only if nothing has changed it since: if load-more set 3 and a refresh then reset it to
        // 1, the failure sees 1 and leaves it.
        final int requestedPage = pageNum;
        Map map = new HashMap<>();
        map.put("pkMemberPool", pkMemberPool);
        map.put("accountType", accountType);
        map.put("page", pageNum + "");
        map.put("size", pageSzie + "");
        apiService.queryAccoutTypeDetail(map).enqueue(new Callback<MyAccountDetail>() {
            @Override
            public void onResponse(Call<MyAccountDetail> call, Response<MyAccountDetail> response) {
                if (response.isSuccessful()) {
                    view.backMoreData(response.body());
                }
            }

            @Override
            public void onFailure(Call<MyAccountDetail> call, Throwable e) {
                L.e(e.getMessage());
                if (pageNum == requestedPage) {
                    pageNum--;
                }
                view.backMoreData(null);
            }
        });
    }
}
