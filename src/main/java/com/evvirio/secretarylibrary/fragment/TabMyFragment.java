/*
 * Builds the profile tab: one inflated view is cached and reused each time the fragment's view is
 * recreated, bound by ButterKnife, registered on RxBus, then filled with the user data held in
 * shared preferences. Taps on the menu entries arrive in onViewClicked, which either opens an
 * activity directly, routes through ARouter, posts a bus event, or, for the device entry, first
 * queries the server through getFamilyArchives. A profile-rewrite bus event reloads the avatar and
 * nickname from preferences and sends them to the server through updateData. Registration in
 * onCreateView is paired with unregistration in onDestroy, and onDestroyView detaches the cached
 * view so a later onCreateView can return it again.
 */
package com.evvirio.secretarylibrary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.UserInfoBean;
import com.evvirio.secretarylibrary.http.HttpUtils;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.imageloader.ImageLoader;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.OSUtils;
import com.example.xsl.corelibrary.widgets.CircleImageView;
import com.example.xsl.corelibrary.widgets.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabMyFragment extends BaseFragment {
    @BindView(R.id.parallax)
    ImageView parallax;
    @BindView(R.id.main_function_layout)
    LinearLayout MainFunctionLayout;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.myorder_tv)
    TextView myorderTv;
    @BindView(R.id.myaccount_tv)
    TextView myaccountTv;
    @BindView(R.id.myapply_tv)
    TextView myapplyTv;

    @BindView(R.id.msg_tv)
    ImageView msgTv;

    @BindView(R.id.myprofile_tv)
    TextView myprofileTv;
    @BindView(R.id.familyarchives_tv)
    TextView familyarchivesTv;
    @BindView(R.id.mydevice_tv)
    TextView mydeviceTv;
    @BindView(R.id.myhealth_tv)
    TextView myhealthTv;//我的健康
    @BindView(R.id.optional_layout)
    LinearLayout optionalLayout;
    @BindView(R.id.myactivity_tv)
    TextView myactivityTv;
    @BindView(R.id.myfood_tv)
    TextView myFoodTv;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    @BindView(R.id.version_ll)
    LinearLayout versionLl;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.setting_tv)
    TextView settingTv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Root view, inflated once and kept for the life of the fragment instance; its non-null state
     * is what stops onCreateView from binding and registering a second time.
     */
    private View fview;
    /**
     * Base vertical offset of the header image; nothing in this class changes it, so the applied
     * translation is simply -mScrollY.
     */
    private int mOffset = 0;
    /**
     * Last scroll position applied to the header image, always kept within 0..h by the scroll
     * listener.
     */
    private int mScrollY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and registers; later calls return the same view, so
        // init() and RxBus registration run once per fragment instance.
        if (fview == null) {
            fview = inflater.inflate(R.layout.fragment_tab_my, container, false);
            ButterKnife.bind(this, fview);
            RxBus.getInstance().register(this);
            init();
        }
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume because another screen may have changed the status bar text
        // colour while this tab was hidden.
        OSUtils.setStatusBarDarkText(getActivity(), false, true);
    }

    /**
     * Built at construction, so it is ready before init() or onEvent load the avatar; the same
     * image serves as placeholder and as error image, so a missing photo URL still shows the
     * default avatar.
     */
    RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.zz_touxiang120)
            .error(R.mipmap.zz_touxiang120)
            .dontAnimate()//如果已知是gif图，不让它动
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .priority(Priority.HIGH);

    private void init() {
        // Only pull-to-refresh is used: the listener reloads no data and just ends the refresh
        // animation after 1000 ms.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
            }
        }, 1000));
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Value seen on the previous scroll event, used to decide whether the header still
            // needs moving.
            private int lastScrollY = 0;
            // Parallax range: 300 dp in pixels, e.g. 600 px on a density-2 screen.
            private int h = CeleryDisplayUtils.dip2px(mContext, 300);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header follows the scroll only while the previous position was below h.
                // Example with h = 600: scrollY 250 gives translation -250, scrollY 900 is clamped
                // to 600 and gives -600. After that, lastScrollY is 600, so events are skipped
                // until one reports less than h; the event after it moves the image again.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    parallax.setTranslationY(mOffset - mScrollY);
                }
                // Stores the clamped value inside the range, the raw value once the range has been
                // left.
                lastScrollY = scrollY;
            }
        });
       versionTv.setText("v" + CeleryToolsUtils.getVersionName(mContext));
        // Avatar and nickname come from preferences cached earlier, not from the server; the
        // nickname view keeps its layout text when no nickname is stored.
        ImageLoader.with(mContext).apply(requestOptions).load(CelerySpUtils.getString("UserPhoto")).into(avatar);
        if (!TextUtils.isEmpty(CelerySpUtils.getString("NickName"))) {
            nickname.setText(CelerySpUtils.getString("NickName"));
        }
        // When running inside the host app with this exact package name, the header and main
        // function row are recoloured and the optional section is hidden; other hosts keep the
        // layout's defaults.
        if (getActivity().getPackageName().equals("com.evvirio.sdmzapp")) {
            parallax.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            MainFunctionLayout.setBackgroundColor(getResources().getColor(R.color.white));

            myorderTv.setTextColor(getResources().getColor(R.color.MainTextColor));
            myaccountTv.setTextColor(getResources().getColor(R.color.MainTextColor));
            myapplyTv.setTextColor(getResources().getColor(R.color.MainTextColor));

            optionalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * myfatie_tv has no bound field, only this click binding; all listed IDs are handled by the
     * if-chain below and any other ID does nothing.
     */
    @OnClick({R.id.avatar, R.id.myorder_tv, R.id.myaccount_tv, R.id.myapply_tv, R.id.msg_tv, R.id.myprofile_tv,
            R.id.familyarchives_tv, R.id.myhealth_tv, R.id.myactivity_tv, R.id.myfood_tv, R.id.myfatie_tv,
            R.id.mydevice_tv, R.id.feedback_tv, R.id.version_ll, R.id.setting_tv})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.avatar) {
            startActy(MyProfileActivity.class);
        } else if (i == R.id.myorder_tv) {
            startActy(MyOrderListActivity.class);
        } else if (i == R.id.myaccount_tv) {
            startActy(MyAccountActivity.class);
        } else if (i == R.id.myapply_tv) {
            startActy(MyApplyActivity.class);
        } else if (i == R.id.msg_tv) {
            startActy(MessageListActivity.class);
        } else if (i == R.id.myprofile_tv) {
            startActy(MyProfileActivity.class);
        } else if (i == R.id.familyarchives_tv) {
            startActy(FamilyArchivesActivity.class);
        } else if (i == R.id.myhealth_tv) {
            startActy(HealthMainActivity.class);
        } else if (i == R.id.myactivity_tv) {
            startActy(MyActivitysActivity.class);
        } else if (i == R.id.myfood_tv) {
            // The canteen screen receives type 1 and a URL made from the dining base path resource
            // with the "#/history" fragment appended.
            Intent intent = new Intent(getContext(), ElderlyCanteenActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("url", mContext.getString(R.string.DINING_BASE_PATH) + "#/history");
            startActivity(intent);
        } else if (i == R.id.myfatie_tv) {
            ARouter.getInstance().build("/lyqlibrary/我的发帖").navigation();
        } else if (i == R.id.mydevice_tv) {
            // The device screen is not opened directly; it opens only after the member query
            // succeeds, see getFamilyArchives.
            getFamilyArchives();
        } else if (i == R.id.feedback_tv) {
            ARouter.getInstance().build("/library/意见反馈").navigation();
        } else if (i == R.id.version_ll) {
            // Version checking is done by whichever bus subscriber handles this tag, not by this
            // fragment.
            RxBus.getInstance().post(new EventBase("版本升级检查", ""));
        } else if (i == R.id.setting_tv) {
            ARouter.getInstance().build("/library/设置").navigation();
        }
    }

    private void getFamilyArchives() {
        // The dialog stays up until the request either responds or fails; both callbacks dismiss
        // it.
        LoadingDialog.show(mContext, "正在加载...");
        Map<String, Object> paramsMap = new HashMap<>();
        // Asks only for members that are not deleted and have normal status.
        paramsMap.put("deleteFlag", "UnDeleted");
        paramsMap.put("status", "Normal");
        HttpUtils.apiService.querymemberbypersonal(paramsMap).enqueue(new Callback<List<MemberByPersonal>>() {
            @Override
            public void onResponse(Call<List<MemberByPersonal>> call, Response<List<MemberByPersonal>> response) {
                LoadingDialog.dismiss();
                // On a non-success HTTP status the dialog is closed but no flag is written and no
                // navigation happens.
                if (response.isSuccessful()) {
                    List<MemberByPersonal> queryList = response.body();
                    // A null body or an empty list both store false, so the device screen can read
                    // from preferences whether any family member record exists.
                    if (queryList != null && queryList.size() > 0) {
                        CelerySpUtils.putBoolen("HAS_FamilyArchives", true);
                    } else {
                        CelerySpUtils.putBoolen("HAS_FamilyArchives", false);
                    }
                    // Navigation runs after the flag is written, so the device screen sees the
                    // fresh value.
                    ARouter.getInstance().build("/library/我的设备").navigation();
                }
            }

            @Override
            public void onFailure(Call<List<MemberByPersonal>> call, Throwable t) {
                L.e(t.getMessage());
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Receives every EventBase posted on RxBus; the tag check below picks the profile-rewrite one.
     */
    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {
        // getString needs the fragment to be attached to a context when the event arrives.
        if (eventBase.getTag().equals(getString(R.string.MY_PROFILE_REWRITE))) {
            String headpath = CelerySpUtils.getString("UserPhoto");
            // This local shadows the nickname TextView field, which is why the view is reached
            // through this.nickname below.
            String nickname = CelerySpUtils.getString("NickName");
            // Writes the current time in milliseconds under this key, giving a value that changes
            // on every profile rewrite.
            CelerySpUtils.putString("glide_sign_key_tx", System.currentTimeMillis() + "");
            ImageLoader.with(mContext).apply(requestOptions).load(CelerySpUtils.getString("UserPhoto")).into(avatar);
            this.nickname.setText(CelerySpUtils.getString("NickName"));
            // Local UI is refreshed first, then the same nickname and photo path are sent to the
            // server; a failed upload does not roll back the UI.
            updateData(nickname, headpath);
        }
    }

    private void updateData(String nickname,String userPhoto) {
        HashMap map = new HashMap<String, String>();
        // The token parameter is the stored integer pkMember turned into a string, e.g. 1024
        // becomes "1024".
        map.put("token", CelerySpUtils.getInt("pkMember")+"");
        map.put("nickName", nickname);
        map.put("sex", CelerySpUtils.getString("Sex"));
        map.put("imageUrl", userPhoto);
        HttpUtils.apiService.doEditUserInfo(map).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if(response.isSuccessful()){
                    UserInfoBean data=response.body();
                    // checkCode decides from the business code and message whether the edit
                    // succeeded; success is only logged.
                    if(HttpUtils.checkCode(mContext,data.getCode(),data.getMessage())){
                        L.e("老友圈个人资料修改成功");
                    }
                }else{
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
        // The cached view is still attached to the old container; removing it lets a later
        // onCreateView return it to a new parent without an already-has-a-parent error.
        if (fview != null) {
            ((ViewGroup) fview.getParent()).removeView(fview);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration in onCreateView; until here the fragment keeps receiving
        // bus events even while its view is destroyed.
        RxBus.getInstance().unRegister(this);
    }
}
