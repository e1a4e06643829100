/*
 * Fetches account data for MyAccountActivity: the members linked to an organization, and one
 * member's account record. Each request runs through Retrofit's enqueue and hands its result to
 * the activity cast in the constructor. The two calls share no state, so either can be made first.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MyAccountActivity;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyAccount;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyAccountActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountActivityPresenter extends BasePresenterlmpl implements MyAccountActivityContract.Presenter {

    private MyAccountActivity myAccountActivity;
    @Inject
    public MyAccountActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof MyAccountActivity){
            myAccountActivity= (MyAccountActivity) activity;
        }
    }

    @Override
    public void getData(long organizationId) {
        // Limits the member query to the given organization and to records marked UnDeleted and
        // Normal; the organization id goes in as a long.
        Map<String,Object> map=new HashMap<>();
        map.put("pkOrganization", organizationId);
        map.put("deleteFlag", "UnDeleted");
        map.put("status", "Normal");
        apiService.querymemberbypersonal(map).enqueue(new Callback<List<MemberByPersonal>>() {
            @Override
            public void onResponse(Call<List<MemberByPersonal>> call, Response<List<MemberByPersonal>> response) {
                if (response.isSuccessful()){
                    // Only a successful status reaches the activity; an error status gives no
                    // callback, and a transport failure is only logged.
                    myAccountActivity.backData(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<MemberByPersonal>> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void getMemberAccount(String memberId) {
        // Unlike getData, every outcome reaches the activity. It receives the body on success and
        // null on an error status or a transport failure, so backMemberAccount has to handle null.
        apiService.queryMemberAccout(memberId).enqueue(new Callback<MyAccount>() {
            @Override
            public void onResponse(Call<MyAccount> call, Response<MyAccount> response) {
                if (response.isSuccessful()){
                    myAccountActivity.backMemberAccount(response.body());
                }else {
                    myAccountActivity.backMemberAccount(null);
                }
            }

            @Override
            public void onFailure(Call<MyAccount> call, Throwable t) {
                L.e(t.getMessage());
                myAccountActivity.backMemberAccount(null);
            }
        });
    }

    /**
     * Initialized after the super constructor returns, so retrofit must already be set by then.
     */
    private ApiService apiService= HttpUtils.getService(retrofit);
}
