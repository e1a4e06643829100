/*
 * Drives the main screen's network calls: a version check, an organization rename request, and a
 * paged service-area query. The first two use Retrofit callbacks. The area query is an RxJava
 * chain that runs on an I/O thread, delivers on the main thread and shows a loading dialog while
 * it runs. Results go to the activity, which the constructor casts to MainAtyContract.View.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.VersionInfoBean;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MainAtyContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainAtyPresenterlmpl extends BasePresenterlmpl implements MainAtyContract.Presenter {

    /**
     * pageNo and pageSize are sent as firstResult and maxResults. Nothing here changes them, so
     * every area query asks for the same window of 15 starting at 1.
     */
    private int pageNo=1;//从1开始
    private int pageSize=15;
    private MainAtyContract.View view;

    @Inject
    public MainAtyPresenterlmpl(Activity activity) {
        super(activity);
        // Unchecked cast: an activity that does not implement MainAtyContract.View throws
        // ClassCastException here, at construction.
        view= (MainAtyContract.View) activity;
    }

    @Override
    public void modifyOrganizationName() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pkOrg","1053");
        apiService.updateOgrName(map).enqueue(new Callback<VersionInfoBean>() {
            @Override
            public void onResponse(Call<VersionInfoBean> call, Response<VersionInfoBean> response) {
                if (response.isSuccessful()){

                }
            }

            @Override
            public void onFailure(Call<VersionInfoBean> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void checkVersion(final boolean hint) {
        Map<String,Object> map=new HashMap<>();
        map.put("versionType","android");
        // Asks the server for only these four properties. The caller's hint flag is passed to the
        // view unchanged, together with the parsed body.
        map.put("fetchProperties","link,versionNumber,renewal,updateExplain");
        apiService.versionUpdate(map).enqueue(new Callback<VersionInfoBean>() {
            @Override
            public void onResponse(Call<VersionInfoBean> call, Response<VersionInfoBean> response) {
                if (response.isSuccessful()){
                    VersionInfoBean versionInfoBean= response.body();
                    // A successful status with a null body is dropped without reaching the view.
                    if (versionInfoBean!=null){
                        view.backData(hint,versionInfoBean);
                    }
                }



            }

            @Override
            public void onFailure(Call<VersionInfoBean> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }


    @Override
    public void getServiceArea() {
        Map<String,Object> map=new HashMap<>();
        map.put("firstResult", pageNo);
        map.put("maxResults", pageSize);
        map.put("queryCount", false);
        // The view's bindLifecycle transformer is applied before the schedulers. onSubscribe opens
        // the loading dialog, and onError or onComplete closes it, so both terminal paths dismiss
        // it.
        apiService.getServiceArea(map)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<List<ServiceArea>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(List<ServiceArea> serviceAreas) {
                        // Each emitted list goes straight to the view; on error the message is
                        // logged and the view receives nothing.
                        view.backServiceArea(serviceAreas);
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Initialized after the super constructor returns, so retrofit must already be set by then.
     */
    private ApiService apiService= HttpUtils.getService(retrofit);
}
