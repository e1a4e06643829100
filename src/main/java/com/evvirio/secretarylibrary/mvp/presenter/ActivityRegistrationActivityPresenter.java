/*
 * Loads an organization's members and submits activity sign-ups for the
 * ActivityRegistrationActivity screen. Both methods build a parameter map, enqueue an asynchronous
 * Retrofit call and report results back to the activity stored at construction. getData hands the
 * member list to backData. submitSignUp turns the server's code field into either a signUpSucess
 * call or a toast. Network failures are logged, and for sign-ups they are also shown as a toast.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.ActivityRegistrationActivity;
import com.evvirio.secretarylibrary.bean.ActivitysSignUp;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ActivityRegistrationActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRegistrationActivityPresenter extends BasePresenterlmpl implements ActivityRegistrationActivityContract.Presenter {
    /**
     * Set only when the injected Activity is an ActivityRegistrationActivity; both success
     * callbacks call into this field, so the presenter must be built with that activity.
     */
    private ActivityRegistrationActivity activityRegistrationActivity;
    /**
     * Initialized after super(activity) returns, using the retrofit the base class holds at that
     * point.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public ActivityRegistrationActivityPresenter(Activity activity) {
        super(activity);

        if (activity instanceof ActivityRegistrationActivity) {
            activityRegistrationActivity = (ActivityRegistrationActivity) activity;
        }
    }

    @Override
    public void getData(long pkOrganization) {
        // Example: getData(12) sends {pkOrganization=12, deleteFlag=UnDeleted, status=Normal}; the
        // two fixed strings are sent on every call.
        Map<String, Object> map = new HashMap<>();
        map.put("pkOrganization", pkOrganization);
        map.put("deleteFlag", "UnDeleted");
        map.put("status", "Normal");
        apiService.querymemberbypersonal(map).enqueue(new Callback<List<MemberByPersonal>>() {
            @Override
            public void onResponse(Call<List<MemberByPersonal>> call, Response<List<MemberByPersonal>> response) {
                // A non-2xx response is dropped without any feedback, and only onFailure logs
                // anything.
                if (response.isSuccessful()) {
                    activityRegistrationActivity.backData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MemberByPersonal>> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void submitSignUp(long pkActivity, long memberPool,boolean isMember1) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkActivity", pkActivity);
        map.put("memberPool", memberPool);
        map.put("signUpWay", "App");
        // The registration time is the device clock in epoch milliseconds at the moment of
        // submitting, not a server time.
        map.put("registrationTime", System.currentTimeMillis());
        map.put("isMember",isMember1);

        apiService.savesignup(map).enqueue(new Callback<ActivitysSignUp>() {
            @Override
            public void onResponse(Call<ActivitysSignUp> call, Response<ActivitysSignUp> response) {
                if (response.isSuccessful()) {
                    // Dispatches on the body's code: "0" passes the body to signUpSucess, and "1",
                    // "2" and "3" each show their own toast. Any other code gives no feedback.
                    if (response.body().getCode().equals("0")) {
                        activityRegistrationActivity.signUpSucess(response.body());
                    }else if(response.body().getCode().equals("1")){
                        showToast("活动已停止报名");
                    }else if(response.body().getCode().equals("2")){
                        showToast("报名人数已满");
                    }else if(response.body().getCode().equals("3")){
                        showToast("长者已经报名");
                    }
                } else {
                    // Non-2xx responses and transport failures both end in the same generic
                    // sign-up failure toast.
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
