/*
 * Loads a paged list through doGetMyCircleList for MyPostDynamicActivity and reports results
 * through backRefreshData and backLoadMoreData. A refresh resets the shared pageNum to 1. A
 * load-more advances it first and subtracts one again whenever the request does not give the
 * activity a body. This way the counter stays on the last page actually delivered. Each request
 * carries the stored lyqToken.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.aty.MyPostDynamicActivity;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.presenter.MyPostDynamicAtyViewPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：   我的动态
 */
public class MyPostDynamicAtyViewPresenterCompl extends BasePresenterlmpl implements MyPostDynamicAtyViewPresenter {
    /**
     * Set only for a MyPostDynamicActivity. The callbacks and checkCode both use it, so the
     * injected activity must be of that type.
     */
    private MyPostDynamicActivity myPostDynamicActivity;
    /**
     * Initialised after the superclass constructor, from the inherited retrofit field.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private int pageNum = 1;
    private int pageSize = 15;

    @Inject
    public MyPostDynamicAtyViewPresenterCompl(Activity activity) {
        super(activity);
        if (activity instanceof MyPostDynamicActivity) {
            this.myPostDynamicActivity = (MyPostDynamicActivity) activity;
        }
    }

    @Override
    public void doGetRefreshData() {
        pageNum = 1;
        apiService.doGetMyCircleList(CelerySpUtils.getString("lyqToken"), pageNum, pageSize).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                if (response.isSuccessful()) {
                    SquareBean body = response.body();
                    // The activity itself is the context passed to checkCode here.
                    if (HttpUtils.checkCode(myPostDynamicActivity, body.getCode(), body.getMessage())) {
                        if (body.getData().size() > 0) {
                            // Non-empty data reports the body's server code. An empty list reports
                            // 201 and still passes the body.
                            myPostDynamicActivity.backRefreshData(body, body.getCode());
                        } else {
                            myPostDynamicActivity.backRefreshData(body, 201);
                        }
                    } else {
                        // A code that checkCode rejects is forwarded with no body.
                        myPostDynamicActivity.backRefreshData(null, body.getCode());
                    }
                } else {
                    myPostDynamicActivity.backRefreshData(null, 500);
                }

            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                // An empty message gives 500. Connection or host-resolution failures give 400. Any
                // other message is shown as a toast and reported as 200.
                if (TextUtils.isEmpty(t.getMessage())) {
                    myPostDynamicActivity.backRefreshData(null, 500);
                } else {
                    if (t.getMessage().startsWith("Failed to connect to") || t.getMessage().startsWith("Unable to resolve host")) {
                        myPostDynamicActivity.backRefreshData(null, 400);
                    } else {
                        showToast(t.getMessage());
                        myPostDynamicActivity.backRefreshData(null, 200);
                    }
                }
            }
        });
    }

    @Override
    public void doGetLoadMoreData() {
        // The page counter moves forward before the request and steps back if the request fails.
        pageNum = pageNum + 1;
        // Example: after a refresh pageNum is 1, so this asks for page 2. If that fails, pageNum
        // returns to 1 and the next load-more asks for page 2 again.
        apiService.doGetMyCircleList(CelerySpUtils.getString("lyqToken"), pageNum, pageSize).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                if (response.isSuccessful()) {    //isSuccessful()返回true是说明接口是通的，false则是请求不到想要的数据
                    SquareBean body = response.body();
                    if (HttpUtils.checkCode(myPostDynamicActivity, body.getCode(), body.getMessage())) {// 成功code
                        myPostDynamicActivity.backLoadMoreData(body);
                    } else {
                        // A rejected server code also steps the page back, so the same page is
                        // requested next time.
                        pageNum = pageNum - 1;
                        myPostDynamicActivity.backLoadMoreData(null);
                    }
                } else {
                    pageNum = pageNum - 1;
                    showToast(myPostDynamicActivity.getString(R.string.EXCEPTER_SERVICE));
                    myPostDynamicActivity.backLoadMoreData(null);
                }

            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                {
                    pageNum = pageNum - 1;
                    showToast(myPostDynamicActivity.getString(R.string.EXCEPTER_NETWORK_ERROR));
                    myPostDynamicActivity.backLoadMoreData(null);
                }
            }
        });
    }
}
