/*
 * Feeds NewListActivity with news data: pinned items for a banner, the news type list, and a paged
 * list of unpinned released items. Each public method builds a query map, enqueues it on
 * ApiService and passes a successful body to the matching back method of the activity. Refresh
 * sets the shared pageNum to 0 and each load-more raises it by one, so a refresh should come first
 * for load-more to start at page 1. Non-2xx replies are dropped. Of the failures, only a failed
 * load-more reports back: it sends null after undoing its page step.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.NewListActivity;
import com.evvirio.secretarylibrary.bean.NewInfoItem;
import com.evvirio.secretarylibrary.bean.NewsType;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.NewListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewListActivityPresenterlmpl extends BasePresenterlmpl implements NewListActivityContract.Presenter {
    /**
     * Field initializers run after super(activity) returns, so this sees the retrofit value the
     * base class holds by then.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Stays null unless the injected activity is a NewListActivity; every success callback below
     * reports to it.
     */
    private NewListActivity newListActivity;

    /**
     * Page counter shared by refresh and load-more and sent as firstResult, while maxResults stays
     * 15 for every page.
     */
    private int pageNum = 0;
    private int pageSize = 15;

    @Inject
    public NewListActivityPresenterlmpl(Activity activity) {
        super(activity);
        if (activity instanceof NewListActivity)
            newListActivity = (NewListActivity) activity;
    }

    @Override
    public void getBannerData() {
        Map<String, Object> map = new HashMap<>();
        map.put("fetchProperties", "pkAppNews,coverPicUrl,createDate,releaseDate,likeNum,previewUrl,title,shareNum,top,newsType.*");
        map.put("releasedStatus", "Released");
        // Only pinned items, and with no firstResult, maxResults or orderString, unlike the two
        // list queries below.
        map.put("top", "TRUE");
        map.put("seal", "FALSE");
        apiService.appNews(map).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                if (response.isSuccessful()) {
                    newListActivity.backBannerData(response.body());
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
                    newListActivity.backNewsType(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<NewsType>> call, Throwable t) {
            }
        });
    }

    @Override
    public void getRefrshNewList() {
        // Resetting first means the next load-more asks for page 1.
        pageNum = 0;
        Map<String, Object> map = new HashMap<>();
        map.put("fetchProperties", "pkAppNews,coverPicUrl,createDate,releaseDate,likeNum,previewUrl,title,shareNum,top,newsType.*,");
        map.put("releasedStatus", "Released");
        // top FALSE keeps the pinned banner items out of this list.
        map.put("top", "FALSE");
        map.put("seal", "FALSE");
        map.put("orderString", "releaseDate:desc");
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        apiService.appNews(map).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                if (response.isSuccessful())
                    newListActivity.backRefrshNewList(response.body());
            }

            // Only logs; the activity is not told the refresh failed.
            @Override
            public void onFailure(Call<List<NewInfoItem>> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void getLoadMoreNewList() {
        // Raised before the request and lowered again if the request fails. After one refresh and
        // two load-mores, firstResult is 2.
        pageNum++;
        final int firstResult = pageNum;
        Map<String, Object> map = new HashMap<>();
        // Unlike refresh, this also fetches content.
        map.put("fetchProperties", "pkAppNews,coverPicUrl,createDate,releaseDate,likeNum,previewUrl,title,shareNum,top,newsType.*,content");
        map.put("releasedStatus", "Released");
        map.put("top", "FALSE");
        map.put("seal", "FALSE");
        map.put("orderString", "releaseDate:desc");
        map.put("firstResult", pageNum);
        map.put("maxResults", pageSize);
        apiService.appNews(map).enqueue(new Callback<List<NewInfoItem>>() {
            @Override
            public void onResponse(Call<List<NewInfoItem>> call, Response<List<NewInfoItem>> response) {
                // A non-2xx reply neither calls the activity nor lowers pageNum.
                if (response.isSuccessful())
                    newListActivity.backLoadMoreNewList(response.body());
            }

            @Override
            public void onFailure(Call<List<NewInfoItem>> call, Throwable t) {
                // Example: a load-more takes pageNum from 1 to 2 and fails, so it drops back to 1.
                // If a refresh reset it to 0 in the meantime it stays 0, and if a later load-more
                // raised it to 3 it stays 3.
                if (pageNum == firstResult)
                    pageNum--;
                L.e(t.getMessage());
                // Null tells the activity this load-more failed.
                newListActivity.backLoadMoreNewList(null);
            }
        });
    }
}
