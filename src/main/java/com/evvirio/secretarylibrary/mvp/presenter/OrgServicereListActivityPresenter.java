/*
 * Presenter for an activity that pages through organisation service relations and reports each
 * page to the activity through its contract view. getRefreshData resets the shared pageNo counter
 * to zero, and getLoadMoreData advances it and undoes the step on failure. Both build the same
 * query map apart from firstResult and the handling of orderString. Requests run on the io
 * scheduler, are delivered on the Android main thread, pass through the view's bindLifecycle
 * transformer and show a loading dialog while they run. Null sent to a view callback marks a
 * failed request.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.OrgServicereListActivityContract;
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

public class OrgServicereListActivityPresenter extends BasePresenterlmpl implements OrgServicereListActivityContract.Presenter {
    /**
     * Initialized after super(activity) returns, from the inherited retrofit field.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private OrgServicereListActivityContract.View view;

    /**
     * Sent as firstResult. It is 0 after a refresh, one higher for each load more and restored
     * after a failed one.
     */
    private int pageNo = 0;
    private int pageSize = 15;

    @Inject
    public OrgServicereListActivityPresenter(Activity activity) {
        super(activity);
        // The activity must implement the contract view; otherwise this cast throws
        // ClassCastException during construction.
        view = (OrgServicereListActivityContract.View) activity;
    }

    @Override
    public void getRefreshData(final long pkServiceClass, boolean isshowServicePack, String orderString, int serviceRecommend) {
        // Every refresh starts again from the first page.
        pageNo = 0;
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("fetchProperties", "organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,servicePackage.sales,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,serviceType.sales,servicePackage.funding" +
                ",servicePackage.selfPaying,serviceType.funding,serviceType.selfPaying");
        // This flag chooses between the service type and service package lists and steers the
        // class filter and the display flag below.
        if (!isshowServicePack) {
            queryParam.put("type", "ServiceType");
        } else {
            queryParam.put("type", "ServicePackage");
        }
        queryParam.put("statusIn", "Pass");
        queryParam.put("searchType", serviceRecommend);
        // The area is read from stored preferences; 0 and above is sent, and a negative value
        // omits the key.
        int pkServiceArea = CelerySpUtils.getInt("SP_service_area_pk");
        if (pkServiceArea >= 0) {
            queryParam.put("pkServiceArea", pkServiceArea);
        }
        queryParam.put("firstResult", pageNo);
        queryParam.put("maxResults", pageSize);
        // In type mode the class id is sent as given, including 0 or a negative value, unlike the
        // fragment presenter's check for a positive id. The second put writes the same key and
        // value, so the map still holds one entry.
        if (!isshowServicePack) {
            queryParam.put("serviceType.serviceClass.pkServiceClass", pkServiceClass);
            queryParam.put("serviceType.serviceClass.pkServiceClass", pkServiceClass);
        }

        // Null and empty both become an empty string, so the key is always present on refresh.
        if (!TextUtils.isEmpty(orderString)) {
            queryParam.put("orderString", orderString);
        } else {
            queryParam.put("orderString", "");
        }
        // For example, isshowServicePack true sends type ServicePackage and
        // servicePackage.isAPPdisplay true, with no class filter.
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
                    // The dialog opened here is closed by whichever of onError or onComplete ends
                    // the stream.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在加载...");
                    }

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

    @Override
    public void getLoadMoreData(long pkServiceClass, boolean isshowServicePack, String orderString, int serviceRecommend) {
        // Raised before the request and lowered again on failure, so the first load more after a
        // refresh sends firstResult 1 with maxResults 15.
        pageNo++;
        // The map is built as in getRefreshData; neither method sends an organization key, since
        // this screen has no organisation argument.
        Map<String, Object> queryParam = new HashMap<>();
        queryParam.put("fetchProperties", "organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,servicePackage.sales,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,serviceType.sales,servicePackage.funding," +
                "servicePackage.selfPaying,serviceType.funding,serviceType.selfPaying");
        if (!isshowServicePack) {
            queryParam.put("type", "ServiceType");
        } else {
            queryParam.put("type", "ServicePackage");
        }
        queryParam.put("statusIn", "Pass");//查询条件服务状态
        queryParam.put("searchType", serviceRecommend);//是否推荐服务
        //查询服务业务地区
        int pkServiceArea = CelerySpUtils.getInt("SP_service_area_pk");
        if (pkServiceArea >= 0) {
            queryParam.put("pkServiceArea", pkServiceArea);
        }
        queryParam.put("firstResult", pageNo);
        queryParam.put("maxResults", pageSize);
        if (!isshowServicePack) {
            queryParam.put("serviceType.serviceClass.pkServiceClass", pkServiceClass);
            queryParam.put("serviceType.serviceClass.pkServiceClass", pkServiceClass);
        }
        // Put as given here, so a null orderString stays null rather than becoming an empty string
        // as on refresh.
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
                    // Unlike the fragment's load more, this one shows the loading dialog, and both
                    // terminal callbacks close it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在加载...");
                    }

                    // After a successful page the counter stays raised, so the next load more
                    // sends the following firstResult, for example 2 after one success.
                    @Override
                    public void onNext(List<TabOrgServicerelation> data) {
                        view.backLoadMoreData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again next time; null ends the load more.
                        L.e(e.getMessage());
                        pageNo--;
                        view.backLoadMoreData(null);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog opened in onSubscribe once the page has arrived
                        // without error.
                        dismissLoadingDialog();
                    }
                });
    }

}
