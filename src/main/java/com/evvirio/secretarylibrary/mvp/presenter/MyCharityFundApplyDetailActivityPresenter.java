/*
 * Fetches one subsidy application's full details, including applicant personal data and document
 * fields, and reports them to MyCharityFundApplyDetailActivity through backData. getData sends the
 * application key and the list of wanted fields with Retrofit's enqueue. The server answers with a
 * list, and only its first element is used. Every outcome ends in exactly one backData call,
 * either with the record or with null, so the activity gets a reply either way.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyCharityFundApplyDetailActivity;
import com.evvirio.secretarylibrary.bean.MyCharityFundApplyDetail;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyCharityFundApplyDetailActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCharityFundApplyDetailActivityPresenter extends BasePresenterlmpl implements MyCharityFundApplyDetailActivityContract.Presenter{

    /**
     * Set only when the injected Activity is a MyCharityFundApplyDetailActivity; every callback
     * path calls backData through it.
     */
    private MyCharityFundApplyDetailActivity myCharityFundApplyDetailActivity;
    private ApiService apiService = HttpUtils.getService(BasePresenterlmpl.retrofit);

    @Inject
    public MyCharityFundApplyDetailActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof MyCharityFundApplyDetailActivity){
            myCharityFundApplyDetailActivity = (MyCharityFundApplyDetailActivity) activity;
        }
    }

    @Override
    public void getData(long pkApplyMember) {

        Map<String, Object> map = new HashMap<>();
        map.put("pkApplyMember", pkApplyMember);
        // The comma-separated list names which fields come back. Dotted paths such as
        // memberPool.personalInfo.name reach into related records.
        map.put("fetchProperties", "pkApplyMember,subsidyProject.name,subsidyProject.pkSubsidyProject,applyDate,applyStatus,applyReviewStatus,description,reason,memberPool.personalInfo.name,memberPool.personalInfo.sex,memberPool.personalInfo.mobilePhone,memberPool.personalInfo.idNumber,memberPool.personalInfo.houseRegister.*,memberPool.personalInfo.houseRegisterDetail,identityCardJust,identityCardBack,accountBook,residencePermit,lowSecurityCriticalEvidence,certificateOfDisabledSoldiers,theFamiliesOfMartyrsCertificates,otherDocuments");//要反馈的数据字段

        apiService.myApplyDetail(map).enqueue(new Callback<List<MyCharityFundApplyDetail>>() {
            @Override
            public void onResponse(Call<List<MyCharityFundApplyDetail>> call, Response<List<MyCharityFundApplyDetail>> response) {
                if (response.isSuccessful()){
                    List<MyCharityFundApplyDetail> myCharityFundApplyDetails = response.body();
                    // An unsuccessful, null or empty response passes null to backData, as a
                    // network failure below does.
                    if (myCharityFundApplyDetails != null && myCharityFundApplyDetails.size() > 0){
                        // A list with several elements still yields only the first; for example,
                        // three matches give get(0) alone. The return skips the null call below.
                        myCharityFundApplyDetailActivity.backData(myCharityFundApplyDetails.get(0));
                        return;
                    }
                }
                myCharityFundApplyDetailActivity.backData(null);
            }

            @Override
            public void onFailure(Call<List<MyCharityFundApplyDetail>> call, Throwable e) {
                L.e(e.getMessage());
                myCharityFundApplyDetailActivity.backData(null);
            }
        });
    }
}
