/*
 * Loads the data for a service tab screen and hands each result back, through the contract view,
 * to the fragment that owns this presenter. getData first starts the provider lookup. It then
 * merges the service class, banner and service area requests into one stream, routes each emitted
 * list to the view callback that matches the type of its first element, and shows a loading dialog
 * for the whole batch. getPopularServiceListApp and getServiceProvider each send one request,
 * filtered by the service area key or area code saved in shared preferences, and report failures
 * to the view as null. Each stream is composed with a lifecycle binding taken from the fragment.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.bean.PopularService;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.ServiceProvider;
import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceBanner;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.TabSeverFragmentContract;
import com.evvirio.secretarylibrary.util.RequestBodyUtil;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TabSeverFragmentPresenter extends BasePresenterlmpl implements TabSeverFragmentContract.Presenter {

    /**
     * Built from the inherited retrofit instance. Java runs this initializer after the superclass
     * constructor returns, so the base class has already been set up with the activity.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    /**
     * The same fragment object, seen through the contract. getData also casts it back to
     * BaseFragment to bind the merged stream, so the fragment must be both types.
     */
    private TabSeverFragmentContract.View view;

    /**
     * The fragment must implement TabSeverFragmentContract.View, or the cast throws
     * ClassCastException. The base class receives the fragment's host activity, which getActivity
     * returns as null when the fragment is not attached.
     */
    @Inject
    public TabSeverFragmentPresenter(BaseFragment fragment) {
        super(fragment.getActivity());
        this.view = (TabSeverFragmentContract.View) fragment;
    }

    /**
     * @param serviceAreaBack 是否返回服务领域
     */
    @Override
    public void getData(final boolean serviceAreaBack) {
        // Starts the provider request first, on its own stream. It reports to backServiceProvider
        // independently of the merged batch below, so its result may arrive before or after the
        // loading dialog closes.
        getServiceProvider();
        // Service classes in the Setting status for organization 1053. fetchProperties asks the
        // server for only the key, name and logo number of each class.
        Map<String, Object> paramsServiceClass = new HashMap<>();
        paramsServiceClass.put("status", "Setting");
        paramsServiceClass.put("validatePrivilege", false);
        paramsServiceClass.put("organization.pkOrganization", "1053");
        paramsServiceClass.put("fetchProperties", "pkServiceClass,name,logoNumber");


        // Banners for the service page, with each banner limited by fetchProperties to the listed
        // fields.
        Map<String, Object> paramsServiceBanner = new HashMap<>();
        paramsServiceBanner.put("fetchProperties", "pkBanner,version,title,detail,tabPage,url");
        paramsServiceBanner.put("pageType", "ServicePage");
        paramsServiceBanner.put("validatePrivilege", false);

        Map<String, Object> paramsOrgservicerelation = new HashMap<>();
        paramsOrgservicerelation.put("fetchProperties", "servicePackage.sales,organization.pkOrganization,pkOrgServiceRelation,organization.name,price,type.*,servicePackage.name,servicePackage.description,servicePackage.createTime,servicePackage.isAPPdisplay,servicePackage.pkServicePackage,servicePackage.validPeriod,serviceType.name,serviceType.pkServiceType,serviceType.unit,serviceType.content,serviceType.createTime,servicePackage.status,serviceType.status");
        paramsOrgservicerelation.put("type", "ServicePackage");
        paramsOrgservicerelation.put("statusIn", "Pass");
        paramsOrgservicerelation.put("firstResult", 0);
        paramsOrgservicerelation.put("maxResults", 5);
        paramsOrgservicerelation.put("orderString", "servicePackage.sales:desc");

        Map<String, Object> pkServiceAreaParams = new HashMap<>();
        int pkServiceArea = CelerySpUtils.getInt("SP_service_area_pk");
        if (pkServiceArea >= 0) {
            pkServiceAreaParams.put("pkServiceArea", pkServiceArea);
        }
        pkServiceAreaParams.put("firstResult", 0);
        pkServiceAreaParams.put("maxResults", 5);


        // Service area query that takes up to 100 areas, with the total count switched off through
        // queryCount.
        Map<String, Object> detServiceAreaParams = new HashMap<>();
        detServiceAreaParams.put("firstResult", 1);
        detServiceAreaParams.put("maxResults", 100);
        detServiceAreaParams.put("queryCount", false);


        //获取服务分类数据
        Observable<List<TabServiceClass>> serviceClass = apiService.queryServiceClass(paramsServiceClass);
        //获取Banner数据
        Observable<List<TabServiceBanner>> bannerRest = apiService.serviceBanner(paramsServiceBanner);
        //精选服务
        Observable<List<TabOrgServicerelation>> orgRest = apiService.queryOrgservicerelation(paramsOrgservicerelation);

        Observable<List<ServiceArea>> serviceAreaList = apiService.getServiceArea(detServiceAreaParams);

        // merge subscribes to all three requests at once and emits their lists as they arrive, in
        // any order, which is why the observer is typed as Object. The stream is disposed when the
        // fragment reaches DESTROY. Work subscribes on a fresh thread and results are delivered on
        // the main thread. An error from any one source ends the whole stream, so the other lists
        // may never reach the view.
        Observable.merge(serviceClass, bannerRest, serviceAreaList).compose(((BaseFragment) view).<Object>bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Shown once per getData call, when the merged stream is subscribed; onError or
                // onComplete below closes it.
                showLoadingDialog("正在加载...");
            }

            @Override
            public void onNext(@NonNull Object o) {
                // Routes a list by the class of its first element, because the merged stream has
                // lost the generic type. An empty list matches no branch and is dropped, so the
                // view keeps whatever it showed before. For example, a list of three
                // TabServiceClass items goes only to backTabServiceClass.
                if (o instanceof List) {
                    List listData = (List) o;
                    if (!listData.isEmpty() && listData.get(0) instanceof TabServiceClass) {
                        view.backTabServiceClass((List<TabServiceClass>) o);
                    }
                    if (!listData.isEmpty() && listData.get(0) instanceof TabServiceBanner) {
                        view.backTabServiceBanner((List<TabServiceBanner>) o);
                    }
                    if (!listData.isEmpty() && listData.get(0) instanceof TabOrgServicerelation) {
                        view.backTabOrgServicerelation((List<TabOrgServicerelation>) o);
                    }
                    if (!listData.isEmpty() && listData.get(0) instanceof ServiceArea) {
                        // Service areas reach the view only when the caller passed serviceAreaBack
                        // as true; otherwise the list is fetched and then discarded.
                        if (serviceAreaBack) {
                            view.backServiceArea((List<ServiceArea>) o);
                        }
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Ends the view's loading state and closes the dialog the same way onComplete
                // does, so the screen is not left loading after a failure. No data callback is
                // called.
                e.printStackTrace();
                view.finishLoadData();
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                // Runs only after all three merged requests have completed without error.
                view.finishLoadData();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests up to five popular services, starting from the first result, and hands the list to
     * backPopularService. Unlike getData, it shows no loading dialog and subscribes on the io
     * scheduler.
     */
    @Override
    public void getPopularServiceListApp() {
        Map<String, Object> params = new HashMap<>();
        int serviceAreaPk = CelerySpUtils.getInt("SP_service_area_pk");
        // The saved service area key is added only when it is zero or more; a negative value sends
        // the query without pkServiceArea.
        if (serviceAreaPk >= 0) {
            params.put("pkServiceArea", serviceAreaPk);
        }
        params.put("firstResult", 0);
        params.put("maxResults", 5);
        // The map goes through RequestBodyUtil.get here, instead of being passed directly as the
        // queries in getData are.
        Observable<List<PopularService>> popularServiceListApp = apiService.getPopularServiceListApp(RequestBodyUtil.get(params));
        popularServiceListApp.compose(view.<List<PopularService>>bindLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<PopularService>>() {
                    @Override
                    public void onNext(List<PopularService> list) {
                        view.backPopularService(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        // A failure is reported as a null list, so backPopularService must accept
                        // null.
                        view.backPopularService(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the first page of up to 15 service providers for the area code saved in preferences
     * and hands their list to backServiceProvider.
     */
    @Override
    public void getServiceProvider() {
        Map<String, Object> params = new HashMap<>();
        String mAreaCode = CelerySpUtils.getString("SP_service_area_code");
        // Returns before any request when no area code is stored. The view then gets no callback
        // at all, not even null.
        if (CeleryToolsUtils.isEmpty(mAreaCode)) return;
        params.put("areaCode", mAreaCode);
        params.put("pageNum", 1);
        params.put("pageSize", 15);
        Observable<ServiceProvider> serviceProvider = apiService.getServiceProvider(RequestBodyUtil.get(params));
        serviceProvider.compose(view.<ServiceProvider>bindLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ServiceProvider>() {
                    @Override
                    public void onNext(ServiceProvider serviceProvider) {
                        // Only the string code 200 counts as success. Any other code shows the
                        // server's message as a short toast and reports null to the view.
                        if (serviceProvider.getCode().equals("200")) {
                            view.backServiceProvider(serviceProvider.getData().getDataList());
                        } else {
                            CeleryToast.showShort(mContext, serviceProvider.getMsg());
                            view.backServiceProvider(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        // Network or parsing failures also report null, like the non-200 path but
                        // without a toast.
                        view.backServiceProvider(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });


    }


}
