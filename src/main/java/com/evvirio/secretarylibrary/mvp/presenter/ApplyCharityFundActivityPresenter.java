/*
 * Drives the charity-fund application screen: it submits an application to the server and then
 * attaches pictures, reporting each outcome to the contract View through backSubmitResult or
 * backUpLoadImage. There are two picture paths. upLoadImage sends files to OSS through
 * OSSClientUtils, first fetching temporary credentials when the client needs initializing. The
 * four-argument submitApplyMember creates the application and then posts its key to a Handler,
 * which uploads three pictures one after another to the server. That sequential chain shares the
 * index and StringMap fields, so each new submission resets them before any upload starts.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvirio.secretarylibrary.aty.MainActivity;
import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ApplyMember;
import com.evvirio.secretarylibrary.bean.OssTsTBean;
import com.evvirio.secretarylibrary.bean.SucessSubmit;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.ApplyCharityFundActivityContract;
import com.evvirio.secretarylibrary.util.OSSClientUtils;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.mvp.presenter.AlertDialogOnclickListener;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCharityFundActivityPresenter extends BasePresenterlmpl implements ApplyCharityFundActivityContract.Presenter {

    /**
     * Message.what code that tells the handler to start the first picture upload.
     */
    private static final int UPLOAD_IMAGE = 1;
    /**
     * All result callbacks go through this view.
     */
    private ApplyCharityFundActivityContract.View view;
    private ApiService apiService = HttpUtils.getService(retrofit);
    /**
     * Zero-based key into StringMap for the picture currently uploading. Reset to zero at each
     * submission, then incremented here.
     */
    private int index;//第几张图片
    /**
     * Pictures for the sequential upload, keyed 0, 1 and 2; the chain reads exactly those three
     * keys, so each must be present.
     */
    private Map<Integer, String> StringMap;
    @Inject
    public ApplyCharityFundActivityPresenter(Activity mContext, BaseIView baseIView) {
        super(mContext);
        // The BaseIView passed in must implement the contract View, or this cast throws
        // ClassCastException.
        this.view = (ApplyCharityFundActivityContract.View) baseIView;
    }

    @Override
    public void upLoadImage(Map<Integer,String> imageMap) {
        // Only the map's values, the local file paths, are uploaded; the integer keys are dropped,
        // and the order follows the map's iteration order.
        List<String > list=new ArrayList<>();
        for (String url : imageMap.values()) {
            list.add(url);
        }
        final String[] files=list.toArray(new String[list.size()]);
        // Credentials are fetched only when OSSClientUtils reports the client needs initializing;
        // otherwise the existing client uploads straight away.
        if (OSSClientUtils.isNeedInitOSSClient()) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", CelerySpUtils.getInt("pkMember"));
            apiService.doGetOssTsT(map).enqueue(new Callback<OssTsTBean>() {
                @Override
                public void onResponse(Call<OssTsTBean> call, Response<OssTsTBean> response) {
                    if (response.isSuccessful() && response.body().isSuccess()) {
                        OssTsTBean.DataBean dataBean = response.body().getData();
                        // The OSS client is initialized with the returned access key, secret and
                        // security token before upLoadFile runs, because the upload goes through
                        // that client.
                        OSSClientUtils.initOSSClient(mContext, dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
                        upLoadFile(files);
                    } else {
                        // A rejected token reply and a network failure end the same way: a toast
                        // and the loading dialog dismissed, with no view callback.
                        CeleryToast.showShort(mContext,"图片上传失败");
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Call<OssTsTBean> call, Throwable t) {
                    L.e(t.getMessage());
                    CeleryToast.showShort(mContext,"图片上传失败");
                    dismissLoadingDialog();
                }
            });
        } else {
            upLoadFile(files);
        }

    }

    @Override
    public void submitApplyMember(Map<String, Object> map) {
        apiService.applyMember(map).enqueue(new Callback<ApplyMember>() {
            @Override
            public void onResponse(Call<ApplyMember> call, Response<ApplyMember> response) {
                if (response.isSuccessful()){
                  // A 2xx reply has three outcomes. Success reports true. An empty body reports
                  // false. A server-side refusal reports false and also shows the server's message
                  // in a dialog.
                  if (response.body()!=null&&response.body().isSuccess()){
                      view.backSubmitResult(response.body().isSuccess());
                  }else if (response.body()==null){
                      view.backSubmitResult(false);
                  }else {
                      view.backSubmitResult(false);
                      showAlertDialog("提示", response.body().getMessage(), new AlertDialogOnclickListener() {
                          @Override
                          public void positiveClick(int which, String msg) {
                              // Confirming the dialog brings an existing MainActivity to the front
                              // instead of stacking a new one, then closes this screen; cancelling
                              // does nothing.
                              Intent intent = new Intent(mContext, MainActivity.class);
                              intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                              mContext.startActivity(intent);
                              mContext.finish();
                          }

                          @Override
                          public void negativeClick(int which, String msg) {

                          }
                      });
                  }
                }else {
                    view.backSubmitResult(false);
                }
            }

            @Override
            public void onFailure(Call<ApplyMember> call, Throwable t) {
                L.e(t.getMessage());
                view.backSubmitResult(false);
            }
        });
    }

    private void upLoadFile(String... files) {
        OSSClientUtils.upLoadFile(mContext, new OSSClientUtils.UpLoadListener() {
            @Override
            public void UploadSuccessSingle(String filename, String url) {
                L.e(url);
            }

            @Override
            public void UploadSuccess(Map<String, String> imageMap) {
                L.e("UploadSuccess");
                // Forwards the Map<String, String> result from OSSClientUtils unchanged to the
                // view.
                view.backUpLoadImage(imageMap);
            }

            @Override
            public void Progress(String objectKey, long currentSize, long totalSize) {

            }
        },files);
    }

    //提交申请，成功后开始逐张上传图片
    @Override
    public void submitApplyMember(long subsidyProject, long member, long contactAddress, Map<Integer, String> imageMap) {
        // Saved in fields so the response callbacks and the handler can reach them; index restarts
        // at 0 so the first upload uses key 0.
        StringMap=imageMap;
        index=0;
        Map<String, Object> map = new HashMap<>();
        map.put("subsidyProject", subsidyProject);
        map.put("member", member);
        // The description is sent empty; fetchProperties asks the server to return only
        // pkApplyMember, which the upload chain needs.
        map.put("description", "");
        map.put("contactAddress", contactAddress);
        map.put("fetchProperties", "pkApplyMember");
        apiService.applyMember(map).enqueue(new Callback<ApplyMember>() {
            @Override
            public void onResponse(Call<ApplyMember> call, Response<ApplyMember> response) {
                if (response.isSuccessful()){
                    if (response.body()!=null&&response.body().isSuccess()){
                        // The new application's key travels in arg1, an int, and is widened to
                        // long when handleMessage passes it to UpLoadImage.
                        Message message = handler.obtainMessage();
                        message.what = UPLOAD_IMAGE;
                        message.arg1 = response.body().getPkApplyMember();
                        message.sendToTarget();
                    }else if (response.body()==null){
                        view.backSubmitResult(false);
                    }else {
                        // A refused application shows the server's message and dismisses the
                        // dialog, without calling backSubmitResult.
                        showToast(response.body().getMessage());
                        dismissLoadingDialog();
                    }
                }else {
                    view.backSubmitResult(false);
                }
            }

            @Override
            public void onFailure(Call<ApplyMember> call, Throwable t) {
                L.e(t.getMessage());
                view.backSubmitResult(false);
            }
        });
    }
    /**
     * Uploads one picture as the multipart part "file", together with the application key and a
     * 1-based number. Each matching success moves to the next key. Example: index 0 sends number
     * 1; success makes index 1, which sends number 2; index 2 sends number 3; the third success
     * makes index 3 and reports true.
     */
    private void UpLoadImage(String imageUrl,final long pkApplyMember,final int number){

        File picture=new File(imageUrl);
        RequestBody requestBody= RequestBody.create(MediaType.parse("multipart/form-data"),picture);
        MultipartBody.Part body =MultipartBody.Part.createFormData("file",picture.getName(),requestBody);
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pkApplyMember", pkApplyMember);
        paramsMap.put("number", number);
        // Each upload starts the next one only from inside its own success callback, so the
        // uploads never overlap.
        apiService.applyMemberUpload(body,paramsMap).enqueue(new Callback<SucessSubmit>() {
            @Override
            public void onResponse(Call<SucessSubmit> call, Response<SucessSubmit> response) {
                if (response.isSuccessful()){
                  SucessSubmit sucessSubmit=response.body();
                  // Success is recognized only by an exact match on the message text; any other
                  // text, or an empty body, stops the chain and reports false.
                  if (sucessSubmit!=null&&sucessSubmit.getMsg().equals("上传成功!")){
                      index++;
                      // Three pictures per application: keys 0 to 2 are uploaded, and reaching
                      // index 3 ends the chain.
                      if (index<3){
                          UpLoadImage(StringMap.get(index).toString(),pkApplyMember,index+1);
                      }else {
                          view.backSubmitResult(true);
                      }
                  }else {
                      view.backSubmitResult(false);
                  }
                }
            }

            @Override
            public void onFailure(Call<SucessSubmit> call, Throwable t) {
                L.e(t.getMessage());
                view.backSubmitResult(false);
            }
        });
    }
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter, and handleMessage runs on that thread.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMAGE:
                    // Starts the chain at the current index, which submitApplyMember reset to 0,
                    // so this sends key 0 as number 1.
                    UpLoadImage(StringMap.get(index).toString(), msg.arg1, index + 1);
                    break;
            }
        }
    };
}
