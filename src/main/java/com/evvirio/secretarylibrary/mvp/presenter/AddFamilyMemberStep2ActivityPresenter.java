/*
 * Adds, updates and deletes family members and loads IdType values through Retrofit calls,
 * reporting each result to the contract's View. The three member operations count a 2xx response
 * as success only when its code is exactly "0", and then call the matching view method with true.
 * Any other outcome calls that method with false. getIdType passes the list to backIdType and
 * otherwise toasts the HTTP status message.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.Contactaddress;
import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.AddFamilyMemberStep2ActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFamilyMemberStep2ActivityPresenter extends BasePresenterlmpl implements AddFamilyMemberStep2ActivityContract.Presenter {
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Holds the constructor's BaseIView cast to this contract's View, and every callback reports
     * through it.
     */
    private AddFamilyMemberStep2ActivityContract.View view;

    @Inject
    public AddFamilyMemberStep2ActivityPresenter(Activity activity, BaseIView view) {
        super(activity);

        // Throws ClassCastException here if the BaseIView does not implement
        // AddFamilyMemberStep2ActivityContract.View.
        this.view = (AddFamilyMemberStep2ActivityContract.View) view;
    }

    @Override
    public void addMember(Map<String, Object> map) {
        apiService.addMember(map).enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                // A non-2xx response reports false to the view without a toast, unlike deleteMember,
                // which also toasts.
                if (response.isSuccessful()) {
                    Contactaddress ca=response.body();
                    // The null check comes first so equals is never called on a null code; a null
                    // or non-"0" code counts as failure and the server's own message is toasted.
                    if (ca.getCode() == null || !ca.getCode().equals("0")) {
                        view.backAddMember(false);
                        showToast(ca.getMessage());
                    }else {
                        view.backAddMember(true);
                    }
                }else {
                    view.backAddMember(false);
                }
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                // A transport failure logs the error and reports false, with no toast.
                L.e(t.getMessage());
                view.backAddMember(false);
            }
        });
    }

    @Override
    public void updateMember(Map<String, Object> map) {
        apiService.updateMember(map).enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                // Same code handling as addMember, reported through backupdateMember; a non-2xx
                // response again reports false.
                if (response.isSuccessful()) {
                    Contactaddress ca=response.body();
                    if (ca.getCode() == null || !ca.getCode().equals("0")) {
                        view.backupdateMember(false);
                        showToast(ca.getMessage());

                    }else {
                        view.backupdateMember(true);
                    }
                }else {
                    view.backupdateMember(false);
                }
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                L.e(t.getMessage());
                // As in addMember, a transport failure reports false and shows no toast.
                view.backupdateMember(false);
            }
        });
    }

    @Override
    public void deleteMember(String memberId) {
        apiService.removeMember(memberId).enqueue(new Callback<Contactaddress>() {
            @Override
            public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                if(response.isSuccessful()){
                    Contactaddress ca=response.body();
                    // Same rule as addMember: success only for code "0", otherwise false plus the
                    // server's message as a toast.
                    if(ca.getCode()==null||!ca.getCode().equals("0")){
                        view.backdeleteMember(false);
                        showToast(ca.getMessage());
                    }else {
                        view.backdeleteMember(true);
                    }
                }else {
                    view.backdeleteMember(false);
                    showToast("删除失败");
                }
            }

            @Override
            public void onFailure(Call<Contactaddress> call, Throwable t) {
                // A transport failure only logs and reports false, unlike the non-2xx path above,
                // which also toasts.
                L.e(t.getMessage());
                view.backdeleteMember(false);
            }
        });
    }

    @Override
    public void getIdType() {
        apiService.getIdType().enqueue(new Callback<List<IdType>>() {
            @Override
            public void onResponse(Call<List<IdType>> call, Response<List<IdType>> response) {
                // A null body is handled like a non-2xx response: the view is not called and
                // response.message(), the HTTP reason phrase, is toasted instead, so a 200 with no
                // body toasts that status's reason phrase.
                if(response.isSuccessful()&&response.body()!=null){
                    view.backIdType(response.body());
                }else {
                    showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<List<IdType>> call, Throwable t) {
                // Transport failures are only logged, so backIdType is not called and the user
                // sees nothing.
                L.e(t.getMessage());
            }
        });
    }
}
