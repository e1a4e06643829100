/*
 * Hosts the main five-tab screen. onCreate sets the status bar, injects the presenter, binds
 * views, reads ARouter extras and registers for RxBus events, and only then runs init. init checks
 * the stored cookie and user agent and installs them as global request headers. It also hooks a
 * response interceptor that sends the user back to the login route when a reply looks like the
 * login page, then builds the tabs and schedules a version check. The presenter answers through
 * backData, which may show an update dialog. onEvent installs the APK once the download for the
 * remembered URL reaches 100 percent.
 */
package com.evvirio.secretarylibrary.aty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvirio.secretarylibrary.App;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.ServiceArea;
import com.evvirio.secretarylibrary.bean.VersionInfoBean;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.fragment.HomePageFragment;
import com.evvirio.secretarylibrary.fragment.HomePageFragment2;
import com.evvirio.secretarylibrary.fragment.NewListFragment;
import com.evvirio.secretarylibrary.fragment.SpecialActivitiesMainFragment;
import com.evvirio.secretarylibrary.fragment.TabMy2Fragment;
import com.evvirio.secretarylibrary.fragment.TabSeverFragment;
import com.evvirio.secretarylibrary.mvp.contract.MainAtyContract;
import com.evvirio.secretarylibrary.mvp.presenter.MainAtyPresenterlmpl;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.views.ShowCallDialog;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.http.onResponseBodyInterceptorListener;
import com.example.xsl.corelibrary.notify.ProgressInfo;
import com.example.xsl.corelibrary.utils.ApkUtils;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.OSUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/secretarylibrary/MainActivity")
public class MainActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener,MainAtyContract.View{
    @Autowired
    public String Cookie;
    @Autowired
    public String UserJson;
    @BindView(com.evvirio.sdmzapp.R.mipmap.yuyin1xxhdpi)
    FrameLayout realtabcontent;
    @BindView(com.evvirio.sdmzapp.R.mipmap.record_audio_tv_bg)
    FragmentTabHost mTabHost;
    @BindView(R.mipmap.day_care_picture_5)
    LinearLayout bottomlayout;
    @Inject
    MainAtyPresenterlmpl mainAtyPresenterlmpl;
    @BindView(R.mipmap.dianzan_icon)
    ImageView callcenterIv;
    /**
     * Set to true by the first interceptor callback that sees the login page, so later callbacks
     * skip the redirect. It is reset to false when the redirect runs.
     */
    private boolean isLogin = false;
    /**
     * The three arrays are indexed by tab position 0 to 4 and must keep the same length. init
     * loops over TabHost_title.length and uses the same index in both image arrays.
     */
    private int[] TabHost_title = {R.string.TobHost_1_title,R.string.TobHost_2_title,R.string.TobHost_3_title,R.string.TobHost_4_title,R.string.TobHost_5_title};
    private int[] TabHost_image_unselect = {R.mipmap.shouye_normal,R.mipmap.quanzi_normal,R.mipmap.kefu_selected,R.mipmap.fuwu_normal,R.mipmap.wo_normal};
    private int[] TabHost_image_selected = {R.mipmap.shouye_selected,R.mipmap.quanzi_selected,R.mipmap.kefu_selected,R.mipmap.fuwu_selected,R.mipmap.wo_selected};
    /**
     * Tab drawn as selected when the tabs are built. oldIndex also starts at 0, so the two must
     * agree for the first tab change to un-highlight the right tab.
     */
    private int defaultIndex = 0;
    private int oldIndex;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    /**
     * Link of the newer version offered in backData. onEvent installs a finished download only
     * when its URL equals this value.
     */
    private String downUrl;
    /**
     * True between onResume and onPause. It starts true and is cleared in onPause and in
     * onDestroy.
     */
    public static boolean isForeground = true;
    /**
     * Kept so onDestroy can tell whether CoreLibrary still holds this activity's interceptor.
     */
    private onResponseBodyInterceptorListener responseBodyInterceptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is set up before super.onCreate. initStatusBar(true) is used only on ROMs
        // reported as OTHER or EMUI below Android M (API 23); every other case passes false.
        if (OSUtils.getRomType().equals(OSUtils.ROM_TYPE.OTHER) || OSUtils.getRomType().equals(OSUtils.ROM_TYPE.EMUI)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                initStatusBar(true);
            } else {
                initStatusBar(false);
            }
        } else {
            initStatusBar(false);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_secretarylibrary);
        // Dagger injection and ButterKnife binding must both finish before init. init calls
        // mainAtyPresenterlmpl and uses mTabHost and callcenterIv.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Registration lets onEvent receive RxBus events posted while this activity is alive.
        RxBus.getInstance().register(this);
        CelerySpUtils.putBoolen("SP_PRIVACY_AGREEMENT", true);
        App.initSDK(getApplication());
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        Map<String, String> headerMap = new HashMap<>();
        // Login state is read from shared preferences here, not from the Cookie field filled by
        // ARouter.
        String cookie = CelerySpUtils.getString("Cookie");
        String UserAgent = CelerySpUtils.getString("UserAgent");
        // Only whether the cookie is empty shows in the log; its value is masked.
        L.e("获取到的cookie："+ (TextUtils.isEmpty(cookie) ? "" : "***") + "\n UserAgent：" + UserAgent);
        // If either value is missing, the user is sent to the login route with NEW_TASK and
        // CLEAR_TOP, and this activity finishes before any tab is built.
        if (CeleryToolsUtils.isEmpty(cookie) || CeleryToolsUtils.isEmpty(UserAgent)) {
            CeleryToast.showShort(mContext, "登录失效,请重新登录");
            ARouter.getInstance().build("/library/登录").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            isLogin = false;
            finish();
            return;
        }
        if (!TextUtils.isEmpty(cookie)) {
            headerMap.put("cookie",cookie);
            headerMap.put("User-Agent",UserAgent);
        }
        CoreLibrary.initHeaders(headerMap);
        CoreLibrary.setResponseBodyInterceptor(responseBodyInterceptor = new onResponseBodyInterceptorListener() {
            @Override
            public void responseBody(String url, String mediatypetype, String bodyString) {
                // A response counts as a lost session when its URL is the sign-in error page. It
                // also counts when any URL other than the logout and login-check endpoints returns
                // a body containing the login page title. Example: a data request answered with
                // the login page triggers it, but the login-check request itself never does.
                if (url.equals(getResources().getString(R.string.SERVER_PATH) + "sign_in.jsp?error=true") || (!url.equals(getResources().getString(R.string.SERVER_PATH) + "j_spring_security_logout") && !url.equals(getResources().getString(R.string.SERVER_PATH) + "j_spring_security_check") && bodyString.contains("<title>登录</title>"))) {
                    boolean first;
                    // The callback can fire for several responses. The synchronized test-and-set
                    // lets only the first one that finds isLogin false schedule the redirect.
                    synchronized (MainActivity.this) {
                        first = !isLogin;
                        isLogin = true;
                    }
                    if (first) {
                        // The toast, the navigation and finish are posted to the UI thread through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CeleryToast.showShort(mContext, "登录失效,请重新登录");
                                ARouter.getInstance().build("/library/登录").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                                isLogin = false;
                                finish();
                            }
                        });
                    }
                }
            }
        });
        // content must be set here, because onResume and onPause attach and detach the global
        // layout listener on it.
        content = (FrameLayout) this.findViewById(android.R.id.content);    //计算中间布局高度
        // The container id given here is where FragmentTabHost swaps tab fragments. setup must run
        // before any addTab call.
        mTabHost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        // Each tab view gets its title plus the selected or unselected icon and colour, depending
        // on whether i equals defaultIndex.
        for (int i = 0;i < TabHost_title.length;i++){
            View mTab = getLayoutInflater().inflate(R.layout.activity_main_tabhost_item,null);
            ImageView imageView = mTab.findViewById(R.id.tab_image);
            TextView textView = mTab.findViewById(R.id.tab_title);
            if(i == defaultIndex){
                imageView.setImageResource(TabHost_image_selected[i]);
                textView.setText(TabHost_title[i]);
                textView.setTextColor(getResources().getColor(R.color.tabhost_selected_color));
            }else {
                imageView.setImageResource(TabHost_image_unselect[i]);
                textView.setText(TabHost_title[i]);
                textView.setTextColor(getResources().getColor(R.color.tabhost_normal_color));
            }
            // The fragments for the first two tabs depend on the application package name. If none
            // of the three names matches, cls and cls2 stay null.
            Class cls = null;
            Class cls2 = null;
            if (getPackageName().equals("com.evvirio.secretary.leling.gov")){
                cls = HomePageFragment.class;
                cls2 = NewListFragment.class;
            }

            if (getPackageName().equals("com.evvirio.secretary.jhylh")){
                cls = HomePageFragment.class;
                cls2 = SpecialActivitiesMainFragment.class;
            }
            if (getPackageName().equals("com.evvirio.sdmzapp")){
                cls = HomePageFragment2.class;
                cls2 = NewListFragment.class;
            }

            // Tab tags are the index as a string. Tabs 2 and 3 both use TabSeverFragment, and tab
            // 4 uses TabMy2Fragment.
            if (i == 0){
                mTabHost.addTab(mTabHost.newTabSpec(i+"").setIndicator(mTab),cls,null);
            }else if (i == 1){
                mTabHost.addTab(mTabHost.newTabSpec(i+"").setIndicator(mTab),cls2,null);
            }else if (i == 2){
                mTabHost.addTab(mTabHost.newTabSpec(i+"").setIndicator(mTab),TabSeverFragment.class,null);
            }else if (i == 3){
                mTabHost.addTab(mTabHost.newTabSpec(i+"").setIndicator(mTab),TabSeverFragment.class,null);
            }else if (i == 4){
                mTabHost.addTab(mTabHost.newTabSpec(i+"").setIndicator(mTab),TabMy2Fragment.class,null);
            }
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // Restyles the previously selected tab as unselected and the current tab as
                // selected, then records the current index. Example: moving from tab 0 to tab 4
                // greys tab 0, highlights tab 4 and leaves oldIndex at 4.
                View oldView = mTabHost.getTabWidget().getChildTabViewAt(oldIndex);
                TextView oldTv = oldView.findViewById(R.id.tab_title);
                oldTv.setTextColor(getResources().getColor(R.color.tabhost_normal_color));
                ImageView oldIv = oldView.findViewById(R.id.tab_image);
                oldIv.setImageResource(TabHost_image_unselect[oldIndex]);

                View newview = mTabHost.getTabWidget().getChildTabViewAt(mTabHost.getCurrentTab());
                TextView newTv = newview.findViewById(R.id.tab_title);
                newTv.setTextColor(getResources().getColor(R.color.tabhost_selected_color));
                ImageView newIv = newview.findViewById(R.id.tab_image);
                newIv.setImageResource(TabHost_image_selected[mTabHost.getCurrentTab()]);
                oldIndex = mTabHost.getCurrentTab();
            }
        });
        // In com.evvirio.sdmzapp, a separate call button opens the call dialog. In other packages,
        // the third tab's view gets its own click listener, which replaces the TabWidget's
        // listener, so tapping it opens the dialog instead of switching tabs.
        if(getPackageName().equals("com.evvirio.sdmzapp")){
            callcenterIv.setVisibility(View.VISIBLE);
            callcenterIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShowCallDialog(MainActivity.this);
                }
            });
        }else {
            mTabHost.getTabWidget().getChildAt(2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShowCallDialog(MainActivity.this);
                }
            });
        }
        // The version check runs three seconds after init with manual false, so backData stays
        // silent when the app is already current.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainAtyPresenterlmpl.checkVersion(false);
            }
        },3000);
    }

    /**
     * Lets other code switch tabs; the change listener above then updates the highlighting.
     */
    public void setTabHost(int index){
        mTabHost.setCurrentTab(index);
    }

    @RxBusEvent("")
    public void onEvent(EventBase eventBase) {
        // Only a 100 percent progress event whose URL equals downUrl installs the APK. Downloads
        // for any other URL are ignored.
        if (eventBase.getTag().equals("下载进度通知")) {
            ProgressInfo progressInfo = (ProgressInfo) eventBase.getData();
            if (progressInfo.getPercent() == 100 && progressInfo.getUrl().equals(downUrl)) {
                CeleryToolsUtils.installApk(mContext, new File(progressInfo.getFilePath()));
            }
        }
        // A manual check passes true, so backData shows the "already the latest version" toast
        // when no update exists.
        if (eventBase.getTag().equals("版本升级检查")) {
            mainAtyPresenterlmpl.checkVersion(true);
        }
    }

    @Override
    public void backData(boolean manual, VersionInfoBean info) {
        if (info != null) {
            String versionName = CeleryToolsUtils.getVersionName(mContext);
            try {
                if (CeleryToolsUtils.compareVersion(info.getVersionNumber(), versionName) > 0) {
                    // downUrl is stored before the dialog opens, so the progress events of the
                    // download started by confirm can be matched in onEvent.
                    downUrl = info.getLink();
                    showAskUpdateDialog(mContext, "升级提示", info);
                } else {
                    if (manual) {
                        CeleryToast.showShort(mContext, "当前是最新版本！");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds an update dialog that neither outside touches nor the back key can dismiss. For a
     * forced update (isRenewal), the cancel button and its divider are hidden, so confirm is the
     * only way out.
     */
    private void showAskUpdateDialog(Context context, String title, VersionInfoBean info) {
        View view = LayoutInflater.from(context).inflate(R.layout.ask_dialog_update, null);
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
        TextView tv_version = (TextView) view.findViewById(R.id.version);
        TextView tv_edit = (TextView) view.findViewById(R.id.edit);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        View line = view.findViewById(R.id.line);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);

        if (info.isRenewal()) {
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        tv_version.setText("最新版本：v" + info.getVersionNumber());
        tv_edit.setText(info.getUpdateExplain());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CeleryToast.showShort(mContext, "安装任务在后台进行，请稍后！");
                // The download is only started here. The install follows later, when onEvent sees
                // its progress reach 100 for downUrl.
                ApkUtils.downLoad(mContext, info.getVersionNumber(), info.getLink());
                dialog.dismiss();
            }
        });
        // requestWindowFeature was called before the content is set here, which Android requires.
        window.setContentView(view);
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        OSUtils.setStatusBarDarkText(this,false,true);
        // The listener is added on resume and removed on pause, so layout callbacks arrive only
        // while the screen is in front.
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
        MainActivity.isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        MainActivity.isForeground = false;
    }

    FrameLayout content;
    @Override
    public void onGlobalLayout() {             //只要界面尺寸发生变化就会触发
        // newHigh becomes the difference between the two DensityUtil measurements. When it equals
        // the previous value stored in lastHigh, the method returns without change.
        newHigh = DensityUtil.getHasVirtualKey(MainActivity.this);
        int vkh = DensityUtil.getNoHasVirtualKey(MainActivity.this);
        newHigh = newHigh - vkh;
        if (newHigh == lastHigh) {
            return;
        }
        lastHigh = newHigh;
    }
    int lastHigh;
    int newHigh;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit takes a double back press. A press more than 2000 ms after the last toast shows the
        // toast again and restarts the window; a press within 2000 ms finishes. Example: presses
        // at t=0 and t=1500 exit, while presses at t=0 and t=2500 only show the toast twice.
        // Returning true consumes the key so the default back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                CeleryToast.showShort(mContext, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainActivity.isForeground = false;
        // Only this screen's own interceptor is removed, not one a newer screen set.
        if (CoreLibrary.responseBodyInterceptor == responseBodyInterceptor) {
            CoreLibrary.setResponseBodyInterceptor(null);
        }
    }

    @Override
    public void backServiceArea(List<ServiceArea> list) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
