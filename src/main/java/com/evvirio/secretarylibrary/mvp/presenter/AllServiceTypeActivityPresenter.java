/*
 * Loads the list of service classes for AllServiceTypeActivity. getData() sends a fixed query
 * through Retrofit and shows a loading dialog while it runs. It then hands the decoded
 * List<TabServiceClass> to the activity's backTabServiceClass. The activity reference comes from
 * the injected context, so results reach it only when that context is an AllServiceTypeActivity.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.AllServiceTypeActivity;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.AllServiceTypeActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllServiceTypeActivityPresenter extends BasePresenterlmpl implements AllServiceTypeActivityContract.Presenter {
    private AllServiceTypeActivity allServiceTypeActivity;
    /**
     * Built from the inherited retrofit field during instance initialization, which runs after the
     * base constructor returns.
     */
    private ApiService apiService = HttpUtils.getService(retrofit);
    @Inject
    public AllServiceTypeActivityPresenter(Activity mContext) {
        super(mContext);
        // Any other Activity leaves this field null, and getData's success callback calls through
        // it, so pair this presenter with that activity only.
        if (mContext instanceof AllServiceTypeActivity) {
            allServiceTypeActivity = (AllServiceTypeActivity) mContext;
        }
    }

    @Override
    public void getData() {
        // Fixed query filters plus the property list the server should return; fetchProperties
        // limits each TabServiceClass to its key, name and logo number.
        Map<String, Object> map = new HashMap<>();
        map.put("status", "Setting");
        map.put("validatePrivilege", false);
        map.put("organization.pkOrganization", "1053");
        map.put("fetchProperties", "pkServiceClass,name,logoNumber");
        showLoadingDialog();
        apiService.queryCallServiceClass(map).enqueue(new Callback<List<TabServiceClass>>() {
            @Override
            public void onResponse(Call<List<TabServiceClass>> call, Response<List<TabServiceClass>> response) {
                // A non-2xx reply sends nothing to the activity and shows no toast; the dialog is
                // still dismissed below.
                if (response.isSuccessful()){
                    allServiceTypeActivity.backTabServiceClass(response.body());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<List<TabServiceClass>> call, Throwable t) {
                L.e(t.getMessage());
                showToast("请求异常");
                dismissLoadingDialog();
            }
        });
    }
}
