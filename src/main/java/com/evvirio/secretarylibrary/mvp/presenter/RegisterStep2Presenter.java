/*
 * Handles the second registration step: loading the list of ID card types and submitting the
 * registration form. Both calls run asynchronously through Retrofit and report back to
 * RegisterStep2Activity, which the constructor keeps only when the supplied Activity is of that
 * type. Card types go to the activity on success and otherwise surface as a toast. register calls
 * back into the activity in every outcome, with null on any failure.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.RegisterStep2Activity;
import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.bean.RegisterMsg;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.RegisterStep2Contract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterStep2Presenter extends BasePresenterlmpl implements RegisterStep2Contract.Presenter {
    private RegisterStep2Activity registerStep2Activity;
    private ApiService apiService= HttpUtils.getService(retrofit);
    @Inject
    public RegisterStep2Presenter(Activity activity) {
        super(activity);
        // Any other Activity leaves the field null.
        if(activity instanceof RegisterStep2Activity){
            registerStep2Activity=(RegisterStep2Activity)activity;
        }
    }

    @Override
    public void getCardType() {
        Call<List<IdType>> call=apiService.getCardType();
        call.enqueue(new Callback<List<IdType>>() {
            @Override
            public void onResponse(Call<List<IdType>> call, Response<List<IdType>> response) {
                // Success needs both a 2xx status and a non-null body. A null body or an error
                // status shows the HTTP reason phrase as a toast instead of calling the activity.
                if(response.isSuccessful()&&response.body()!=null){
                    registerStep2Activity.backIdType(response.body());
                }else {
                    showToast(response.message());
                }
            }
            @Override
            public void onFailure(Call<List<IdType>> call, Throwable t) {
                // A network failure is logged and its message is shown as a toast. The activity gets no callback in this case.
                L.e(t.getMessage());
                showToast(t.getMessage());
            }
        });
    }

    /**
     * 注册接口
     * @param phone
     * @param password
     * @param idCardNum
     */
    @Override
    public void register(String phone, String password,String cardType, String idCardNum,String tag) {
        // cardType and tag are captured by the callback and passed to backRegister in every
        // outcome, so the activity receives them alongside the result.
        Map map=new HashMap();
        map.put("openid","1");
        map.put("phone",phone);
        map.put("idCardNum",idCardNum);
        map.put("tag",tag);
        map.put("password",password);
        Call<RegisterMsg> call=apiService.AppRegister(map);
        call.enqueue(new Callback<RegisterMsg>() {
            @Override
            public void onResponse(Call<RegisterMsg> call, Response<RegisterMsg> response) {
                // A 2xx status forwards the body as-is. A non-2xx status and a network failure
                // both pass null, with the same cardType and tag.
                if(response.isSuccessful()){
                    RegisterMsg registerMsg=response.body();
                    registerStep2Activity.backRegister(registerMsg,cardType,tag);
                }else {
                    registerStep2Activity.backRegister(null,cardType,tag);
                }
            }
            @Override
            public void onFailure(Call<RegisterMsg> call, Throwable t) {
                L.e(t.getMessage());
                registerStep2Activity.backRegister(null,cardType,tag);
            }
        });
    }
}
