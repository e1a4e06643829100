/*
 * Fetches a circle list page by page for MyCircleFragment and calls backRefreshData or
 * backLoadMoreData with the result. Refresh and load-more share one pageNum: refresh sets it to 1,
 * and load-more increments it. On failure, load-more steps it back only if no other request has
 * changed it since. Results are sorted into codes for the fragment, and the stored lyqToken is
 * sent with each request.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.fragment.MyCircleFragment;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.mvp.presenter.MyCircleFragmentPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：   我的帖子
 */

public class MyCircleFragmentPresenterCompl extends BasePresenterlmpl implements MyCircleFragmentPresenter {
    /**
     * Set only when the injected fragment is a MyCircleFragment. Every callback calls into it, so
     * that type is required.
     */
    private MyCircleFragment myCircleFragment;
    /**
     * Initialised after the superclass constructor, from the retrofit field this class inherits.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private int pageNum = 1;
    private int pageSize = 15;

    @Inject
    public MyCircleFragmentPresenterCompl(BaseFragment mybaseFragment) {
        super(mybaseFragment.getActivity());
        if (mybaseFragment instanceof MyCircleFragment) {
            this.myCircleFragment = (MyCircleFragment) mybaseFragment;
        }
    }

    @Override
    public void doGetRefreshData() {
        pageNum = 1;
        // The second argument is fixed at 1 for both refresh and load-more; only the page changes
        // between calls.
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 1, pageNum, pageSize).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if (response.isSuccessful()) {
                    CircleListBean mcircleListBean = response.body();
                    if (HttpUtils.checkCode(myCircleFragment.getActivity(), mcircleListBean.getCode(), mcircleListBean.getMessage())) {
                        // A non-empty list reports the server code from the body. An empty list
                        // reports 201 and still passes the body.
                        if (mcircleListBean.getData().size() > 0) {
                            myCircleFragment.backRefreshData(mcircleListBean, mcircleListBean.getCode());
                        } else {
                            myCircleFragment.backRefreshData(mcircleListBean, 201);
                        }
                    } else {
                        // A code rejected by checkCode is passed through with a null body.
                        myCircleFragment.backRefreshData(null, mcircleListBean.getCode());
                    }
                } else {
                    myCircleFragment.backRefreshData(null, 500);
                }

            }

            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                // Failures are split by message. An empty message gives 500. Messages starting
                // "Failed to connect to" or "Unable to resolve host" give 400. Anything else is
                // shown as a toast and reported as 200.
                if (TextUtils.isEmpty(t.getMessage())) {
                    myCircleFragment.backRefreshData(null, 500);
                } else {
                    if (t.getMessage().startsWith("Failed to connect to") || t.getMessage().startsWith("Unable to resolve host")) {
                        myCircleFragment.backRefreshData(null, 400);
                    } else {
                        showToast(t.getMessage());
                        myCircleFragment.backRefreshData(null, 200);
                    }
                }
            }
        });
    }

    @Override
    public void doGetLoadMoreData() {
        // pageNum is incremented before the request and is changed back if the request fails.
        pageNum = pageNum + 1;
        // Captures the page this call asked for, so the failure paths can tell whether pageNum has
        // moved on since.
        final int loadPage = pageNum;
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 1, pageNum, pageSize).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if (response.isSuccessful()) {    //isSuccessful()返回true是说明接口是通的，false则是请求不到想要的数据
                    CircleListBean mcircleListBean = response.body();
                    if (HttpUtils.checkCode(myCircleFragment.getActivity(), mcircleListBean.getCode(), mcircleListBean.getMessage())) {
                        // On success pageNum stays at the requested page, so the next load-more
                        // asks for the one after it.
                        myCircleFragment.backLoadMoreData(mcircleListBean);
                    } else {
                        // A code rejected by checkCode leaves pageNum at the requested page.
                        myCircleFragment.backLoadMoreData(null);
                    }
                } else {
                    // Example: pageNum 3 becomes 4, so loadPage is 4. If a refresh resets pageNum
                    // to 1 before this failure arrives, the check fails and pageNum stays 1 rather
                    // than being set to 3.
                    if (pageNum == loadPage) {
                        pageNum = loadPage - 1;
                    }
                    showToast(myCircleFragment.getString(R.string.EXCEPTER_SERVICE));
                    myCircleFragment.backLoadMoreData(null);
                }

            }

            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                {
                    if (pageNum == loadPage) {
                        pageNum = loadPage - 1;
                    }
                    showToast(myCircleFragment.getString(R.string.EXCEPTER_NETWORK_ERROR));
                    myCircleFragment.backLoadMoreData(null);
                }
            }
        });
    }


}
