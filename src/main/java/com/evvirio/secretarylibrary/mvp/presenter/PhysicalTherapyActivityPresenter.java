/*
 * Loads physiotherapy service items and attendants for the current member's organization and books
 * a reservation, sending each result back to PhysicalTherapyActivity. All three requests pass
 * through the activity's bindLifecycle transformer, run on the io scheduler, and deliver on the
 * main thread. Organization and member fields come from the static login held by
 * ActivityRiZhaoMainPresenter, so a login must be stored there before any of these methods is
 * called.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.evvirio.secretarylibrary.aty.rizhao.PhysicalTherapyActivity;
import com.evvirio.secretarylibrary.bean.AddReservationService;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.bean.PhysiotherapyAttendant;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.PhysicalTherapyActivityContract;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PhysicalTherapyActivityPresenter extends BasePresenterlmpl implements PhysicalTherapyActivityContract.Presenter {
    /**
     * Holds the concrete activity rather than the contract View, because it needs bindLifecycle
     * and a Context for toasts.
     */
    private PhysicalTherapyActivity view;
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public PhysicalTherapyActivityPresenter(Activity activity) {
        super(activity);
        // The presenter works only with PhysicalTherapyActivity; any other activity makes this
        // cast throw ClassCastException.
        view = (PhysicalTherapyActivity) activity;
    }

    @Override
    public void getRefreshData() {
        // If rzLogin is null, this throws NullPointerException before any request is made.
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkOrganization", data.getPkOrganization());
        // Only pkOrganization is sent, so the item list covers the whole organization.
        apiService.getPhysiotherapyServiceItem(map)
                .compose(view.<PhysicalTherapys>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PhysicalTherapys>() {
                    @Override
                    public void onNext(PhysicalTherapys physicalTherapys) {
                        // Each emission goes straight to the view. Errors are only logged, so the
                        // screen keeps whatever it showed before.
                        view.backRefreshData(physicalTherapys);
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void getLoadMoreData() {

    }

    /**
     * The chosen service item is captured and handed back with the attendant list, so the view can
     * pair the two without keeping its own state.
     */
    @Override
    public void getPhysiotherapyAttendantList(final PhysicalTherapys.DataBean physicalTherapys) {
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkOrganization", data.getPkOrganization());
        apiService.getPhysiotherapyAttendantList(map)
                .compose(view.<PhysiotherapyAttendant>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<PhysiotherapyAttendant>() {
                    @Override
                    public void onNext(PhysiotherapyAttendant physiotherapyAttendant) {
                        view.backPhysiotherapyAttendantList(physicalTherapys, physiotherapyAttendant);
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void addReservationService(PhysicalTherapys.DataBean dataBean) {
        RZLogin.DataBean data = ActivityRiZhaoMainPresenter.rzLogin.getData();
        Map<String, Object> map = new HashMap<>();
        map.put("pkServiceType", dataBean.getPkServiceType());
        map.put("pkMember", data.getMemberId());
        // pkAttendant is read from the attendant stored inside the service item, so the view must
        // have set that attendant before booking.
        map.put("pkAttendant", dataBean.getDataBean().getPkAttendant());
        // Each time joins the scheduled date and the start or stop time with one space before
        // ToolsUtil.dateTurnTime converts it; for example, date D and time T become "D T".
        map.put("reservationStartTime", ToolsUtil.dateTurnTime(dataBean.getScheduled_time() + " " + dataBean.getStart_time()));
        map.put("reservationEndTime", ToolsUtil.dateTurnTime(dataBean.getScheduled_time() + " " + dataBean.getStop_time()));
        // The member number is sent as the payment card number, and the item price as the amount.
        map.put("paymentCardNo", data.getMemberNumer());
        map.put("paymentAmount", dataBean.getPrice());
        map.put("pkOrganization", data.getPkOrganization());
        map.put("pkServicePoint", data.getPkServicePoint());
        apiService.addReservationService(map)
                .compose(view.<AddReservationService>bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AddReservationService>() {
                    @Override
                    public void onNext(AddReservationService addReservationService) {
                        view.backReservationService(addReservationService);
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(t.getMessage());
                        // Unlike the other two requests, a booking error is also shown to the user
                        // as a short toast with the error message.
                        Toast.makeText(view, t.getMessage(), Toast.LENGTH_SHORT).show();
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
