/*
 * Loads a member's health report list page by page for RiZhaoHealthActivity. Both methods share a
 * page counter that tracks the last page loaded. Refresh resets it to the first page; load-more
 * asks for the following page and moves the counter forward only on success. Results go to the
 * activity's refresh or load-more callback, with null standing for any failed request.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthActivity;
import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.HealthMain;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.RiZhaoHealthActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiZhaoHealthActivityPresenter extends BasePresenterlmpl implements RiZhaoHealthActivityContract.Presenter {
    private RiZhaoHealthActivity view;
    private ApiService apiService= HttpUtils.getService(retrofit);
    /**
     * Sent as firstResult; it starts at 1, and every refresh resets it there.
     */
    private int pageNum=1;//页码
    /**
     * Sent as maxResults on every request and never changed.
     */
    private int pageSize=10;//每页大小
    @Inject
    public RiZhaoHealthActivityPresenter(Activity activity, BaseIView view) {
        super(activity);
        // The cast throws ClassCastException unless the supplied view is a RiZhaoHealthActivity.
        this.view = (RiZhaoHealthActivity) view;
    }

    @Override
    public void getRefreshData(String pkMember) {
        // The counter is reset before the request is sent, so it returns to 1 even if the refresh
        // fails.
        pageNum=1;
        Map map=new HashMap();
        map.put("pkMember",pkMember);
        map.put("firstResult",pageNum);
        map.put("maxResults",pageSize);
        Call<List<HealthMain>> call=apiService.getHealthReport(map);
        call.enqueue(new Callback<List<HealthMain>>() {
            @Override
            public void onResponse(Call<List<HealthMain>> call, Response<List<HealthMain>> response) {
                if(response.isSuccessful()){
                    List<HealthMain> list=response.body();
                    view.backRefreshData(list);
                }else {
                    view.backRefreshData(null);
                }
            }

            @Override
            public void onFailure(Call<List<HealthMain>> call, Throwable t) {
                L.e(t.getMessage());
                view.backRefreshData(null);
            }
        });

    }

    @Override
    public void getLoadMoreData(String pkMember) {
        // The counter is raised only once the next page has been returned successfully.
        final int nextPage=pageNum+1;
        Map map=new HashMap();
        map.put("pkMember",pkMember);
        map.put("firstResult",nextPage);
        map.put("maxResults",pageSize);
        Call<List<HealthMain>> call=apiService.getHealthReport(map);
        call.enqueue(new Callback<List<HealthMain>>() {
            @Override
            public void onResponse(Call<List<HealthMain>> call, Response<List<HealthMain>> response) {
                if(response.isSuccessful()){
                    // Example: after a refresh pageNum is 1, so load-more requests page 2 and sets
                    // pageNum to 2 only here. A failed attempt leaves it at 1, so the next
                    // load-more asks for page 2 again.
                    pageNum=nextPage;
                    List<HealthMain> list=response.body();
                    view.backLoadMoreData(list);
                }else {
                    view.backLoadMoreData(null);
                }
            }

            @Override
            public void onFailure(Call<List<HealthMain>> call, Throwable t) {
                L.e(t.getMessage());
                view.backLoadMoreData(null);
            }
        });
    }
}
