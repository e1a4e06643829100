/*
 * Bootstraps the app process: a static block installs SmartRefreshLayout's default classic header
 * and footer, onCreate sets up the core network library and ARouter, and the third-party SDKs
 * (JPush, iFlytek speech, CIAWSUtils sharing, Baidu map, Bugly, Tencent X5) start only through
 * initSDK. onCreate calls initSDK only when the stored privacy-agreement flag is true. The static
 * isInit flag makes any later call return at once, so each SDK is set up at most once per process.
 * The X5 part registers callbacks that fall back to resetX5Core, which resets the core and starts
 * a fresh download.
 */
package com.evvirio.secretarylibrary;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import cc.renlevik.baidumaplibrary.BaiduMapLibrary;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import com.evvirio.awslibrary.CIAWSUtils;
import com.example.xsl.corelibrary.CoreLibrary;
import com.example.xsl.corelibrary.utils.CelerySpUtils;
import com.example.xsl.corelibrary.utils.L;
import com.iflytek.cloud.SpeechUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class App extends Application {

    private static final String TAG = "App";

    /**
     * Set to the Application in onCreate, so it is null until then.
     */
    public static Context context;
    /**
     * Set to true by the first initSDK call and never cleared.
     */
    private static boolean isInit;

    //设置全局的Header构建器
    static {
        // Runs when the class is loaded, before onCreate, so every SmartRefreshLayout created
        // later uses these creators; each header gets the bgcolor and MainTextColor colors and a
        // 14 title size.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bgcolor, R.color.MainTextColor);
                return new ClassicsHeader(context).setTextSizeTitle(14);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                layout.setPrimaryColorsId(R.color.bgcolor, R.color.MainTextColor);
                return new ClassicsFooter(context).setTextSizeTitle(14);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // Debug mode and base URL both come from resources, so the server address and debug flag
        // are changed there, not here.
        CoreLibrary.init(this, getResources().getBoolean(R.bool.isDebug)).baseUrl(getString(R.string.SERVER_PATH));

        // 路由表在编译时生成，逐组注册（含 ARouter 自带的服务），再取拦截器服务
        ARouter.init(this);
        // Both generated roots fill this one map from group name to group class, so a group name
        // present in both keeps the class put last, from arouterapi.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$app().loadInto(groups);
        new ARouter$$Root$$arouterapi().loadInto(groups);
        try {
            for (Class<? extends IRouteGroup> group : groups.values()) {
                // Each group class needs a no-argument constructor; an exception here skips the
                // remaining groups and afterInit, and is only logged.
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
            // afterInit is not public, so it is looked up by name and made accessible; it is
            // called only after every group has been added.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (Exception e) {
            L.e("ARouter: " + e);
        }

        // With the flag unset or false, no SDK is started here.
        if (CelerySpUtils.getBoolen(Constants.SP_PRIVACY_AGREEMENT)) {
            initSDK(this);
        }
    }


    /**
     * The check-then-set on isInit makes every call after the first a no-op; the SDKs start in the
     * order written, JPush first and the X5 preload last.
     */
    public static void initSDK(Application application) {
        if (!App.isInit) {
            App.isInit = true;
        }else {
            return;
        }
        L.e("JPush初始化。。。。。。。。。。");
        // JPush初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(application);
        // The registration ID is read right after init and only logged.
        L.e("JPushInterface.注册ID:" + JPushInterface.getRegistrationID(application));

        //讯飞
        SpeechUtility.createUtility(application, "appid=" + "YOUR_IFLYTEK_APP_ID");
        //AWS配置
        new CIAWSUtils.Build()
                //基本信息
                .init(application, "YOUR_AWS_APP_KEY", application.getResources().getBoolean(R.bool.isDebug))
                //QQ
                .qqConfig("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
                //微信
                .wxConfig(application.getString(R.string.wxAppId), application.getString(R.string.wxAppSecret))
                //分享渠道
                .shareChannel(CIAWSUtils.SHARE_CHANNEL.QQ, CIAWSUtils.SHARE_CHANNEL.QZONE, CIAWSUtils.SHARE_CHANNEL.WEIXIN, CIAWSUtils.SHARE_CHANNEL.WEIXIN_CIRCLE)
                ;

        //百度sdk初始化
        BaiduMapLibrary.init(application);

        // Bugly
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false);
        //腾讯X5 预加载
        initTbs(application);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate runs, so classes from secondary dex files can be loaded during
        // onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only requests a collection; the base implementation runs first.
        System.gc();
    }

    /**
     * Applies the X5 settings map, allows downloads over mobile data, and registers the listener
     * before initX5Environment so its callbacks are in place when init starts. Two paths lead to
     * resetX5Core: a download-finish code equal to NONEEDTODOWN_ERROR, or onViewInitFinished
     * reporting false.
     */
    private static void initTbs(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);

        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("QbSdk", "onDownloadFinish -->下载X5内核完成：" + i);
                // Only this code triggers a reset; every other download result is just logged.
                if (i == TbsListener.ErrorCode.NONEEDTODOWN_ERROR) {
                    App.resetX5Core(context);
                }
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("QbSdk", "onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("QbSdk", "onDownloadProgress -->下载X5内核进度：" + i);
            }
        });
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                Log.e("QbSdk", " X5 core onViewInitFinished is " + b);
                // false means the X5 view was not set up, so the core is reset and downloaded
                // again.
                if (!b) {
                    App.resetX5Core(context);
                }
            }
        };

        //x5内核初始化接口
        QbSdk.initX5Environment(context.getApplicationContext(), preInitCallback);
    }

    /**
     * Resets the X5 state, then reapplies the same two settings and the mobile-data permission
     * used by initTbs before starting the download; the needDownload result is only logged.
     */
    private static void resetX5Core(Context context) {
        QbSdk.reset(context.getApplicationContext());

        Map<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        Log.d("QbSdk", "X5加载内核needDownload：" + TbsDownloader.needDownload(context.getApplicationContext(), false));
        TbsDownloader.startDownload(context.getApplicationContext());
    }


}
