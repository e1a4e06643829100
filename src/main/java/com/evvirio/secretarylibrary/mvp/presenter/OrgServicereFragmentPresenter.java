/*
 * Presenter behind a fragment that lists organisation service offerings. It fetches service
 * classes for a filter and pages through service relations, handing each result back to the
 * fragment through its contract view. Every request is built as a query map, run on the io
 * scheduler, delivered on the Android main thread and passed through the view's bindLifecycle
 * transformer. Paging rests on the pageNo counter shared by the two list methods: getRefreshData
 * resets it to zero and getLoadMoreData advances it. Results arrive through backRefreshData and
 * backLoadMoreData, and null there signals a failed request.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.text.TextUtils;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrgServicereFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrgServicereFragmentPresenter extends BasePresenterlmpl implements OrgServicereFragmentContract.Presenter {
    /**
     * Initialized after the superclass constructor returns, from the retrofit field it inherits.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private OrgServicereFragmentContract.View view;

    /**
     * Sent as firstResult. It is 0 after a refresh, goes up by one for each load more and is
     * unchanged after a failed one because the increment is undone. Since it also starts at 0, a
     * load more with no earlier refresh still begins at 1.
     */
    private int pageNo = 0;
    /**
     * Sent as maxResults on every list request.
     */
    private int pageSize = 15;

    @Inject
    public OrgServicereFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        // The fragment must also implement the contract view; otherwise this cast throws
        // ClassCastException and the presenter is never built.
        view = (OrgServicereFragmentContract.View) fragment;
    }

    /**
     * 获取服务类型
     */
    @Override
    public void getServiceClass() {
        // No argument shapes this query, so every call sends the same five entries.
        Map<String, Object> map = new HashMap<>();
        map.put("status", "Setting");
        map.put("validatePrivilege", false);
        map.put("organization.pkOrganization", "1053");
        map.put("fetchProperties", "pkServiceClass,name,logoNumber");
        apiService.queryServiceClass(map)
                .compose(view.<List<TabServiceClass>>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<TabServiceClass>>() {
                    // The dialog shown here is closed by whichever of onError or onComplete ends
                    // the stream.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在加载...");
                    }

                    @Override
                    public void onNext(List<TabServiceClass> o) {
                        view.backTabServiceClass(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets no backTabServiceClass call at all, only the
                        // log entry and the closed dialog.
                        L.e(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 下拉刷新
     *
     * @param orgId              机构ID
     * @param pkServiceClass     服务大类ID
     * @param isshowServicePack  是否显示服务包
     * @param orderString        排序方式
     * @param serviceRecommendId 是否是推荐
     */
    @Override
    public void getRefreshData(final int orgId, final long pkServiceClass, boolean isshowServicePack, String orderString, int serviceRecommendId) {
        // Refresh always restarts at the first page, whatever earlier load mores advanced the
        // counter to.
        pageNo = 0;
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("fetchProperties", "organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,servicePackage.sales,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,serviceType.sales,servicePackage.funding," +
                "servicePackage.selfPaying,serviceType.funding,serviceType.selfPaying");
        // Zero or a negative id means no organisation filter: the key is left out rather than
        // sent.
        if (orgId > 0) {
            queryParam.put("organization", orgId);
        }
        // isshowServicePack picks the list type and, further down, which display flag and class
        // filter apply. For example, false with pkServiceClass 7 and orgId 0 sends type
        // ServiceType, serviceType.serviceClass.pkServiceClass 7, serviceType.isAPPdisplay true
        // and no organization key.
        if (!isshowServicePack) {
            queryParam.put("type", "ServiceType");
        } else {
            queryParam.put("type", "ServicePackage");
        }
        queryParam.put("statusIn", "Pass");
        queryParam.put("searchType", serviceRecommendId);
        // The area comes from stored preferences; 0 and above is sent, and a negative value drops
        // the key.
        int pkServiceArea = CelerySpUtils.getInt("SP_service_area_pk");
        if (pkServiceArea >= 0) {
            queryParam.put("pkServiceArea", pkServiceArea);
        }
        queryParam.put("firstResult", pageNo);
        queryParam.put("maxResults", pageSize);
        // The class filter applies only to service types; in package mode it is never sent, even
        // for a positive id.
        if (!isshowServicePack && pkServiceClass > 0) {
            queryParam.put("serviceType.serviceClass.pkServiceClass", pkServiceClass);
        }
        // Null and empty both become an empty string, so orderString is always present in a
        // refresh request.
        if (!TextUtils.isEmpty(orderString)) {
            queryParam.put("orderString", orderString);
        } else {
            queryParam.put("orderString", "");
        }
        if (!isshowServicePack) {
            queryParam.put("serviceType.isAPPdisplay", true);
        } else {
            queryParam.put("servicePackage.isAPPdisplay", true);
        }
        // Because of observeOn, the callbacks below run on the main thread, so the view methods
        // are called on the UI thread.
        apiService.queryCallOrgservicerelation(queryParam)
                .compose(view.<List<TabOrgServicerelation>>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<TabOrgServicerelation>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在加载...");
                    }

                    // The list goes to the view as received; nothing is filtered or counted here.
                    @Override
                    public void onNext(List<TabOrgServicerelation> data) {
                        view.backRefreshData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        // Reported as null, so a pull-to-refresh ends.
                        view.backRefreshData(null);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 加载更多
     *
     * @param orgId              机构ID
     * @param pkServiceClass     服务大类ID
     * @param isshowServicePack  是否显示服务包
     * @param orderString        排序方式
     * @param serviceRecommendId 是否是推荐
     */
    @Override
    public void getLoadMoreData(int orgId, long pkServiceClass, boolean isshowServicePack, String orderString, int serviceRecommendId) {
        // Incremented before the request and rolled back on failure, so the first load more after
        // a refresh sends firstResult 1 with maxResults 15.
        pageNo++;
        // Apart from firstResult and orderString, the map is built the same way as in
        // getRefreshData, so a change to the filters has to be made in both methods.
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("fetchProperties", "organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,servicePackage.sales,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,serviceType.sales,servicePackage.funding," +
                "servicePackage.selfPaying,serviceType.funding,serviceType.selfPaying");
        if (orgId > 0) {
            queryParam.put("organization", orgId);
        }
        if (!isshowServicePack) {
            queryParam.put("type", "ServiceType");
        } else {
            queryParam.put("type", "ServicePackage");
        }
        queryParam.put("statusIn", "Pass");//查询条件服务状态
        queryParam.put("searchType", serviceRecommendId);//是否推荐服务
        //查询服务业务地区
        int pkServiceArea = CelerySpUtils.getInt("SP_service_area_pk");
        if (pkServiceArea >= 0) {
            queryParam.put("pkServiceArea", pkServiceArea);
        }
        queryParam.put("firstResult", pageNo);
        queryParam.put("maxResults", pageSize);
        if (!isshowServicePack && pkServiceClass > 0) {
            queryParam.put("serviceType.serviceClass.pkServiceClass", pkServiceClass);
        }
        // Unlike refresh, orderString is put as given, so a null value stays null in the map
        // instead of becoming an empty string.
        queryParam.put("orderString", orderString);//排序方式
        if (!isshowServicePack) {
            queryParam.put("serviceType.isAPPdisplay", true);
        } else {
            queryParam.put("servicePackage.isAPPdisplay", true);
        }
        apiService.queryCallOrgservicerelation(queryParam)
                .compose(view.<List<TabOrgServicerelation>>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<TabOrgServicerelation>>() {
                    // Load more shows no loading dialog: onSubscribe and onComplete are both
                    // empty.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Each page goes to backLoadMoreData. The counter stays raised, so the next
                    // call asks for the following firstResult, for example 2 after one successful
                    // load more.
                    @Override
                    public void onNext(List<TabOrgServicerelation> tabOrgServicerelations) {
                        view.backLoadMoreData(tabOrgServicerelations);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again next time; null ends the load more.
                        L.e(e.getMessage());
                        pageNo--;
                        view.backLoadMoreData(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
