/*
 * Loads the logged-in member's meal orders and cancels an order, reporting each result to
 * MyFoodFragment. Both requests return RxJava streams that pass through the fragment's
 * bindLifecycle() transformer, run on the IO scheduler and are observed on the Android main
 * thread, so the view callbacks run on the UI thread. Errors are only logged, so the fragment gets
 * no callback when a request fails. The member id comes from the static login held by
 * ActivityRiZhaoMainPresenter, which must already be filled before a refresh.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyFoodFragment;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyFood;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyFoodFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyFoodFragmentPresenter extends BasePresenterlmpl implements MyFoodFragmentContract.Presenter {

    /**
     * The cast in the constructor means the injected BaseFragment has to be a MyFoodFragment;
     * otherwise a ClassCastException is thrown at construction.
     */
    private MyFoodFragment view;
    private ApiService apiService = HttpUtils.getService(BasePresenterlmpl.retrofit);

    @Inject
    public MyFoodFragmentPresenter(BaseFragment fragment){
        // The base presenter is given the fragment's host Activity, so the fragment should already
        // be attached when the presenter is built.
        super(fragment.getActivity());
        view = (MyFoodFragment) fragment;
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void getRefreshData() {
        // rzLogin and its data are used without checks, so this call needs a completed login.
        RZLogin.DataBean user = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkMember", user.getMemberId());
        apiService.getMyOrderMealList(map)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MyFood>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyFood myFood) {
                        view.backRefreshData(myFood);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelOrderMeal(long id) {
        // The order id is passed straight to the service, and the GeneralMsg reply goes to
        // backCancelOrderMeal unchanged.
        apiService.cancelOrderMeal(id)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralMsg generalMsg) {
                        view.backCancelOrderMeal(generalMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
