/*
 * Supports the send-dynamic screen in two ways: it fetches circles for it to choose from, and it
 * restores the last draft that failed to send from local storage. The circle fetch shows a loading
 * dialog, gives the result (or null) to backCircleList, and closes the dialog on each response and
 * failure path. The restore step reads DbManager's stored record for the logged-in account, fills
 * the title, content and image list, and always reports that record, or null, through
 * backHistoryData.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.lyqlibrary.R;
import com.evvirio.lyqlibrary.adapter.SendDynamicAtyAdapter;
import com.evvirio.lyqlibrary.aty.SendDynamicActivity;
import com.evvirio.lyqlibrary.db.DbManager;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.model.DynamicBean;
import com.evvirio.lyqlibrary.mvp.presenter.ISendDynamicAtyPresenter;
import com.evvirio.lyqlibrary.util.SPUtil;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ISendDynamicAtyPresenterCompl extends BasePresenterlmpl implements ISendDynamicAtyPresenter {

    /**
     * Retrofit service created in the constructor from the base presenter's retrofit field.
     */
    private ApiService apiService;
    /**
     * Assigned only when the injected activity is a SendDynamicActivity, and both working methods
     * call it.
     */
    private SendDynamicActivity sendDynamicActivity;

    @Inject
    public ISendDynamicAtyPresenterCompl(Activity activity) {
        super(activity);
        apiService = HttpUtils.getService(retrofit);
        if(activity instanceof SendDynamicActivity){
            sendDynamicActivity = (SendDynamicActivity) activity;
        }
    }

    @Override
    public void doGetAllCircleList() {
        showLoadingDialog(sendDynamicActivity);
        // Sends 4 as the second argument and asks for page 1 with a size of 100 in a single call,
        // with no paging state kept.
        apiService.doGetCircleList(CelerySpUtils.getString("lyqToken"), 4, 1, 100).enqueue(new Callback<CircleListBean>() {
            @Override
            public void onResponse(Call<CircleListBean> call, Response<CircleListBean> response) {
                if(response.isSuccessful()){
                    CircleListBean body = response.body();
                    if(HttpUtils.checkCode(sendDynamicActivity, body.getCode(), body.getMessage())){
                        sendDynamicActivity.backCircleList(body);
                    }else {
                        //返回码校验不通过
                        sendDynamicActivity.backCircleList(null);
                    }
                }else {
                    //服务器异常
                    showToast(response.message());
                    // A non-2xx reply shows the HTTP status message and still answers
                    // backCircleList with null.
                    sendDynamicActivity.backCircleList(null);
                }
                // Runs after either branch above, so the dialog closes whether or not the code
                // check passed.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<CircleListBean> call, Throwable t) {
                //网络连接失败或其他
                sendDynamicActivity.backCircleList(null);
                // Closed before the message checks, so the early return below still leaves no
                // dialog open.
                dismissLoadingDialog();
                if(TextUtils.isEmpty(t.getMessage())){
                    showToast(sendDynamicActivity.getString(R.string.EXCEPTER_SERVICE));
                    return;
                }

                // A connection or host-lookup message shows the network error string, and any
                // other non-empty message is shown as it is.
                if (t.getMessage().startsWith("Failed to connect to")||t.getMessage().startsWith("Unable to resolve host")) {
                    showToast(sendDynamicActivity.getResources().getString(R.string.EXCEPTER_NETWORK_ERROR));
                }else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Fills the given views and list from the stored draft. Paths are added to whatever data
     * already holds, and the adapter is refreshed once after all of them are added.
     */
    @Override
    public void doInitData(TextView tv_title, EditText et_content, List<String> data, SendDynamicAtyAdapter sendDynamicAtyAdapter) {
        // Looks up the stored draft using the account returned by SPUtil.getLoginAccount.
        DynamicBean dynamicBean = DbManager.quryLasterSendFailDynamic(sendDynamicActivity, SPUtil.getLoginAccount(sendDynamicActivity));
        if(dynamicBean!=null){
            // Empty title or content leaves the view's existing text in place.
            if(!com.alibaba.android.arouter.utils.TextUtils.isEmpty(dynamicBean.getTitle())){
                tv_title.setText(dynamicBean.getTitle());
            }
            if(!com.alibaba.android.arouter.utils.TextUtils.isEmpty(dynamicBean.getContent())){
                et_content.setText(dynamicBean.getContent());
            }

            // Image paths are kept as one backtick-joined string. An empty string splits into a
            // single empty entry, which is skipped.
            String[] split = dynamicBean.getImageurls().split("`");
            for(String path : split){
                if(!TextUtils.isEmpty(path)){
                    data.add(path);
                }
            }
            // A single notify after the loop avoids one refresh per image path.
            sendDynamicAtyAdapter.notifyDataSetChanged();
        }
        // Runs whether or not a draft was found, passing null when none exists.
        sendDynamicActivity.backHistoryData(dynamicBean);
    }

    @Override
    public void doSendDynamic(List<String> imgPathList) {

    }
}
