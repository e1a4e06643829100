/*
 * Queries and books chess seats for either a ChessDetailsActivity or a ChessActivity host. The
 * constructor keeps a typed reference for whichever of the two the injected activity is. Each
 * request composes that host's bindLifecycle transformer and later calls the matching back method;
 * with neither type, requests still run but no view is notified. chessReserveQuery sends the chess
 * key and returns reservation details. subscribe sends member, chess, seat, time slot and day, and
 * shows a loading dialog until the stream ends.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.ChessActivity;
import com.evvirio.secretarylibrary.aty.rizhao.ChessDetailsActivity;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.ChessDetails;
import com.evvirio.secretarylibrary.bean.ChessReserveSave;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ChessDetailsActivityContract;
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

public class ChessDetailsActivityPresenter extends BasePresenterlmpl implements ChessDetailsActivityContract.Presenter {
    /**
     * Each is set only when the activity is of that type. Every null check below relies on an
     * unset one staying null.
     */
    private ChessDetailsActivity chessDetailsActivityView;
    private ChessActivity chessActivityView;
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public ChessDetailsActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof ChessDetailsActivity) {
            chessDetailsActivityView = (ChessDetailsActivity) activity;
        }
        if (activity instanceof ChessActivity) {
            chessActivityView = (ChessActivity) activity;
        }
    }

    @Override
    public void chessReserveQuery(Chess.DataBean dataBean) {
        ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkChess", dataBean.getPkChess());
        Observable<ChessDetails> reserveQuery = apiService.chessReserveQuery(map);
        // compose returns a new Observable, so the result is reassigned; without the assignment
        // the transformer would be dropped.
        if (chessDetailsActivityView != null) {
            reserveQuery = reserveQuery.compose(chessDetailsActivityView.bindLifecycle());
        }
        if (chessActivityView != null) {
            reserveQuery = reserveQuery.compose(chessActivityView.bindLifecycle());
        }
        // The network call runs on the IO scheduler and the callbacks on the Android main thread.
        reserveQuery.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<ChessDetails>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChessDetails chessDetails) {
                if (chessDetailsActivityView != null) {
                    chessDetailsActivityView.backChessReserveQuery(chessDetails);
                }
                if (chessActivityView != null) {
                    chessActivityView.backChessReserveQuery(chessDetails);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; neither view's back method runs.
                L.e(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void subscribe(Chess.DataBean dataBean) {
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkMember", data.getMemberId());
        map.put("pkChess", dataBean.getPkChess());
        // Seat, time slot and day come from the selected Chess.DataBean. Only the member key comes
        // from the shared login, which must already be set.
        map.put("pkSeat", dataBean.getSeat());
        map.put("reserveTime", dataBean.getTime_quantum());
        map.put("reserveDay", dataBean.getScheduled_time());
        // The dialog is shown before subscribing and closed in onError or onComplete, so onNext's
        // view callbacks run while it is still visible.
        showLoadingDialog("正在预定中...");
        Observable<ChessReserveSave> reserveSave = apiService.chessReserveSave(map);
        if (chessDetailsActivityView != null) {
            reserveSave = reserveSave.compose(chessDetailsActivityView.bindLifecycle());
        }
        if (chessActivityView != null) {
            reserveSave = reserveSave.compose(chessActivityView.bindLifecycle());
        }
        reserveSave.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<ChessReserveSave>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChessReserveSave chessReserveSave) {
                if (chessDetailsActivityView != null) {
                    chessDetailsActivityView.backSubscribe(chessReserveSave);
                }
                if (chessActivityView != null) {
                    chessActivityView.backSubscribe(chessReserveSave);
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onComplete() {
                // A successful call reaches here after onNext, so the dialog closes only once the
                // view has received the result.
                dismissLoadingDialog();
            }
        });
    }
}
