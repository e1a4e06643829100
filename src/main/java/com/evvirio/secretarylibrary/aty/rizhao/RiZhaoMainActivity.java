/*
 * Runs the home screen, which handles card-swipe login, a banner carousel, feature navigation,
 * sign-out and app updates. RxBus events bring in card numbers, which go to the presenter's login,
 * and download progress, which can lead to installing an APK. The presenter answers through the
 * contract's View callbacks, and those update the views. Login state lives in the static
 * ActivityRiZhaoMainPresenter.rzLogin, which every click in onViewClicked checks first. A Handler
 * reposts a runnable to turn the carousel until onDestroy removes it. onCreate binds views,
 * registers on the bus and injects the presenter before init, because init uses all three.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.adapter.CarouselPagerAdapter;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.Banners;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.VersionInfo;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.ActivityRiZhaoMainContract;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.evvirio.secretarylibrary.util.DialogDeletePromptUtils;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.util.ToastUtils;
import com.evvirio.secretarylibrary.util.ToolsUtil;
import com.evvirio.secretarylibrary.views.ScaleCircleNavigator;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.bus.RxBusEvent;
import com.example.xsl.corelibrary.http.RetrofitClientUtil;
import com.example.xsl.corelibrary.notify.ProgressInfo;
import com.example.xsl.corelibrary.utils.ApkUtils;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.widgets.CircleImageView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Serves as the View side of ActivityRiZhaoMainContract: the presenter's results arrive in
 * loginSuccessful, backGetBanners, backGetVersion, backGetSignInTime and backSignBack.
 */
public class RiZhaoMainActivity extends BaseActivity implements ActivityRiZhaoMainContract.View {

    /**
     * Set by Dagger in onCreate, so it is null until injection and must not be used earlier.
     */
    @Inject
    ActivityRiZhaoMainPresenter activityRiZhaoMainPresenter;

    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;

