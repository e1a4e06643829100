/*
 * Feeds a news list fragment through NewListFragmentContract.View: pinned items for a banner, the
 * news type list, and paged news of one type. Each method enqueues an ApiService call and hands a
 * successful body to the view; non-2xx replies are dropped. Refresh and load-more share one
 * pageNum for every type id, so a refresh for an id should come before load-more for it. Only a
 * failed load-more reports back, with null, after lowering pageNum.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.NewListFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewListFragmentPresenter extends BasePresenterlmpl implements NewListFragmentContract.Presenter {
    /**
     * Initialized after super(...) returns, so it uses the retrofit value the base class holds by
     * then.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Set from the fragment itself, so every callback below reports to that fragment.
     */
    private NewListFragmentContract.View view;

    /**
     * Page counter sent as firstResult, with maxResults fixed at 15.
     */
    private int pageNum = 0;
    private int pageSize = 15;

    @Inject
    public NewListFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        // The cast is unchecked, so a fragment that does not implement the View interface throws
        // ClassCastException here.
        view = (NewListFragmentContract.View) fragment;
    }

    @Override
    public void getBannerData() {
        Map<String, Object> map = new HashMap<>();
        map.put("fetchProperties", "pkAppNews,coverPicUrl,createDate,releaseDate,likeNum,previewUrl,title,shareNum,top,newsType.*");
        map.put("releasedStatus", "Released");
        // Only pinned items, and with no paging keys or ordering.
        map.put("top", "TRUE");
        map.put("seal", "FALSE");
        apiService.appNews(map).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                if (response.isSuccessful()) {
                    view.backBannerData(response.body());
                }
            }

            // A failure is ignored: nothing is logged and no banner callback is made.
            @Override
            public void onFailure(Call<List<NewInfoItem>> call, Throwable t) {

            }
        });
    }

    @Override
    public void getNewType() {
        // Asks only for each type's key and name; failures are ignored.
        apiService.newstypeQuery("pkNewsType,name").enqueue(new Callback<List<NewsType>>() {
            @Override
            public void onResponse(Call<List<NewsType>> call, Response<List<NewsType>> response) {
                if (response.isSuccessful()) {
                    view.backNewsType(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NewsType>> call, Throwable t) {
            }
        });
    }

    @Override
    public void getRefrshNewList(int id) {
        pageNum = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("fetchProperties", "pkAppNews,coverPicUrl,createDate,releaseDate,likeNum,previewUrl,title,shareNum,top,newsType.*,");
        map.put("releasedStatus", "Released");
        map.put("seal", "FALSE");
        // There is no top filter, unlike the banner query, so pinned items of this type appear in
        // the list too.
        map.put("orderString", "top:desc,releaseDate:desc");
        // Restricts results to the news type with this id.
        map.put("newsType", id);
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        apiService.appNews(map).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                if (response.isSuccessful())
                    view.backRefrshNewList(response.body());
            }

            @Override
            public void onFailure(Call<List<NewInfoItem>> call, Throwable t) {
                // Only logs; the view is not told the refresh failed.
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreNewList(int id) {
        // Raised before the request and lowered again on failure. After one refresh and three
        // load-mores, firstResult is 3.
        pageNum++;
        Map<String, Object> map = new HashMap<>();
        // Unlike refresh, this also fetches content.
        map.put("fetchProperties", "pkAppNews,coverPicUrl,createDate,releaseDate,likeNum,previewUrl,title,shareNum,top,newsType.*,content");
        map.put("releasedStatus", "Released");
        map.put("seal", "FALSE");
        map.put("orderString", "top:desc,releaseDate:desc");
        map.put("newsType", id);
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        apiService.appNews(map).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                // A non-2xx reply neither calls the view nor lowers pageNum.
                if (response.isSuccessful())
                    view.backLoadMoreNewList(response.body());
            }

            @Override
            public void onFailure(Call<List<NewInfoItem>> call, Throwable t) {
                L.e(t.getMessage());
                // Lowers pageNum whatever it holds now. Normally the next load-more then retries
                // the same page, but if a refresh reset it to 0 before this failure, it becomes
                // -1.
                pageNum--;
                // Null tells the view this load-more failed.
                view.backLoadMoreNewList(null);
            }
        });
    }
}
