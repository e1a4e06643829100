/*
 * Pages through the push messages of one type for MsgTypeListActivity. Refresh and load-more share
 * pageNum and pageSize and send type, page and size to the same queryAppPushGird endpoint. Refresh
 * resets to page 1 and delivers through backRefreshData. Load-more advances the page and delivers
 * through backLoadMoreData.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MsgTypeListActivity;
import com.evvirio.secretarylibrary.bean.MsgTypeList;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MsgTypeListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgTypeListActivityPresenter extends BasePresenterlmpl implements MsgTypeListActivityContract.Presenter {


    private MsgTypeListActivity msgTypeListActivity;
    @Inject
    public MsgTypeListActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof MsgTypeListActivity){
            msgTypeListActivity= (MsgTypeListActivity) activity;
        }
    }

    @Override
    public void getRefreshData(String type) {
          // Resetting first means the next load-more asks for page 2, however far the list had
          // been paged. A failed refresh is only logged and leaves pageNum at 1.
          pageNum=1;
        Map<String,Object> map=new HashMap<>();
        map.put("type",type);
        map.put("page",pageNum);
        map.put("size",pageSize);
        apiService.queryAppPushGird(map).enqueue(new Callback<List<MsgTypeList>>() {
            @Override
            public void onResponse(Call<List<MsgTypeList>> call, Response<List<MsgTypeList>> response) {
                if (response.isSuccessful()){
                    // A successful status hands the body over even when it is null or empty.
                    msgTypeListActivity.backRefreshData(response.body());
                }


            }

            @Override
            public void onFailure(Call<List<MsgTypeList>> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreData(String type) {
           // Advances before the request is sent. A failed request steps the counter back so the
           // next load-more asks for the same page again.
           pageNum++;
        Map<String,Object> map=new HashMap<>();
        map.put("type",type);
        map.put("page",pageNum);
        map.put("size",pageSize);
        apiService.queryAppPushGird(map).enqueue(new Callback<List<MsgTypeList>>() {
            @Override
            public void onResponse(Call<List<MsgTypeList>> call, Response<List<MsgTypeList>> response) {
                if (response.isSuccessful()){
                    msgTypeListActivity.backLoadMoreData(response.body());
                } else {
                    // Example: on page 3, load-more sends page 4; an error status here or a
                    // transport failure below puts pageNum back to 3.
                    pageNum--;
                }
            }

            @Override
            public void onFailure(Call<List<MsgTypeList>> call, Throwable t) {
                pageNum--;
                L.e(t.getMessage());
            }
        });
    }


    /**
     * Starts at 1, so a load-more before any refresh asks for page 2.
     */
    private int pageNum=1;//从1开始
    private int pageSize=15;
    private ApiService apiService= HttpUtils.getService(retrofit);
}
