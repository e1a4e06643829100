/*
 * Sends a caller-built sign-up request to the savesignup endpoint through Retrofit and tells the
 * user only about failures. The presenter is built with an Activity for the base class and a
 * BaseIView cast to this contract's View. submitApply enqueues the call asynchronously. A non-2xx
 * response or a transport failure shows a toast, and a successful response triggers nothing
 * further here.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ActivitysSignUp;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ActivityRegistrationActivity1Contract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRegistrationActivity1Presenter extends BasePresenterlmpl implements ActivityRegistrationActivity1Contract.Presenter {
    private ActivityRegistrationActivity1Contract.View view;
    /**
     * Field initializers run after the superclass constructor, so this reads retrofit as the base
     * class left it after super(activity).
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public ActivityRegistrationActivity1Presenter(Activity activity, BaseIView activityRegistrationActivity1) {
        super(activity);
        // The passed BaseIView must implement this contract's View, or this cast throws
        // ClassCastException during construction.
        view = (ActivityRegistrationActivity1Contract.View) activityRegistrationActivity1;
    }

    @Override
    public void submitApply(Map<String, Object> map) {
        apiService.savesignup(map).enqueue(new Callback<ActivitysSignUp>() {
            @Override
            public void onResponse(Call<ActivitysSignUp> call, Response<ActivitysSignUp> response) {
                // Only non-2xx responses show a toast; a 2xx response ends silently whatever its
                // body holds.
                if(!response.isSuccessful()){
                    showToast("报名失败");
                }
            }

            @Override
            public void onFailure(Call<ActivitysSignUp> call, Throwable t) {
                L.e(t.getMessage());
                showToast("报名失败");
            }
        });
    }
}
