/*
 * Shows the user's profile tab. It inflates its layout once, fills the avatar and nickname from
 * values saved in CelerySpUtils, shows the app version, and routes a tap on each entry to an
 * activity, an ARouter path or an RxBus event. It registers with RxBus on first view creation and
 * listens for a profile-rewrite event, which reloads the avatar and nickname from storage and
 * sends the nickname, sex and photo URL to the server through HttpUtils.apiService. Registration
 * lasts until onDestroy, while the inflated view is cached and detached in onDestroyView so it can
 * be reused.
 */
package com.evvirio.secretarylibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.ElderlyCanteenActivity;
import com.evvirio.secretarylibrary.aty.FamilyArchivesActivity;
import com.evvirio.secretarylibrary.aty.MessageListActivity;
import com.evvirio.secretarylibrary.aty.MyAccountActivity;
import com.evvirio.secretarylibrary.aty.MyActivitysActivity;
import com.evvirio.secretarylibrary.aty.MyApplyActivity;
import com.evvirio.secretarylibrary.aty.MyOrderListActivity;
import com.evvirio.secretarylibrary.aty.MyProfileActivity;
import com.evvirio.secretarylibrary.aty.myhealth.HealthMainActivity;
import com.evvirio.secretarylibrary.bean.UserInfoBean;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabMy2Fragment extends BaseFragment {


    /**
     * Inflated once and kept across view destruction, so the view fields below keep pointing into
     * the same hierarchy for the fragment's lifetime.
     */
    private View fView;
    private LinearLayout toplayout;
    private TextView titleTv;
    private ImageView settingIv;
    private ImageView msgIv;
    private CircleImageView avatar;
    private TextView nickname;
    private LinearLayout myOrderLayout;
    private LinearLayout myAccountLayout;
    private LinearLayout myBookLayout;
    private LinearLayout myProfileLayout;
    private LinearLayout myFamilyLayout;
    private LinearLayout myHealthLayout;
    private LinearLayout myActivityLayout;
    private LinearLayout myFoodLayout;
    private LinearLayout myFeedbackLayout;
    private LinearLayout myUpdateLayout;
    private TextView versionTv;

    //请求参数
    RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zz_touxiang120)
            .error(R.mipmap.zz_touxiang120)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, header setup and init run only for the first view; later calls return the
        // cached view without registering on RxBus again.
        if (fView == null) {
            fView = inflater.inflate(R.layout.fragment_tab_my2, container, false);
            toplayout = (LinearLayout) fView.findViewById(R.id.toplayout);
            titleTv = (TextView) fView.findViewById(R.id.title_tv);
            this.addExtraView(toplayout);
            init();
        }
        return fView;
    }

    private void init() {
        // Registered here, inside the one-time init, and unregistered in onDestroy, so the
        // fragment receives events even while its view is destroyed.
        RxBus.getInstance().register(this);
        settingIv = (ImageView) fView.findViewById(R.id.setting_iv);
        msgIv = (ImageView) fView.findViewById(R.id.msg_iv);
        avatar = (CircleImageView) fView.findViewById(R.id.avatar);
        nickname = (TextView) fView.findViewById(R.id.nickname);
        myOrderLayout = (LinearLayout) fView.findViewById(R.id.my_order_layout);
        myAccountLayout = (LinearLayout) fView.findViewById(R.id.my_account_layout);
        myBookLayout = (LinearLayout) fView.findViewById(R.id.my_book_layout);
        myProfileLayout = (LinearLayout) fView.findViewById(R.id.my_profile_layout);
        myFamilyLayout = (LinearLayout) fView.findViewById(R.id.my_family_layout);
        myHealthLayout = (LinearLayout) fView.findViewById(R.id.my_health_layout);
        myActivityLayout = (LinearLayout) fView.findViewById(R.id.my_activity_layout);
        myFoodLayout = (LinearLayout) fView.findViewById(R.id.my_food_layout);
        myFeedbackLayout = (LinearLayout) fView.findViewById(R.id.my_feedback_layout);
        myUpdateLayout = (LinearLayout) fView.findViewById(R.id.my_update_layout);
        versionTv = (TextView) fView.findViewById(R.id.version_tv);

        settingIv.setOnClickListener(onClickListener);
        msgIv.setOnClickListener(onClickListener);
        avatar.setOnClickListener(onClickListener);
        nickname.setOnClickListener(onClickListener);
        myOrderLayout.setOnClickListener(onClickListener);
        myAccountLayout.setOnClickListener(onClickListener);
        myBookLayout.setOnClickListener(onClickListener);
        myProfileLayout.setOnClickListener(onClickListener);
        myFamilyLayout.setOnClickListener(onClickListener);
        myHealthLayout.setOnClickListener(onClickListener);
        myActivityLayout.setOnClickListener(onClickListener);
        myFoodLayout.setOnClickListener(onClickListener);
        myFeedbackLayout.setOnClickListener(onClickListener);
        myUpdateLayout.setOnClickListener(onClickListener);

        versionTv.setText("v" + CeleryToolsUtils.getVersionName(mContext));

        //加载图片
        ImageLoader.with(mContext).apply(requestOptions).load(CelerySpUtils.getString("UserPhoto")).into(avatar);
        // The nickname is overwritten only when a non-empty value is stored; otherwise the text
        // from the layout stays.
        if(!TextUtils.isEmpty(CelerySpUtils.getString("NickName"))){
            nickname.setText(CelerySpUtils.getString("NickName"));
        }
    }

    /**
     * One listener serves every clickable view and dispatches on the view id; the avatar, the
     * nickname and the profile row all open MyProfileActivity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.setting_iv) {//系统设置
                // Settings is opened by ARouter path rather than by class, so the target must be
                // registered under this exact path string.
                ARouter.getInstance()
                        .build("/library/设置")
                        .navigation();
            } else if (id == R.id.msg_iv) {//跳转到消息列表
                startActy(MessageListActivity.class);
            } else if (id == R.id.avatar) {
                startActy(MyProfileActivity.class);
            } else if (id == R.id.nickname) {
                startActy(MyProfileActivity.class);
            } else if (id == R.id.my_order_layout) {//我的订单
                startActy(MyOrderListActivity.class);
            } else if (id == R.id.my_account_layout) {//账户明细
                startActy(MyAccountActivity.class);
            } else if (id == R.id.my_book_layout) {//我的预约
                startActy(MyApplyActivity.class);
            } else if (id == R.id.my_profile_layout) {//个人资料
                startActy(MyProfileActivity.class);
            } else if (id == R.id.my_family_layout) {//家庭成员
                startActy(FamilyArchivesActivity.class);
            } else if (id == R.id.my_health_layout) {//健康档案
                startActy(HealthMainActivity.class);
            } else if (id == R.id.my_activity_layout) {//我的活动
                startActy(MyActivitysActivity.class);
            } else if (id == R.id.my_food_layout) {//点餐
                // The canteen screen is opened with type 1 and a URL made of the dining base path
                // from resources with "#/history" appended.
                Intent intent = new Intent(getContext(), ElderlyCanteenActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", mContext.getString(R.string.DINING_BASE_PATH)+ "#/history");
                startActivity(intent);
            } else if (id == R.id.my_feedback_layout) {//意见反馈
                ARouter.getInstance()
                        .build("/library/意见反馈")
                        .navigation();
            } else if (id == R.id.my_update_layout) {//版本升级
                // This only posts an event; the update check itself is done by whichever
                // subscriber handles this tag.
                RxBus.getInstance().post(new EventBase("版本升级检查",""));
            }
        }
    };

    //老友圈个人资料修改事件接收
    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {

        // Only events whose tag equals the MY_PROFILE_REWRITE string resource are handled; any
        // other tag is ignored.
        if (eventBase.getTag().equals(getString(R.string.MY_PROFILE_REWRITE))) {

            // Values are read before the reload so that the same nickname and photo URL go both to
            // the views and to the server request.
            String imageUrl = CelerySpUtils.getString("UserPhoto");
            String nickName = CelerySpUtils.getString("NickName");
            // Stores the current time in milliseconds, as a string, under glide_sign_key_tx.
            CelerySpUtils.putString("glide_sign_key_tx", System.currentTimeMillis()+"");
            //重新加载老友圈头像
            ImageLoader.with(mContext).apply(requestOptions).load(CelerySpUtils.getString("UserPhoto")).into(avatar);
            // Unlike init, this sets the nickname even when the stored value is empty.
            nickname.setText(CelerySpUtils.getString("NickName"));
            //修改老友圈个人资料
            updateData(nickName, imageUrl);

        }
    }

    //修改服务端老友圈数据
    private void updateData(final String nickName, final String imageUrl) {
        Map<String, String> map = new HashMap<>();
        // The token field carries the member primary key, read as an int and turned into a decimal
        // string.
        map.put("token", "" + CelerySpUtils.getInt("pkMember"));
        map.put("nickName", nickName);
        map.put("sex", CelerySpUtils.getString("Sex"));
        map.put("imageUrl", imageUrl);
        // The request is enqueued asynchronously, so this method returns before the server
        // answers, and the result is reported only through logging.
        HttpUtils.apiService.doEditUserInfo(map).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // On an HTTP success, the app-level code and message are passed to
                // HttpUtils.checkCode, and success is logged only when that check passes.
                if (response.isSuccessful()) {
                    UserInfoBean body = response.body();
                    if (HttpUtils.checkCode(mContext, body.getCode(), body.getMessage())) {
                        L.e("老友圈个人资料修改成功");
                    }
                } else {
                    // Non-2xx responses log the HTTP status message; network or conversion
                    // failures reach onFailure instead.
                    L.e(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                L.e(t.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view from its old parent lets the next onCreateView hand it to a
        // new container.
        if (fView != null) {
            ((ViewGroup) fView.getParent()).removeView(fView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the one-time registration in init and stops event delivery
        // once the fragment itself is destroyed.
        RxBus.getInstance().unRegister(this);
    }
}
