/*
 * Fetches an organization's member list and passes it to the family archives screen, with a
 * loading dialog shown while the request runs. Only members flagged UnDeleted with Normal status
 * are requested. The Activity is kept as the view only when it is a FamilyArchivesActivity;
 * otherwise the field stays null.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.FamilyArchivesActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyArchivesActivityPresenter extends BasePresenterlmpl implements FamilyArchivesActivityContract.Presenter {

    private ApiService apiService;
    private FamilyArchivesActivity familyArchivesActivity;

    @Inject
    public FamilyArchivesActivityPresenter(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        if (activity instanceof FamilyArchivesActivity) {
            familyArchivesActivity = (FamilyArchivesActivity) activity;
        }
    }

    @Override
    public void getData(long pkOrganization) {
        Map<String, Object> param = new HashMap<>();
        param.put("pkOrganization", pkOrganization);
        param.put("deleteFlag", "UnDeleted");
        param.put("status", "Normal");
        // The dialog is opened before enqueueing, and both callbacks dismiss it, whether the call
        // succeeds, gets a bad status or fails.
        showLoadingDialog();
        apiService.querymemberbypersonal(param).enqueue(new Callback<List<MemberByPersonal>>() {
            @Override
            public void onResponse(Call<List<MemberByPersonal>> call, Response<List<MemberByPersonal>> response) {
                // An unsuccessful status skips backData, so the screen gets no result and only the
                // dialog closes.
                if (response.isSuccessful()) {
                    // This requires the presenter to have been built with a
                    // FamilyArchivesActivity, because otherwise the field is null.
                    familyArchivesActivity.backData(response.body());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<List<MemberByPersonal>> call, Throwable t) {
                L.e(t.getMessage());
                dismissLoadingDialog();
            }
        });
    }
}
