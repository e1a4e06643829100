/*
 * Loads the message groups for the message list screen with one Retrofit request and passes the
 * result back to MessageListActivity. A loading dialog opens before the call is queued, and both
 * the response and failure callbacks close it.
 */
package com.evvirio.secretarylibrary.mvp.presenter;

import android.app.Activity;

import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.bean.MessageBean;
import com.evvirio.secretarylibrary.http.ApiService;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.evvirio.secretarylibrary.mvp.contract.MessageListActivityContract;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageListActivityPresenter extends BasePresenterlmpl implements MessageListActivityContract.Presenter {

    private MessageListActivity messageListActivity;
    @Inject
    public MessageListActivityPresenter(Activity activity) {
        super(activity);
        if (activity instanceof MessageListActivity){
            messageListActivity= (MessageListActivity) activity;
        }
    }

    @Override
    public void getData() {
        // Sent empty: the request carries no filters and no paging.
        HashMap<String,Object> map=new HashMap<>();
        Call<List<MessageBean>> listCall = apiService.queryMessageGroup(map);
        showLoadingDialog();
        listCall.enqueue(new Callback<List<MessageBean>>() {
            @Override
            public void onResponse(Call<List<MessageBean>> call, Response<List<MessageBean>> response) {
                if (response.isSuccessful()){
                    List<MessageBean> data = response.body();
                    // A successful status passes the body on as it is, which may be null. An error
                    // status sends nothing to the activity, while a transport failure sends null.
                    messageListActivity.backData(data);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<List<MessageBean>> call, Throwable t) {
                messageListActivity.backData(null);
                L.e(t.getMessage());
                dismissLoadingDialog();
            }
        });

    }


    /**
     * Initialized after the super constructor returns, so retrofit must already be set by then.
     */
    private ApiService apiService= HttpUtils.getService(retrofit);
}
