/*
 * Runs the "circles not joined" list screen and its join-circle action, reporting results back to
 * the NotJoinCircleFragment. The refresh and load-more flow matches the joined-circle presenter,
 * but the list request passes 3 as its second argument instead of 2. Both list methods share one
 * page counter, which refresh sets to 1 and load-more moves forward, and every path in them ends
 * in one back call on the fragment. A successful join also shows a fixed confirmation toast before
 * notifying the fragment.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.fragment.NotJoinCircleFragment;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.model.SuccessBean;
import com.evvirio.lyqlibrary.mvp.presenter.INotJoinCircleFragmentPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class INotJoinCircleFragmentPresenterCompl extends BasePresenterlmpl implements INotJoinCircleFragmentPresenter {

    /**
     * Created from the base presenter's retrofit instance and shared by all three requests.
     */
    private ApiService apiService;
    /**
     * Assigned only when the injected fragment is a NotJoinCircleFragment, and every callback
     * dereferences it.
     */
    private NotJoinCircleFragment notJoinCircleFragment;
    /**
     * Page most recently requested. It is 1 after a refresh, goes up before each load-more and
     * comes back down when that load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 15;

    /**
     * Passes the fragment's activity to the base class, so the fragment must already be attached
     * when this is built.
     */
    @Inject
    public INotJoinCircleFragmentPresenterCompl(BaseFragment fragment) {
        super(fragment.getActivity());
        apiService = HttpUtils.getService(retrofit);
        if(fragment instanceof NotJoinCircleFragment){
            notJoinCircleFragment = (NotJoinCircleFragment) fragment;
        }
    }

    /**
     * Always answers with backRefreshData. The server's code comes with a non-empty list, 201 with
     * an empty one, the server code with null when checkCode rejects it, and 500 for a non-2xx
     * HTTP reply.
     */
    @Override
    public void doGetListRefresh() {
        pageNum = 1;
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 3, pageNum, pageSize).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if(response.isSuccessful()){
                    CircleListBean body = response.body();
                    if(HttpUtils.checkCode(notJoinCircleFragment.getActivity(), body.getCode(), body.getMessage())){
                        if(body.getData().size()>0){
                            //加载完成，且还有数据
                            notJoinCircleFragment.backRefreshData(body,body.getCode());
                        }else {
                            // An empty but accepted page is still delivered as a body, but with
                            // 201 in place of the server's code.
                            notJoinCircleFragment.backRefreshData(body,201);
                        }
                    }else {
                        //返回码校验不通过
                        notJoinCircleFragment.backRefreshData(null,body.getCode());
                    }
                }else {
                    //服务器异常
                    notJoinCircleFragment.backRefreshData(null,500);
                }
            }

            // Sorts failures by message: empty gives 500, a connection or host-resolution prefix
            // gives 400, and any other message is toasted and gives 200.
            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                //网络连接失败或其他
                if (TextUtils.isEmpty(t.getMessage())){
                    notJoinCircleFragment.backRefreshData(null,500);
                    // The early return keeps a null message away from the startsWith calls.
                    return;
                }

                if (t.getMessage().startsWith("Failed to connect to")||t.getMessage().startsWith("Unable to resolve host")) {
                    notJoinCircleFragment.backRefreshData(null,400);
                }else {
                    showToast(t.getMessage());
                    notJoinCircleFragment.backRefreshData(null,200);
                }
            }
        });
    }

    /**
     * Sends pageNum + 1. For example, when pageNum is 3 this asks for page 4, and if the request
     * fails pageNum returns to 3 so a retry asks for page 4 again.
     */
    @Override
    public void doGetListLoadMore() {
        pageNum++;
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 3, pageNum, pageSize).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if(response.isSuccessful()){
                    CircleListBean body = response.body();
                    if(HttpUtils.checkCode(notJoinCircleFragment.getActivity(), body.getCode(), body.getMessage())){
                        notJoinCircleFragment.backLoadMoreData(body);
                    }else {
                        //返回码校验不通过
                        pageNum--;
                        notJoinCircleFragment.backLoadMoreData(null);
                    }
                }else {
                    //服务器异常
                    showToast(notJoinCircleFragment.getString(R.string.EXCEPTER_SERVICE));
                    pageNum--;
                    notJoinCircleFragment.backLoadMoreData(null);
                }
            }

            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                //网络连接失败或其他
                showToast(notJoinCircleFragment.getString(R.string.EXCEPTER_NETWORK_ERROR));
                pageNum--;
                notJoinCircleFragment.backLoadMoreData(null);
            }
        });
    }

    /**
     * Sends the token and circleId as a map. The success toast and backJoinCircle both need a 2xx
     * reply and a code that checkCode accepts.
     */
    @Override
    public void doJoinCircle(String circleId) {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("token", CelerySpUtils.getString("lyqToken"));
        paramsMap.put("circleId",""+circleId);
        apiService.doJoinCircle(paramsMap).enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                if(response.isSuccessful()){
                    SuccessBean body = response.body();
                    if(HttpUtils.checkCode(notJoinCircleFragment.getActivity(), body.getCode(), body.getMessage())){
                        // Uses the base presenter's mContext rather than the fragment for the
                        // toast.
                        CeleryToast.showShort(mContext,"加入圈子成功");
                        notJoinCircleFragment.backJoinCircle();
                    }
                }else {
                    //服务器异常
                    showToast(notJoinCircleFragment.getString(R.string.EXCEPTER_SERVICE));
                }
            }

            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                //网络连接失败或其他
                showToast(notJoinCircleFragment.getString(R.string.EXCEPTER_NETWORK_ERROR));
            }
        });
    }
}