    private CarouselPagerAdapter carouselPagerAdapter;
    /**
     * Created while the activity is constructed, so the runnable runs on that thread's looper and
     * can touch mViewPager.
     */
    Handler handler = new Handler();
    Runnable carouselRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before moving the page, so the 5000 ms cycle continues with no upper
            // bound on the page index; only removeCallbacks in onDestroy stops it.
            handler.postDelayed(carouselRunnable, 5000);
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    };
    /**
     * This list object goes to the adapter's constructor and is later cleared and refilled in
     * place. It starts with three empty placeholders, and backGetBanners never leaves it empty,
     * which the modulo in the page listener relies on.
     */
    private List<Banners.DataBean> views  = new ArrayList<>();

    /**
     * Intent extra key for the page title sent to RiZhaoH5LoadActivity.
     */
    public static final String TITLE="title";
    @BindView(R2.id.chess)
    LinearLayout chess;
    @BindView(R2.id.dailyActivities)
    LinearLayout dailyActivities;
    @BindView(R2.id.physicalTherapy)
    LinearLayout physicalTherapy;
    @BindView(R2.id.diningHall)
    LinearLayout diningHall;
    @BindView(R2.id.elderlyUniversity)
    LinearLayout elderlyUniversity;
    @BindView(R2.id.themeActivities)
    LinearLayout themeActivities;
    @BindView(R2.id.dayCare)
    LinearLayout dayCare;
    @BindView(R2.id.doorService)
    LinearLayout doorService;
    @BindView(R2.id.health)
    LinearLayout health;

    @BindView(R2.id.my)
    LinearLayout my;


    @BindView(R2.id.headPhoto)
    CircleImageView headPhoto;
    @BindView(R2.id.userName)
    TextView userName;
    /**
     * Static, so it holds the base URL read by whichever instance last ran init.
     */
    public static String baseUrl;
    @BindView(R2.id.signBack)
    ImageView signBack;
    /**
     * Link of the newest version offered by backGetVersion; a finished download triggers an
     * install only when its URL equals this value.
     */
    private String downUrl;
    /**
     * Last "swipe card first" prompt, kept so a card swipe can close it.
     */
    private Dialog loginDialog;
    private ScaleCircleNavigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhao_main);
        ButterKnife.bind(this);
        RxBus.getInstance().register(this);
        //注入
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this,this))
                .build()
                .inject(this);
        init();

    }

    /**
     * Tag "CardNo_HEX" with flag "CardNo_DEC" carries the decimal card number as data and starts a
     * login. The same tag with flag "refresh_Login" logs out. The download-progress tag carries a
     * ProgressInfo.
     */
    @RxBusEvent("")
    public void onEvent(EventBase event) {
        String tag = event.getTag();
        String flag = event.getFlag();
        if ("CardNo_HEX".equals(tag)) {
            if ("CardNo_DEC".equals(flag)) {
                // 10进制
                if (loginDialog!=null)loginDialog.dismiss();
                String cardNo = event.getData().toString();
                L.e("卡号111："+cardNo);

                activityRiZhaoMainPresenter.login(cardNo);
            } else if ("refresh_Login".equals(flag)) {
                resetLogIn();
            }
        } else if ("下载进度通知".equals(tag)) {
            ProgressInfo p = (ProgressInfo) event.getData();
            // The percent is truncated to int, so 99.9 becomes 99 and does not install. The URL
            // check skips downloads from earlier update offers.
            if ((int) p.getPercent() == 100 && p.getUrl().equals(downUrl)) {//下载完成并且是最新的下载任务,自动安装apk
                File apkFile = new File(p.getFilePath());
                if (isSignedAsThisApp(apkFile)) {
                    CeleryToolsUtils.installApk(mContext, apkFile);
                }
            }
        }
    }

    /**
     * Accepts the APK only if its archive info can be read, its package name equals this app's,
     * and its signature array is non-empty and element-wise equal to the installed app's. Any
     * exception gives false.
     */
    private boolean isSignedAsThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void init() {
        // Long-pressing "my" opens DebugCardInfoActivity even without a login. Returning true
        // consumes the long press, so the normal click does not also fire.
        my.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(mContext, DebugCardInfoActivity.class);
                startActivity(intent);
                return true;
            }
        });

        baseUrl = RetrofitClientUtil.getRetrofit(DeviceConfig.context).baseUrl().toString();

        // The carousel is built before the banner request so backGetBanners finds the adapter and
        // navigator already set.
        initViewpaget();
        activityRiZhaoMainPresenter.getBanners();
        activityRiZhaoMainPresenter.getVersion();
    }

    private void initViewpaget() {
        // The sign-out button stays hidden until a login succeeds.
        signBack.setVisibility(View.GONE);

        mViewPager.setPageMargin(0);
        mViewPager.setOffscreenPageLimit(3);
        //inintData
        for (int i = 0; i < 3; i++) {
            views.add(new Banners.DataBean());
        }
        carouselPagerAdapter = new CarouselPagerAdapter(views, mViewPager);
        mViewPager.setAdapter(carouselPagerAdapter);
        mViewPager.setPageTransformer(true, new ScaleInTransformer(0.85f));
        navigator = new ScaleCircleNavigator(this);
        navigator.setCircleCount(views.size());
        // Radius and spacing are given in dp and converted to pixels for this screen.
        navigator.setMaxRadius(DensityUtil.dip2px(this, 16));
        navigator.setMinRadius(DensityUtil.dip2px(this, 15));
        navigator.setCircleSpacing(DensityUtil.dip2px(this, 46));
        navigator.setNormalCircleColor(Color.LTGRAY);
        navigator.setSelectedCircleColor(Color.parseColor("#999999"));
        navigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
            }
        });
        magicIndicator.setNavigator(navigator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Positions are reduced modulo the list size before reaching the indicator; with 3
                // banners, position 7 maps to dot 1.
                magicIndicator.onPageScrolled(position % views.size(), positionOffset,
                        positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position % views.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });

        // The callback's index selects a bean from views, which travels as a Serializable extra
        // under RiZhaoMainActivityBannersDetails.TAG.
        carouselPagerAdapter.setBannersCallBack(new CarouselPagerAdapter.BannersCallBack() {

            @Override
            public void onCallBack(int viewpaperCount) {

                Intent intent = new Intent(RiZhaoMainActivity.this, RiZhaoMainActivityBannersDetails.class);
                intent.putExtra(RiZhaoMainActivityBannersDetails.TAG,views.get(viewpaperCount));
                startActivity(intent);
            }
        });

        // The first advance comes 200 ms after setup, and later ones every 5000 ms.
        handler.postDelayed(carouselRunnable, 200);
    }

    /**
     * Shows a login prompt and stops when no one is logged in. Otherwise it routes by view id. Two
     * entries load an HTML asset into a string and open it in RiZhaoH5LoadActivity with a title.
     * signBack asks the presenter for sign-in data, which arrives in backGetSignInTime.
     */
    @OnClick({R2.id.dailyActivities, R2.id.chess, R2.id.my, R2.id.physicalTherapy, R2.id.diningHall, R2.id.themeActivities, R2.id.health
            , R2.id.elderlyUniversity, R2.id.doorService, R2.id.dayCare, R2.id.signBack})
    public void onViewClicked(View view) {
        if (ActivityRiZhaoMainPresenter.rzLogin==null){
            // Stored in loginDialog so a later card-swipe event can dismiss it.
            loginDialog = DialogDeletePromptUtils.show(this, 320, "请先刷卡登录", "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }, "确定", null, "取消");
            return;
        }
        int id = view.getId();
        Intent intent;
        if (id == R.id.dailyActivities) {
            startActivity(new Intent(this, DailyActivitiesActivity.class));
        } else if (id == R.id.chess) {
            startActivity(new Intent(this, ChessActivity.class));
        } else if (id == R.id.physicalTherapy) {
            startActivity(new Intent(this, PhysicalTherapyActivity.class));
        } else if (id == R.id.diningHall) {
            startActivity(new Intent(this, DiningHallActivity.class));
        } else if (id == R.id.elderlyUniversity) {
            startActivity(new Intent(this, ElderlyUniversityActivity.class));
        } else if (id == R.id.themeActivities) {
            startActivity(new Intent(this, ThemeActivitiesActivity.class));
        } else if (id == R.id.doorService) {
            String html = getFromAssets(mContext, "jc_dangjian_aty.html");
            intent = new Intent(this, RiZhaoH5LoadActivity.class);
            intent.putExtra(RiZhaoMainActivity.TITLE, "党建活动");
            intent.putExtra("html", html);
            startActivity(intent);
        } else if (id == R.id.dayCare) {
            String html = getFromAssets(mContext, "jc_wenti_aty.html");
            intent = new Intent(this, RiZhaoH5LoadActivity.class);
            intent.putExtra(RiZhaoMainActivity.TITLE, "文体活动");
            intent.putExtra("html", html);
            startActivity(intent);
        } else if (id == R.id.health) {
            startActivity(new Intent(this, RiZhaoHealthActivity.class));
        } else if (id == R.id.my) {
            startActivity(new Intent(this, MyActivity.class));
        } else if (id == R.id.signBack) {
            activityRiZhaoMainPresenter.getSignInTime();

        }
    }

    /**
     * Joins the asset's lines with no separators between them, so lines "<p>" and "a</p>" give
     * "<p>a</p>". Any read failure returns "", and the reader is closed in finally either way.
     */
    private String getFromAssets(Context context, String fileName) {
        BufferedReader bufReader = null;
        try {
            InputStreamReader in = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(in);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting carousel so it no longer touches the pager after destruction.
        handler.removeCallbacks(carouselRunnable);
        RxBus.getInstance().unRegister(this);
    }

    /**
     * Clears the static login, restores the default avatar and name, and hides sign-out. It runs
     * on a "refresh_Login" event and on a failed login.
     */
    public void resetLogIn() {
        signBack.setVisibility(View.GONE);
        ActivityRiZhaoMainPresenter.rzLogin = null;
        headPhoto.setImageResource(R.mipmap.my);
        userName.setText("我的");
    }

    @Override
    public void loginSuccessful(RZLogin rzLogin) {
        // A null response changes nothing. Otherwise goHome runs before the code is checked.
        if (rzLogin == null) return;
        goHome();
        if (!"200".equals(rzLogin.getCode())) {
            ToastUtils.showShort(RiZhaoMainActivity.this, rzLogin.getMsg());
            resetLogIn();
        } else {
            RZLogin.DataBean data = rzLogin.getData();
            // Stops if the activity is already gone, before any view is touched.
            if (ToolsUtil.isDestroy(this))return;

            // The card's organization must match the integer resource pkOrg. On a mismatch, the
            // earlier login state in rzLogin is left as it was.
            if (getResources().getInteger(R.integer.pkOrg)!=data.getPkOrganization()){
                ToastUtils.showShort(RiZhaoMainActivity.this, "当前卡号不属于该机构");
                return;
            }

            // Stored statically, where onViewClicked checks it.
            ActivityRiZhaoMainPresenter.rzLogin=rzLogin;
            //刷新头像
            new GlideImageLoader().displayImage(this,data.getPersonalPhoto(),headPhoto);
            userName.setText(data.getName());
            signBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void backSignBack(GeneralMsg generalMsg) {
        ToastUtils.showShort(RiZhaoMainActivity.this, generalMsg.getMsg());
    }


    @Override
    public void backGetSignInTime(CommonActivityTimeLimitNum commonActivityTimeLimitNum) {
        if ("200".equals(commonActivityTimeLimitNum.getCode())) {
            CommonActivityTimeLimitNum.DataBean dataBean = commonActivityTimeLimitNum.getData();
            long nowDate = dataBean.getNowDate();
            long signTime = dataBean.getSignTime();
            int timeLimitNum = dataBean.getTimeLimitNum();
            String s="";

            // Treats both timestamps as milliseconds and the limit as minutes. With a 30-minute
            // limit (1,800,000 ms) and a sign-in 20 minutes ago (1,200,000 ms), the warning text
            // is set. Either way the dialog appears, and confirming calls signBack, whose result
            // reaches backSignBack.
            if ((nowDate -signTime) < (timeLimitNum*60*1000)){
                s="你的活动时间低于"+timeLimitNum+"分钟，如果签退，将不会获得时间币。";
            }
            DialogDeletePromptUtils.show(this, 320, "签退提示", s, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activityRiZhaoMainPresenter.signBack();
                }
            }, "确定签退", null, "继续活动");
        }else {
            ToastUtils.showShort(mContext, commonActivityTimeLimitNum.getMsg());
        }
    }

    @Override
    public void backGetBanners(Banners banners) {
        if ("200".equals(banners.getCode())){
            List<Banners.DataBean> bannersData = banners.getData();
            // An empty or missing list keeps the current items, so views never becomes empty.
            if (bannersData==null||bannersData.size()==0)return;
            views.clear();
            views.addAll(bannersData);
            carouselPagerAdapter.notifyDataSetChanged();
            // The dot count follows the new list size, and invalidate redraws the indicator.
            navigator.setCircleCount(views.size());
            navigator.invalidate();

        }else {
            ToastUtils.showShort(RiZhaoMainActivity.this, banners.getMsg());
        }
    }

    @Override
    public void backGetVersion(VersionInfo versionInfo) {
        if ("200".equals(versionInfo.getCode())){
            VersionInfo.DataBean data = versionInfo.getData();
            if (data == null)return;
            String versionName = CeleryToolsUtils.getVersionName(mContext);

            try {
                // A positive result from comparing the server version with the installed one
                // stores the link and shows the dialog. If the comparison throws, the error is
                // logged and no dialog is shown.
                int i1 = CeleryToolsUtils.compareVersion(data.getVersionNumber(),versionName);
                if (i1>0){
                    downUrl =data.getLink();
                    showAskUpdateDialog(mContext, "升级提示", data);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            ToastUtils.showShort(RiZhaoMainActivity.this, versionInfo.getMsg());
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. When isRenewal is true, the cancel button and its
     * divider are hidden, so confirm is the only way to close it. Confirm starts
     * ApkUtils.downLoad, whose progress returns through onEvent.
     */
    private void showAskUpdateDialog(Context context, String title, VersionInfo.DataBean versionInfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.ask_dialog_update, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView titleView = view.findViewById(R.id.title);
//设置标题
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        TextView versionView = view.findViewById(R.id.version);
        TextView editView = view.findViewById(R.id.edit);
        TextView cancelView = view.findViewById(R.id.cancel);
        View lineView = view.findViewById(R.id.line);
        TextView confirmView = view.findViewById(R.id.confirm);
        if (versionInfo.isRenewal()) {
            cancelView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        versionView.setText("最新版本：v" + versionInfo.getVersionNumber());
        editView.setText(versionInfo.getUpdateExplain());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CeleryToast.showShort(mContext, "安装任务在后台进行，请稍后！");

                ApkUtils.downLoad(mContext, versionInfo.getVersionNumber(), versionInfo.getLink());
                dialog.dismiss();
            }
        });
        // The inflated view is placed in the window before show.
        window.setContentView(view);
        dialog.show();
    }

    /**
     * Exposes this activity's RxLifecycle transformer through the contract's View interface.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

}
