/*
 * Loads a paged invitation list for the square fragment and reports each outcome to it through
 * backGetListBackRefresh or backGetListBackLoadMore. A refresh resets the shared page counter to
 * 1. A load-more advances the counter and moves it back on some failures, so both requests read
 * and write the same pageNum. Requests run asynchronously through Retrofit's enqueue, with the
 * stored lyqToken as the first argument. The scroll methods only forward to the fragment.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.fragment.SquareFragment;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.SquareBean;
import com.evvirio.lyqlibrary.mvp.presenter.ISquareFragmentPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：    首页发现展现
 */
public class ISquareFragmentPresenterCompl extends BasePresenterlmpl implements ISquareFragmentPresenter {
    /**
     * Field initialisers run after the superclass constructor returns, so this uses the retrofit
     * instance that constructor leaves in the inherited field.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private Activity activity;
    private SquareFragment squareFragment;
    /**
     * Next page to request. It starts at 1 and is shared by refresh and load-more, so whichever
     * request ran last decides the page that follows.
     */
    private int pageNum = 1;
    private int pageSize = 15;

    @Inject
    public ISquareFragmentPresenterCompl(BaseFragment fragment) {
        super(fragment.getActivity());
        this.activity = fragment.getActivity();
        if (fragment instanceof SquareFragment) {
            this.squareFragment = (SquareFragment) fragment;
        }
    }

    @Override
    public void doGetListRefresh() {
        pageNum = 1;
        // Each refresh asks for page 1 with 15 items per page.
        apiService.doGetInvitationList(CelerySpUtils.getString("lyqToken"), pageNum, pageSize).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                L.e("接收到数据" + response.isSuccessful());
                if (response.isSuccessful()) {    //isSuccessful()返回true是说明接口是通的，false则是请求不到想要的数据
                    SquareBean body = response.body();
                    // checkCode is given the server's own code and message, which are separate
                    // from the HTTP status checked above.
                    if (HttpUtils.checkCode(squareFragment.getActivity(), body.getCode(), body.getMessage())) {
                        if (body.getData().size() > 0) {
                            // Here the HTTP status from response.code() is passed, not the server
                            // code. An empty data list instead reports 201 and still keeps the
                            // body.
                            squareFragment.backGetListBackRefresh(body, response.code());
                        } else {
                            squareFragment.backGetListBackRefresh(body, 201);
                        }
                    } else {
                        // A server code rejected by checkCode is handed on unchanged, with no
                        // body.
                        squareFragment.backGetListBackRefresh(null, body.getCode());
                    }
                } else {
                    squareFragment.backGetListBackRefresh(null, 500);
                }

            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                // Failures are sorted by message. An empty message gives 500. A connect or DNS
                // failure such as "Unable to resolve host ..." gives 400. Any other message is
                // shown as a toast and reported as 200.
                if (TextUtils.isEmpty(t.getMessage())) {
                    squareFragment.backGetListBackRefresh(null, 500);
                } else {
                    if (t.getMessage().startsWith("Failed to connect to") || t.getMessage().startsWith("Unable to resolve host")) {
                        squareFragment.backGetListBackRefresh(null, 400);
                    } else {
                        showToast(t.getMessage());
                        squareFragment.backGetListBackRefresh(null, 200);
                    }
                }
            }
        });
    }

    @Override
    public void doGetListLoadMore() {
        // The page is advanced before the call and stepped back if the request fails.
        pageNum = pageNum + 1;
        // With pageNum at 1 after a refresh, the first load-more asks for page 2.
        apiService.doGetInvitationList(CelerySpUtils.getString("lyqToken"), pageNum, pageSize).enqueue(new Callback<SquareBean>() {
            @Override
            public void onResponse(Call<SquareBean> call, Response<SquareBean> response) {
                if (response.isSuccessful()) {    //isSuccessful()返回true是说明接口是通的，false则是请求不到想要的数据
                    SquareBean body = response.body();
                    if (HttpUtils.checkCode(squareFragment.getActivity(), body.getCode(), body.getMessage())) {// 成功code
                        // Load-more results carry no code, so the fragment sees only the body or
                        // null.
                        squareFragment.backGetListBackLoadMore(body);
                    } else {
                        squareFragment.backGetListBackLoadMore(null);
                    }
                } else {
                    pageNum = pageNum - 1;
                    showToast(squareFragment.getString(R.string.EXCEPTER_SERVICE));
                    squareFragment.backGetListBackLoadMore(null);
                }

            }

            @Override
            public void onFailure(Call<SquareBean> call, Throwable t) {
                {
                    pageNum = pageNum - 1;
                    showToast(squareFragment.getString(R.string.EXCEPTER_NETWORK_ERROR));
                    squareFragment.backGetListBackLoadMore(null);
                }
            }
        });
    }

    @Override
    public void sendDynamic(Map<String, String> map) {

    }

    @Override
    public void upSrcoll() {
        squareFragment.backUpSrcoll();
    }

    @Override
    public void downSrcoll() {
        squareFragment.backDownSrcoll();
    }
}
