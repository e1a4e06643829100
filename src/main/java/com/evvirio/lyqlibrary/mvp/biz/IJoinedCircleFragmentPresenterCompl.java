/*
 * Runs the "joined circles" list screen and its leave-circle action by sending Retrofit requests
 * and reporting each result back to the JoinedCircleFragment. Refresh and load-more share one page
 * counter: refresh sets it to 1 and load-more moves it forward, so load-more pages only line up
 * after a refresh. Every request reads the token from CelerySpUtils under "lyqToken" when it is
 * sent. Replies arrive later through enqueue callbacks, and every path in the two list methods
 * ends in one backRefreshData or backLoadMoreData call on the fragment.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.fragment.JoinedCircleFragment;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.model.SuccessBean;
import com.evvirio.lyqlibrary.mvp.presenter.IJoinedCircleFragmentPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IJoinedCircleFragmentPresenterCompl extends BasePresenterlmpl implements IJoinedCircleFragmentPresenter {

    /**
     * Built from the base presenter's retrofit instance in the constructor and used by all three
     * requests.
     */
    private ApiService apiService;
    /**
     * Set only when the injected fragment is a JoinedCircleFragment, and every callback below
     * calls methods on it.
     */
    private JoinedCircleFragment joinedCircleFragment;
    /**
     * Page most recently requested. Refresh resets it to 1, load-more adds one before sending, and
     * a failed load-more subtracts that one again.
     */
    private int pageNum = 1;
    /**
     * Fixed at 15 items per request for both refresh and load-more.
     */
    private int pageSize = 15;

    /**
     * The fragment's activity goes to the base presenter, so the fragment must already be attached
     * when Dagger builds this object.
     */
    @Inject
    public IJoinedCircleFragmentPresenterCompl(BaseFragment fragment) {
        super(fragment.getActivity());
        apiService = HttpUtils.getService(retrofit);
        if(fragment instanceof JoinedCircleFragment){
            joinedCircleFragment = (JoinedCircleFragment) fragment;
        }
    }

    /**
     * Reloads from page 1 and always answers with backRefreshData(body-or-null, code). The chosen
     * code says which case happened.
     */
    @Override
    public void doGetListRefresh() {
        pageNum = 1;
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 2, pageNum, pageSize).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if(response.isSuccessful()){
                    CircleListBean body = response.body();
                    if(HttpUtils.checkCode(joinedCircleFragment.getActivity(), body.getCode(), body.getMessage())){
                        // A rejected code never reaches this point. For an accepted reply, a
                        // non-empty list passes the server's code, while an empty one passes 201
                        // with the body. For example, data of size 0 gives backRefreshData(body,
                        // 201).
                        if(body.getData().size()>0){
                            //加载完成，且还有数据
                            joinedCircleFragment.backRefreshData(body,body.getCode());
                        }else {
                            joinedCircleFragment.backRefreshData(body,201);
                        }
                    }else {
                        //返回码校验不通过
                        joinedCircleFragment.backRefreshData(null,body.getCode());
                    }
                }else {
                    //服务器异常
                    joinedCircleFragment.backRefreshData(null,500);
                }
            }

            // Failures become codes from the exception message: 500 when it is empty, 400 for a
            // connect or host-lookup failure, and 200 plus a toast of the raw message for anything
            // else.
            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                //网络连接失败或其他
                if (TextUtils.isEmpty(t.getMessage())){
                    // Returns early so the startsWith checks below never run on a null message.
                    joinedCircleFragment.backRefreshData(null,500);
                    return;
                }

                // Matched by prefix only. "Unable to resolve host x" gives 400, while a message
                // such as "timeout" takes the else branch.
                if (t.getMessage().startsWith("Failed to connect to")||t.getMessage().startsWith("Unable to resolve host")) {
                    joinedCircleFragment.backRefreshData(null,400);
                }else {
                    showToast(t.getMessage());
                    joinedCircleFragment.backRefreshData(null,200);
                }
            }
        });
    }

    /**
     * Increments pageNum before sending, so the request asks for the next page. For example, after
     * a refresh pageNum is 1, so this requests page 2. If that fails, pageNum falls back to 1 and
     * the next load-more asks for page 2 again. An accepted reply is passed on as it is, even if
     * its list is empty.
     */
    @Override
    public void doGetListLoadMore() {
        pageNum++;
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 2, pageNum, pageSize).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if(response.isSuccessful()){
                    CircleListBean body = response.body();
                    if(HttpUtils.checkCode(joinedCircleFragment.getActivity(), body.getCode(), body.getMessage())){
                        joinedCircleFragment.backLoadMoreData(body);
                    }else {
                        //返回码校验不通过
                        pageNum--;
                        joinedCircleFragment.backLoadMoreData(null);
                    }
                }else {
                    //服务器异常
                    showToast(joinedCircleFragment.getString(R.string.EXCEPTER_SERVICE));
                    pageNum--;
                    joinedCircleFragment.backLoadMoreData(null);
                }
            }

            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                //网络连接失败或其他
                showToast(joinedCircleFragment.getString(R.string.EXCEPTER_NETWORK_ERROR));
                pageNum--;
                joinedCircleFragment.backLoadMoreData(null);
            }
        });
    }

    /**
     * Sends the token and circleId as a form map. backExitCircle runs only when the HTTP call
     * succeeds and checkCode accepts the code. Any other outcome leaves the fragment uncalled.
     */
    @Override
    public void doExitCircle(String circleId) {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("token", CelerySpUtils.getString("lyqToken"));
        // String concatenation turns a null id into the text "null" rather than a null value.
        paramsMap.put("circleId",""+circleId);
        apiService.doExitCircle(paramsMap).enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                if(response.isSuccessful()){
                    SuccessBean body = response.body();
                    if(HttpUtils.checkCode(joinedCircleFragment.getActivity(), body.getCode(), body.getMessage())){
                        joinedCircleFragment.backExitCircle();
                    }
                }else {
                    //服务器异常
                    showToast(joinedCircleFragment.getString(R.string.EXCEPTER_SERVICE));
                }
            }

            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                //网络连接失败或其他
                showToast(joinedCircleFragment.getString(R.string.EXCEPTER_NETWORK_ERROR));
            }
        });
    }
}
