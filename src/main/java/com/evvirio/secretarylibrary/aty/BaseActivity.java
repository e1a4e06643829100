/*
 * Common base for this library's activities. It keeps every live instance in a static list and
 * reads the display metrics when the first activity is created. On resume it styles any toolbar
 * and the status-bar text to match the primary colour. It also drops a repeat start of the same
 * target within 500 ms, and goHome finishes every tracked screen except RiZhaoMainActivity and
 * DebugCardInfoActivity.
 */
package com.evvirio.secretarylibrary.aty;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.rizhao.DebugCardInfoActivity;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoMainActivity;
import com.example.xsl.corelibrary.CeleryBaseActivity;
import com.example.xsl.corelibrary.utils.CeleryDisplayUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.corelibrary.utils.OSUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity extends CeleryBaseActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * Shared by all subclasses. onCreate adds each instance, goHome removes the ones it
     * finishes, and onDestroy removes any instance still listed.
     */
    public static List<Activity> activityList = new ArrayList<>();

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A width of 0 means the shared display metrics have not been read yet, so only the first
        // activity created pays for the lookup.
        if (CeleryDisplayUtils.width == 0) {
            CeleryDisplayUtils.getDisplayMetrics(this);
        }
        activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        // Removal comes before super.onDestroy so the list never keeps a destroyed instance; after
        // goHome has already removed the entry this call finds nothing.
        activityList.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Activities that never set up a toolbar skip all styling, including the status-bar text
        // colour.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.back);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            // Exact equality with opaque white; any other primary colour, even a near-white one,
            // gets light status-bar text and a white title.
            if (getResources().getColor(R.color.colorPrimary) == Color.WHITE) {
                // 主题色为白色时使用深色状态栏文字
                OSUtils.setStatusBarDarkText(BaseActivity.this, true, false);
                navTitleText.setTextColor(getResources().getColor(R.color.MainTextColor));
            } else {
                OSUtils.setStatusBarDarkText(BaseActivity.this, false, false);
                navTitleText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Returns false to suppress the launch. The tag is the target class name, otherwise the
     * intent's action; an intent with neither always passes and leaves the stored tag and time
     * unchanged.
     */
    protected boolean checkDoubleClick(Intent intent) {
        //避免快速点击重复启动一个activity
        String activityJumpTag = "";
        if (intent.getComponent() != null) {
            activityJumpTag = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() != null) {
                activityJumpTag = intent.getAction();
            } else {
                return true;
            }
        }
        // Example: the first start of a target at uptime 1000 is allowed. A second one at 1300 is
        // dropped since 1000 >= 800. A third at 1600 passes because 1000 < 1100, and the dropped
        // tap never refreshed mClickTime.
        if (activityJumpTag.equals(mActivityJumpTag) && mClickTime >= (SystemClock.uptimeMillis() - 500)) {
            return false;
        }
        mActivityJumpTag = activityJumpTag;
        mClickTime = SystemClock.uptimeMillis();
        return true;
    }

    /**
     * Both fields start as null and 0, so the first checked launch always passes.
     */
    private String mActivityJumpTag;
    private long mClickTime;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        L.e("startActivityForResult");
        // A suppressed launch never reaches super, so no onActivityResult arrives for that
        // requestCode.
        if (checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }


    protected void initToolbar() {
        toolBarInit();
    }

    /**
     * Starts c through the application context, so no result is returned and the caller's task
     * options are not applied.
     */
    protected void startActy(Class c) {
        this.startActivity(new Intent(getApplicationContext(), c));
    }

    /**
     * full=true only tints the status bar on API 21 and higher. full=false requests no title,
     * which must happen before setContentView, and then lays the content out edge to edge under a
     * transparent status bar.
     */
    protected void initStatusBar(boolean full) {
        if (full) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.statusBarColor));
            }
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //清除透明状态栏和导航栏flag
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                //布局延伸到状态栏和导航栏下方
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // setStatusBarColor has no effect unless the window draws the system bar
                // backgrounds, so this flag comes before the colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //状态栏颜色透明
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 关闭除主页外的所有界面
     */

    public void goHome() {
        // The explicit iterator allows removal while looping, which a for-each loop would reject
        // with ConcurrentModificationException.
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (!(next instanceof RiZhaoMainActivity) && !(next instanceof DebugCardInfoActivity)) {
                iterator.remove();
                next.finish();
            }
        }
    }
}
