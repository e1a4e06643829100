/*
 * Serves the institution booking screen. getAllOrgServiceClass fetches one organization's service
 * classes, and doOrder submits a service order; both go through Retrofit. Results go to
 * BookingPensionInstitutionActivity's backOrgServiceClass and backSubmitSuccess. The activity is
 * taken from the injected context, so callbacks reach it only when that context is that activity.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.evvirio.secretarylibrary.aty.BookingPensionInstitutionActivity;
import com.evvirio.secretarylibrary.aty.MainActivity;
import com.evvirio.secretarylibrary.bean.OrgServiceClass;
import com.evvirio.secretarylibrary.bean.SucessSubmit;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.BookingPensionInstitutionActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.L;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingPensionInstitutionActivityPresenter extends BasePresenterlmpl implements BookingPensionInstitutionActivityContract.Presenter {
    private BookingPensionInstitutionActivity bookingPensionInstitutionActivity;
    /**
     * Built from the inherited retrofit field during instance initialization, after the base
     * constructor returns.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public BookingPensionInstitutionActivityPresenter(Activity mContext) {
        super(mContext);
        // Any other Activity leaves this field null, and both request callbacks call through it.
        if (mContext instanceof BookingPensionInstitutionActivity) {
            bookingPensionInstitutionActivity = (BookingPensionInstitutionActivity) mContext;
        }
    }

    @Override
    public void getAllOrgServiceClass(String orgId) {
        // Shown before the request and dismissed in both callbacks, whatever the outcome.
        showLoadingDialog(mContext);
        apiService.queryOrgServiceClass(orgId).enqueue(new Callback<OrgServiceClass>() {
            @Override
            public void onResponse(Call<OrgServiceClass> call, Response<OrgServiceClass> response) {
                // On a non-2xx reply nothing is forwarded to the activity; only the dialog closes.
                if (response.isSuccessful()) {
                    bookingPensionInstitutionActivity.backOrgServiceClass(response.body());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<OrgServiceClass> call, Throwable t) {
                L.e(t.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void doOrder(Map<String, Object> params) {
        // Unlike getAllOrgServiceClass, doOrder shows no loading dialog.
        apiService.addServiceOrder(params).enqueue(new Callback<SucessSubmit>() {
            @Override
            public void onResponse(Call<SucessSubmit> call, Response<SucessSubmit> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply counts as failure only when its code equals "fail"; any other
                    // code is treated as success. The server's message is read through getMassage.
                    if (response.body().getCode().equals("fail")) {
                        bookingPensionInstitutionActivity.backSubmitSuccess(false);
                        showAlertDialog("提示", response.body().getMassage(), new AlertDialogOnclickListener() {
                            @Override
                            public void positiveClick(int which, String msg) {
                                // Confirming the dialog returns to an existing MainActivity
                                // through FLAG_ACTIVITY_REORDER_TO_FRONT and finishes this screen;
                                // cancelling leaves the user here.
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                mContext.startActivity(intent);
                                mContext.finish();
                            }

                            @Override
                            public void negativeClick(int which, String msg) {

                            }
                        });
                    } else {
                        bookingPensionInstitutionActivity.backSubmitSuccess(true);
                    }

                } else {
                    // HTTP errors and network failures both report false and show the same toast.
                    bookingPensionInstitutionActivity.backSubmitSuccess(false);
                    showToast("提交失败");
                }
            }

            @Override
            public void onFailure(Call<SucessSubmit> call, Throwable t) {
                L.e(t.getMessage());
                bookingPensionInstitutionActivity.backSubmitSuccess(false);
                showToast("提交失败");
            }
        });
    }
}
