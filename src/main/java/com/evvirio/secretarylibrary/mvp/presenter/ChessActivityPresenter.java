/*
 * Loads chess data for the logged-in member's organization and passes it to ChessActivity.
 * getRefreshData reads the organization key from the login held statically by
 * ActivityRiZhaoMainPresenter and asks the ApiService for chess data. Each emitted Chess goes to
 * the view's backRefreshData on the Android main thread. getLoadMoreData does nothing.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ChessActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChessActivityPresenter extends BasePresenterlmpl implements ChessActivityContract.Presenter {
    private ChessActivity view;
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public ChessActivityPresenter(Activity activity) {
        super(activity);
        // Unconditional cast: constructing this presenter with any other Activity type throws
        // ClassCastException.
        view = (ChessActivity) activity;
    }

    @Override
    public void getRefreshData() {
        // ActivityRiZhaoMainPresenter.rzLogin and its data are dereferenced without checks, so
        // login must have completed before a refresh.
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkOrganization", data.getPkOrganization());
        Observable<Chess> chessObservable = apiService.chessQuery(map);
        // The request passes through the transformer from the view's bindLifecycle, runs on the IO
        // scheduler and is observed on the Android main thread.
        chessObservable
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribeWith(new Observer<Chess>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Chess chess) {
                        view.backRefreshData(chess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; backRefreshData is not called.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLoadMoreData() {

    }
}
