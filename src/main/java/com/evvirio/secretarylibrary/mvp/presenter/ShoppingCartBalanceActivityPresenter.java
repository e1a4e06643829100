/*
 * Places a meal order for the shopping-cart balance screen. getRefreshData sends the OrderMeal
 * through the API service as an RxJava stream, does the network work on the IO scheduler and
 * delivers the GeneralMsg back to the same activity on the main thread. Errors are logged and
 * shown as a toast, not passed to the view.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.ShoppingCartBalanceActivity;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.OrderMeal;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ShoppingCartBalanceActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ShoppingCartBalanceActivityPresenter extends BasePresenterlmpl implements ShoppingCartBalanceActivityContract.Presenter {

    /**
     * Field initializers run after super(activity) returns, so this reads whatever retrofit
     * instance the base class holds at that point.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    private ShoppingCartBalanceActivity view;

    @Inject
    public ShoppingCartBalanceActivityPresenter(Activity activity) {
        super(activity);
        // The cast throws ClassCastException for any other activity type, so this presenter works
        // only with that screen.
        view = (ShoppingCartBalanceActivity) activity;
    }

    @Override
    public void getRefreshData(OrderMeal orderMeal) {
        // The lifecycle transformer is applied first. subscribeOn then moves the request off the
        // main thread, and observeOn brings onNext and onError back to it, where the view and
        // toasts can be touched.
        apiService.orderMeal(orderMeal)
                  .compose(view.bindLifecycle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeWith(new Observer<GeneralMsg>() {
                      @Override
                      public void onSubscribe(
                              Disposable d) {

                      }

                      @Override
                      public void onNext(
                              GeneralMsg generalMsg) {
                          view.backRefreshData(generalMsg);
                      }

                      @Override
                      public void onError(
                              Throwable e) {
                          // A failed request, a non-2xx answer among them, is told to the user;
                          // the bill stays payable.
                          L.e(e.getMessage());
                          showToast("订餐失败");
                      }

                      @Override
                      public void onComplete(
                      ) {

                      }
                  });
    }
}
