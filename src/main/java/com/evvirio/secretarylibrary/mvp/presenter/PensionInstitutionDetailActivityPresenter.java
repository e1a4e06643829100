/*
 * Loads one institution's detail, its activity list with its dining status, and follow or unfollow
 * changes, and passes each result to the contract view. getData and saveFollow use Retrofit
 * callbacks. getRefreshAtyData merges two RxJava streams and routes each item by its runtime type.
 * The methods do not depend on each other, and the only state they share is the view and the
 * ApiService built from the inherited retrofit.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.CanteenBusiness;
import com.evvirio.secretarylibrary.bean.PensionInstitutionDetail;
import com.evvirio.secretarylibrary.bean.SaveFollow;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PensionInstitutionDetailActivityPresenter extends BasePresenterlmpl implements PensionInstitutionDetailActivityContract.Presenter {
    private PensionInstitutionDetailActivityContract.View view;
    /**
     * Field initializers run after the base constructor returns, so this reads whatever retrofit
     * the BasePresenterlmpl constructor has set.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public PensionInstitutionDetailActivityPresenter(Activity activity, BaseIView view) {
        super(activity);
        // The injected BaseIView must implement the contract View, or this cast throws
        // ClassCastException when the presenter is built.
        this.view = (PensionInstitutionDetailActivityContract.View) view;
    }

    @Override
    public void getData(int pkOrganization) {
        // The id is sent as its decimal string, so 25 becomes "25". Only a successful status
        // reaches backData, and a network failure calls backData(null) so the view can handle a
        // missing result.
        apiService.queryOrgBypkOrganization(pkOrganization + "")
                .enqueue(new Callback<PensionInstitutionDetail>() {
                    @Override
                    public void onResponse(Call<PensionInstitutionDetail> call, Response<PensionInstitutionDetail> response) {
                        if (response.isSuccessful()) {
                            view.backData(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<PensionInstitutionDetail> call, Throwable t) {
                        L.e(t.getMessage());
                        view.backData(null);
                    }
                });
    }

    @Override
    public void getRefreshAtyData(String pkOrganization, String activityStatus) {
        // Always asks for the first page of ten items with an empty name filter, so each call
        // refreshes the list rather than paging it.
        Map<String, Object> map = new HashMap<>();
        map.put("pkOrganization", pkOrganization);
        map.put("activityStatus", activityStatus);
        map.put("page", 1);
        map.put("size", 10);
        map.put("name", "");

        // merge subscribes to both requests at once and passes on their results in arrival order.
        // Integer.valueOf runs before subscription, so a non-numeric pkOrganization throws
        // NumberFormatException and no request is sent.
        Observable.merge(apiService.queryAppActivity2(map),
                apiService.findMemberDiningIsRun(Integer.valueOf(pkOrganization)))
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribeWith(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The dialog opens once for the merged stream. It closes in onComplete,
                        // which comes only after both sources finish, or in onError, which ends
                        // the whole merge at the first failure.
                        showLoadingDialog();
                    }

                    @Override
                    @SuppressLint("CheckResult")
                    public void onNext(@NonNull Object o) {
                        // The two sources emit different types, so these instanceof checks choose
                        // the view callback for each item; a list goes to backRefreshAtyData as it
                        // is.
                        if (o instanceof List) {
                            List datas = (List) o;
                            view.backRefreshAtyData(datas);
                        }

                        if (o instanceof CanteenBusiness) {
                            CanteenBusiness canteenBusiness = (CanteenBusiness) o;
                            // Only a dining-status response whose code is "200" is passed on; any
                            // other code produces no callback.
                            if (canteenBusiness.getCode().equals("200")) {
                                view.backCanteenBusiness(canteenBusiness);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.e(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }


    @Override
    public void saveFollow(final String type, String pkOrganization) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pkOrganization", pkOrganization);
        apiService.saveFollowOrg(map)
                .enqueue(new Callback<SaveFollow>() {
                    @Override
                    public void onResponse(Call<SaveFollow> call, Response<SaveFollow> response) {
                        if (response.isSuccessful()) {
                            // type is final so the callback can report which action the result
                            // belongs to. An unsuccessful status or a failure sends a null body
                            // with the same type.
                            view.backSaveFollow(type, response.body());
                        } else {
                            view.backSaveFollow(type, null);
                        }

                    }

                    @Override
                    public void onFailure(Call<SaveFollow> call, Throwable t) {
                        L.e(t.getMessage());
                        view.backSaveFollow(type, null);
                    }
                });
    }
}
