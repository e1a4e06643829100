/*
 * Serves the profile screen: fetching the profile, saving edited fields and uploading a profile
 * image. The profile calls use Retrofit enqueue callbacks, and each reports back through one view
 * callback, with null or false standing for failure. Image upload has two steps. If OSSClientUtils
 * reports that its client needs setup, temporary credentials are fetched first and used to
 * initialise it, then upLoadFile sends the file; otherwise the upload starts at once. Failures
 * before the file is sent show a toast and dismiss the loading dialog.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.view.View;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.Contactaddress;
import com.evvirio.secretarylibrary.bean.MyProfile;
import com.evvirio.secretarylibrary.bean.OssTsTBean;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MyProfileActivityContract;
import com.evvirio.secretarylibrary.util.OSSClientUtils;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivityPresenter extends BasePresenterlmpl implements MyProfileActivityContract.Presenter {

    /**
     * Cast from the injected BaseIView, so construction fails if that view does not implement the
     * contract View.
     */
    private MyProfileActivityContract.View view;
    private ApiService apiService = HttpUtils.getService(retrofit);

    @Inject
    public MyProfileActivityPresenter(Activity activity, BaseIView view) {
        super(activity);
        this.view = (MyProfileActivityContract.View) view;
    }


    @Override
    public void getMyProfileData() {
        // Retrofit on Android runs enqueue callbacks on the main thread, so the view is called
        // there. A non-2xx reply and a network failure both reach the view as null, so the view
        // has to handle null.
        apiService.getMyProfile("").enqueue(new Callback<MyProfile>() {
            @Override
            public void onResponse(Call<MyProfile> call, Response<MyProfile> response) {
                if (response.isSuccessful()){
                    view.backMyProfileData(response.body());
                }else{
                    view.backMyProfileData(null);
                }
            }

            @Override
            public void onFailure(Call<MyProfile> call, Throwable t) {
                L.e(t.getMessage());
                view.backMyProfileData(null);
            }
        });
    }

    @Override
    public void updateMyProfileData(Map<String, Object> params , final View v, final String k) {
        apiService.updatemy(params)
                .enqueue(new Callback<Contactaddress>() {
                    @Override
                    public void onResponse(Call<Contactaddress> call, Response<Contactaddress> response) {
                        if (response.isSuccessful()){
                            Contactaddress result = response.body();
                            // The null check comes first, so a missing code gives false rather
                            // than a NullPointerException from equals.
                            if (result.getCode()!=null && result.getCode().equals("200")) {
                                view.backUpdateResult(true, v, k);
                            }else{
                                view.backUpdateResult(false, v, k);
                            }
                        }else{
                            view.backUpdateResult(false, v, k);
                        }
                    }

                    @Override
                    public void onFailure(Call<Contactaddress> call, Throwable t) {
                        L.e(t.getMessage());
                        view.backUpdateResult(false, v, k);
                    }
                });
    }

    @Override
    public void upLoadImage(final String pathImage) {
        if(OSSClientUtils.isNeedInitOSSClient()) {
            Map<String, Object> params = new HashMap<>();
            // The credential request sends the int stored under "pkMember" as its token parameter.
            params.put("token", CelerySpUtils.getInt("pkMember"));

            apiService.doGetOssTsT(params).enqueue(new Callback<OssTsTBean>() {
                @Override
                public void onResponse(Call<OssTsTBean> call, Response<OssTsTBean> response) {
                    if (response.isSuccessful() && response.body().isSuccess()) {
                        OssTsTBean.DataBean data = response.body().getData();
                        // The client has to be initialised with these credentials before
                        // upLoadFile runs. That is why the upload starts from inside this callback
                        // and not after enqueue returns.
                        OSSClientUtils.initOSSClient(mContext, data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
                        upLoadFile(pathImage);
                    } else {
                        // A non-2xx reply or an unsuccessful body ends the flow here, and no file
                        // is sent.
                        CeleryToast.showShort(mContext, "图片上传失败");
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<OssTsTBean> call, Throwable t) {
                    L.e(t.getMessage());
                    // A network failure takes the same path as a rejected reply: toast, then
                    // dismiss the dialog.
                    CeleryToast.showShort(mContext, "图片上传失败");
                    dismissLoadingDialog();
                }
            });
        }else{
            upLoadFile(pathImage);
        }
    }


    /**
     * 上传文件
     * @param pathImages
     */
    private void upLoadFile(String... pathImages){
        // Only UploadSuccessSingle reaches the view, and it passes the local key, not the remote
        // one. Progress and batch-success callbacks do nothing.
        OSSClientUtils.upLoadFile(mContext, new OSSClientUtils.UpLoadListener() {
            @Override
            public void Progress(String urlkey, long currentSize, long totalSize) {

            }

            @Override
            public void UploadSuccess(Map<String, String> success) {

            }

            @Override
            public void UploadSuccessSingle(String urlkeyRemote, String urlkeyLocal) {
                L.e(urlkeyLocal);
                view.backUploadResult(urlkeyLocal);
            }
        }, pathImages);
    }

}
