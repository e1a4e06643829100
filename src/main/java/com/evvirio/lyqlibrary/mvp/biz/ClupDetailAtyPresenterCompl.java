/*
 * Loads a circle's posts page by page for the circle post list screen. A refresh resets the shared
 * page counter to 1 and hands the result to backRefreshData along with a status code. A load-more
 * advances the counter and hands the result to backLoadMoreData, passing null on any failure. Both
 * requests read the token from shared preferences under "lyqToken" on every call, and the
 * constructor keeps the activity only when it is a CircleDynamicListActivity.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.aty.CircleDynamicListActivity;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.presenter.ClupDetailAtyPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClupDetailAtyPresenterCompl extends BasePresenterlmpl implements ClupDetailAtyPresenter {
    /**
     * 1-based page counter shared by refresh and load-more; refresh sets it to 1 and load-more
     * moves it up or back.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 15;
    private CircleDynamicListActivity circleDynamicListActivity;
    /**
     * Field initializers run after super(activity) returns, so the inherited retrofit field must
     * already be set by the base constructor when this line runs.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    @Inject
    public ClupDetailAtyPresenterCompl(Activity activity) {
        super(activity);
        if (activity instanceof CircleDynamicListActivity)
            circleDynamicListActivity = (CircleDynamicListActivity) activity;

    }

    @Override
    public void doGetDataRefresh(String circleUuid) {
        // Resetting before the request makes a refresh always ask for page 1, even after several
        // load-mores have moved the counter to, say, 4.
        pageNum = 1;
        apiService.doGetCircleDetailList(circleUuid, CelerySpUtils.getString("lyqToken"),pageNum,pageSize).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                if (response.isSuccessful()){
                    //网络请求成功
                    SquareBean bean = response.body();
                    // On a false result the bean is still passed on with the server code, but with
                    // null data.
                    if (HttpUtils.checkCode(circleDynamicListActivity,bean.getCode(),bean.getMessage())){
                        //如果没有数据，返回前台数据为空
                        if (bean.getData().size() > 0){
                            // A non-empty page is reported with the server's own code.
                            circleDynamicListActivity.backRefreshData(bean,bean.getCode());
                        }else {
                            // An empty page is reported with 201 instead of the server code, so
                            // the screen can tell "no posts" apart from a normal result while
                            // still receiving the bean.
                            circleDynamicListActivity.backRefreshData(bean,201);
                        }
                    }else{
                        //网络请求失败
                        circleDynamicListActivity.backRefreshData(null,bean.getCode());
                    }
                }else {
                    //服务器异常
                    circleDynamicListActivity.backRefreshData(null,500);
                }
            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                // TextUtils.isEmpty also covers a null message, so a throwable without a message
                // maps to 500.
                if (TextUtils.isEmpty(t.getMessage())){
                    //网络请求失败
                    circleDynamicListActivity.backRefreshData(null,500);
                }else if (t.getMessage().startsWith("Failed to connect to")||t.getMessage().startsWith("Unable to resolve host")){
                    // Connection and DNS failures, recognised by their message prefix, map to 400.
                    circleDynamicListActivity.backRefreshData(null,400);
                }else {
                    // Any other failure shows its message and is reported with 200 and a null
                    // bean.
                    showToast(t.getMessage());
                    circleDynamicListActivity.backRefreshData(null,200);
                }
            }
        });
    }

    @Override
    public void doGetDataLoadMore( String circleUuid) {
        // The page advances before the request and is restored on failure. After a failed page
        // 2, the next load-more asks for page 2 again.
        pageNum++;
        // Same request as a refresh, but with the counter already advanced.
        apiService.doGetCircleDetailList(circleUuid, CelerySpUtils.getString("lyqToken"),pageNum,pageSize).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                if (response.isSuccessful()){
                    //网络请求成功
                    SquareBean bean = response.body();
                    if (HttpUtils.checkCode(circleDynamicListActivity,bean.getCode(),bean.getMessage())){
                        // On success the counter stays at the new page, so the next load-more asks
                        // for the page after it.
                        circleDynamicListActivity.backLoadMoreData(bean);
                    }else{
                        //网络请求失败
                        pageNum--;
                        // After a rejected code the counter is rolled back and the screen gets
                        // null; no toast is shown here.
                        circleDynamicListActivity.backLoadMoreData(null);
                    }
                }else {
                    //服务器异常
                    pageNum--;
                    // A non-2xx HTTP status rolls the page back and shows the service error
                    // string.
                    showToast(circleDynamicListActivity.getString(R.string.EXCEPTER_SERVICE));
                    circleDynamicListActivity.backLoadMoreData(null);
                }
            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                // Transport failures roll the page back in the same way as server errors.
                pageNum--;
                showToast(circleDynamicListActivity.getString(R.string.EXCEPTER_NETWORK_ERROR));
                circleDynamicListActivity.backLoadMoreData(null);
            }
        });
    }
}
