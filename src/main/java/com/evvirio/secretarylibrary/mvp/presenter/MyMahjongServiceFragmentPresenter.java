/*
 * Lists the logged-in member's seat reservations and cancels one, reporting results to
 * MyMahjongServiceFragment. Each request is an RxJava stream that passes through the fragment's
 * bindLifecycle() transformer, runs on the IO scheduler and is observed on the main thread. The
 * refresh reads the member id from the static login in ActivityRiZhaoMainPresenter, so a login
 * must have completed first. Cancellation shows a loading dialog before the request and hides it
 * when the stream ends. Errors are only logged, so the fragment is not told of a failure in either
 * call.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import com.evvirio.secretarylibrary.aty.rizhao.fragment.my.MyMahjongServiceFragment;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyMahjongService;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.fragment.BaseFragment;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyMahjongServiceFragmentContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyMahjongServiceFragmentPresenter extends BasePresenterlmpl implements MyMahjongServiceFragmentContract.Presenter {

    /**
     * Filled by a cast in the constructor, so the injected BaseFragment must be a
     * MyMahjongServiceFragment.
     */
    private MyMahjongServiceFragment view;
    private ApiService apiService = HttpUtils.getService(BasePresenterlmpl.retrofit);

    @Inject
    public MyMahjongServiceFragmentPresenter(BaseFragment fragment){
        super(fragment.getActivity());
        view = (MyMahjongServiceFragment) fragment;
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void getRefreshData() {
        RZLogin.DataBean user = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkMember", user.getMemberId());
        // Uses the same member lookup and query key as the meal list, but against the
        // seat-reservation endpoint.
        apiService.getMemberSeatReserveList(map)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MyMahjongService>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyMahjongService myMahjongService) {
                        view.backRefreshData(myMahjongService);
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
    public void ytjSeatReturn(MyMahjongService.DataBean dataBean) {
        ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkSeatReserve", dataBean.getPkSeatReserve());
        // Besides the reservation key, the request carries this fixed deleted value.
        map.put("deleted", "DeletedByCommunityApp");

        // The dialog is shown before subscribing so it covers the whole request. onError and
        // onComplete each dismiss it, since a stream that finishes ends in one or the other.
        showLoadingDialog("正在取消中...");
        apiService.ytjSeatReturn(map)
                .compose(view.bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GeneralMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeneralMsg generalMsg) {
                        // onNext hands the reply to the fragment first; the dialog is dismissed
                        // afterwards in onComplete.
                        view.backYtjSeatReturn(generalMsg);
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
}
