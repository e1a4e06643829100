/*
 * Drives the first registration step: requesting a verification code for a phone number, then
 * checking the code the user entered. Each method builds a raw parameter map and queues an
 * asynchronous Retrofit call. The outcome is reported back to RegisterStep1Activity as a boolean
 * plus an optional message. The constructor keeps the activity reference only when the supplied
 * Activity is that class, and both callbacks report through that reference.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.RegisterStep1Activity;
import com.evvirio.secretarylibrary.bean.ExMessage;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.RegisterStep1Contract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterStep1Presenter extends BasePresenterlmpl implements RegisterStep1Contract.Presenter {
    private RegisterStep1Activity registerStep1Activity;
    private ApiService apiService= HttpUtils.getService(retrofit);
    @Inject
    public RegisterStep1Presenter(Activity activity) {
        super(activity);
        // Only a RegisterStep1Activity is stored; for any other Activity the field stays null.
        if(activity instanceof RegisterStep1Activity){
            registerStep1Activity=(RegisterStep1Activity)activity;
        }
    }

    /**
     * 获取验证码
     * @param phone
     */
    @Override
    public void getVerifyCode(String phone) {
        Map map=new HashMap();
        map.put("phone",phone);
        map.put("openid","1");
        map.put("source","register");//register注册
        map.put("pkOrg","");
        Call<ExMessage> call=apiService.getRegisterVerifyCode(map);
        call.enqueue(new Callback<ExMessage>() {
            @Override
            public void onResponse(Call<ExMessage> call, Response<ExMessage> response) {
                // Success here depends only on the HTTP status; the body is not read. Any non-2xx
                // status is reported with a fixed message rather than the server's text.
                if(response.isSuccessful()){
                    registerStep1Activity.backVerifyCodeStatus(true,null);
                }else {
                    registerStep1Activity.backVerifyCodeStatus(false,"该手机号已注册");
                }
            }

            @Override
            public void onFailure(Call<ExMessage> call, Throwable t) {
                L.e(t.getMessage());
                // On a network failure, the exception message is passed to the activity as the
                // error text.
                registerStep1Activity.backVerifyCodeStatus(false,t.getMessage());
            }
        });
    }

    /**
     * 验证码验证
     * @param validateCode
     */
    @Override
    public void VerifyCodeYanZheng(String phone,String validateCode) {
        Map map=new HashMap();
        map.put("phone",phone);
        map.put("openid","1");
        map.put("validatecode",validateCode);
        Call<ExMessage> call=apiService.VerifyCodeYanZheng(map);
        call.enqueue(new Callback<ExMessage>() {
            @Override
            public void onResponse(Call<ExMessage> call, Response<ExMessage> response) {
               if(response.isSuccessful()){
                   // Unlike getVerifyCode, a 2xx response counts as success only if the body's
                   // code field equals the string "200". Otherwise the server's msg is forwarded.
                   // For example, a 2xx reply with code "500" reports false with that msg.
                   if(response.body().getCode().equals("200")){
                       registerStep1Activity.backVerifyCodeCheck(true,null);
                   }else {
                       registerStep1Activity.backVerifyCodeCheck(false,response.body().getMsg());
                   }
               }else {
                   registerStep1Activity.backVerifyCodeCheck(false,"未知错误");
               }
            }

            @Override
            public void onFailure(Call<ExMessage> call, Throwable t) {
                L.e(t.getMessage());
                registerStep1Activity.backVerifyCodeCheck(false,t.getMessage());
            }
        });
    }
}
