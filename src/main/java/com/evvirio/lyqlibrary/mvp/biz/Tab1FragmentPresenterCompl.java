/*
 * Sends user-account requests for Tab1Fragment. addUser shows a loading dialog, posts the account
 * fields as a map and hands the response body to the fragment. upDateUserInfo posts the nickname
 * and head image together with the token, member id and sex read from stored preferences. Both use
 * asynchronous Retrofit calls.
 */
package com.evvirio.lyqlibrary.mvp.biz;

import android.text.TextUtils;

import com.evvirio.lyqlibrary.fragment.BaseFragment;
import com.evvirio.lyqlibrary.fragment.Tab1Fragment;
import com.evvirio.lyqlibrary.http.ApiService;
import com.evvirio.lyqlibrary.http.HttpUtils;
import com.evvirio.lyqlibrary.model.AddUserBean;
import com.evvirio.lyqlibrary.model.UserInfoBean;
import com.evvirio.lyqlibrary.mvp.presenter.ITab1FragmentPresenter;
import com.example.xsl.corelibrary.mvp.biz.BasePresenterlmpl;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Tab1FragmentPresenterCompl extends BasePresenterlmpl implements ITab1FragmentPresenter {
    /**
     * Set only for a Tab1Fragment. addUser needs it both for the dialog and for delivering
     * results.
     */
    private Tab1Fragment tab1Fragment;
    /**
     * Initialised after the superclass constructor, from the inherited retrofit field.
     */
    private ApiService apiService= HttpUtils.getService(retrofit);

    @Inject
    public Tab1FragmentPresenterCompl(BaseFragment fragment){
        super(fragment.getActivity());
        if (fragment instanceof Tab1Fragment ){
            this.tab1Fragment = (Tab1Fragment) fragment;

        }

    }
    @Override
    public void addUser(String lyToken,String code, String nickName, String pwd, String token, String sex, String userPhoto) {
        showLoadingDialog(tab1Fragment.getActivity(),"正在加载...");
        Map<String, Object> map = new HashMap<>();
        // The same lyToken value is sent under both "token" and "userId".
        map.put("token", lyToken);
        map.put("userId", lyToken);
        map.put("code", code);
        map.put("name", nickName);
        map.put("pwd", pwd);
        map.put("sex", sex);
        map.put("userPhoto", userPhoto);
        apiService.addUser(map).enqueue(new Callback<AddUserBean>() {
            @Override
            public void onResponse(Call<AddUserBean> call, Response<AddUserBean> response) {
                if (response.isSuccessful()){
                    AddUserBean addUserBean=response.body();
                    // The body is passed on without a checkCode step, so the fragment receives
                    // whatever the server returned.
                    tab1Fragment.backData(addUserBean);
                }
                // Runs after both successful and unsuccessful HTTP responses, so the dialog shown
                // at the start is closed either way.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<AddUserBean> call, Throwable t) {
                // A failure logs its message only when the message is non-empty; the dialog is
                // then closed.
                if (!TextUtils.isEmpty(t.getMessage())) {
                    L.i(t.getMessage());
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void upDateUserInfo(String userNick, String userHeadImage) {
        HashMap map =new HashMap<>();
        map.put("token", CelerySpUtils.getString("lyqToken"));
        // pkMember is stored as an int and sent as its decimal string, so 42 becomes "42".
        map.put("uuid",""+CelerySpUtils.getInt("pkMember"));
        map.put("nickName",userNick);
        map.put("sex",CelerySpUtils.getString("sex"));
        map.put("imageUrl",userHeadImage);
        apiService.doEditUserInfo(map).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response.isSuccessful()){
                    UserInfoBean userInfoBean=response.body();
                    // mContext is the context held by the superclass, since this request does not
                    // go through the fragment.
                    if (HttpUtils.checkCode(mContext,userInfoBean.getCode(),userInfoBean.getMessage())){
                        L.e("老有圈个人资料修改成功");
                    }
                }else {
                    L.e(response.message());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }
}
