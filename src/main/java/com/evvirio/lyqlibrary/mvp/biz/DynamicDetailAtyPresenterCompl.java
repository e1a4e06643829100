/*
 * Loads one post's detail and deletes a post for the post detail screen. Both requests show a
 * loading dialog first and dismiss it in each callback, and both read the token from shared
 * preferences under "lyqToken". Detail results go to backNetData with a status code and a null
 * bean on failure, while delete results go to backDeleteResult as a boolean. The constructor keeps
 * the activity only when it is a DynamicDetailActivity.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.aty.DynamicDetailActivity;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.DynamicDetailBean;
import com.evvirio.lyqlibrary.model.SuccessBean;
import com.evvirio.lyqlibrary.mvp.presenter.DynamicDetailAtyPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicDetailAtyPresenterCompl extends BasePresenterlmpl implements DynamicDetailAtyPresenter {
    private DynamicDetailActivity dynamicDetailActivity;
    private ApiService apiService = HttpUtils.getService(retrofit);
    @Inject
    public DynamicDetailAtyPresenterCompl(Activity activity) {
        super(activity);
       if (activity instanceof DynamicDetailActivity)
           dynamicDetailActivity = (DynamicDetailActivity) activity;
    }

    @Override
    public void doGetData(String uuid) {
        showLoadingDialog(dynamicDetailActivity);
        apiService.doGetDynamicDetail(uuid,CelerySpUtils.getString("lyqToken")).enqueue(new Callback<DynamicDetailBean>() {
            @Override
            public void onResponse(Call<DynamicDetailBean> call, Response<DynamicDetailBean> response) {
                if (response.isSuccessful()){
                    //网络请求成功
                    DynamicDetailBean bean = response.body();
                    if (HttpUtils.checkCode(dynamicDetailActivity,bean.getCode(),bean.getMessage())){
                        // Only this path passes a bean; every failure path below passes null with
                        // a code.
                        dynamicDetailActivity.backNetData(bean,bean.getCode());
                    }else{
                        //网络请求失败
                        dynamicDetailActivity.backNetData(null,bean.getCode());
                    }
                }else {
                    //服务器异常
                    showToast(dynamicDetailActivity.getString(R.string.EXCEPTER_SERVICE));
                    // A non-2xx HTTP status shows the service error string and reports 500.
                    dynamicDetailActivity.backNetData(null,500);
                }
                // The dialog is dismissed after the screen has been notified, on both the accepted
                // and rejected paths.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<DynamicDetailBean> call, Throwable t) {
                // On a transport failure the dialog is dismissed first, before the status is
                // chosen.
                dismissLoadingDialog();
                // Same mapping as the list presenter: a null or empty message gives 500, connect
                // and DNS failures give 400, and anything else shows its message and gives 200.
                if (TextUtils.isEmpty(t.getMessage())){
                    //网络请求失败
                    showToast(dynamicDetailActivity.getString(R.string.EXCEPTER_SERVICE));
                    dynamicDetailActivity.backNetData(null,500);
                }else if (t.getMessage().startsWith("Failed to connect to")||t.getMessage().startsWith("Unable to resolve host")){
                    //网络断开连接
                    showToast(dynamicDetailActivity.getString(R.string.EXCEPTER_NETWORK_ERROR));
                    dynamicDetailActivity.backNetData(null,400);
                }else {
                    //其他情况
                    showToast(t.getMessage());
                    dynamicDetailActivity.backNetData(null,200);
                }
            }
        });
    }

    @Override
    public void doDeleteDynamic(String uuid) {
        showLoadingDialog(dynamicDetailActivity);
        HashMap<String,String> map = new HashMap<>();
        // Concatenating with "" turns a null uuid into the text "null", so the form map never
        // holds a null value; the uuid is sent both here and in the path.
        map.put("uuid",""+uuid);
        apiService.doDeleteDynamic(uuid,CelerySpUtils.getString("lyqToken"),map).enqueue(new Callback<SuccessBean>() {
            @Override
            public void onResponse(Call<SuccessBean> call, Response<SuccessBean> response) {
                if (response.isSuccessful()){
                    SuccessBean bean = response.body();
                    // A code accepted by checkCode counts as a successful delete; any other code
                    // reports false.
                    if (HttpUtils.checkCode(dynamicDetailActivity,bean.getCode(),bean.getMessage())){
                        showToast("删除成功");
                        dynamicDetailActivity.backDeleteResult(true);
                    }else {
                        showToast("删除失败");
                        dynamicDetailActivity.backDeleteResult(false);
                    }
                }else {
                    // On a non-2xx status only the HTTP reason phrase is shown, and
                    // backDeleteResult is not called on this path.
                    showToast(response.message());
                }
                // The dialog is closed after every HTTP response, whatever its status.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<SuccessBean> call, Throwable t) {
                dismissLoadingDialog();
                // A transport failure always reports false before the toast text is chosen by the
                // same message checks as doGetData.
                dynamicDetailActivity.backDeleteResult(false);
                if (TextUtils.isEmpty(t.getMessage())){
                    //网络请求失败
                    showToast(dynamicDetailActivity.getString(R.string.EXCEPTER_SERVICE));
                }else if (t.getMessage().startsWith("Failed to connect to")||t.getMessage().startsWith("Unable to resolve host")){
                    //网络断开连接
                    showToast(dynamicDetailActivity.getResources().getString(R.string.EXCEPTER_NETWORK_ERROR));
                }else {
                    //其他情况
                    showToast(t.getMessage());
                }
            }
        });
    }
}
