/*
 * Blocking update screen. It shows the installed version, the offered version and an HTML change
 * note passed in the intent, and it consumes back and several other keys. The update button starts
 * a DownloadThread that reports progress into the button and the progress bar. A static reference
 * to the live instance is kept from onCreate to onDestroy so other code can reach it.
 */
package com.library.secretary.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.net.DownloadThread;
import com.library.secretary.net.RequestManager;
import com.library.secretary.utils.PermissionUtils;

import java.nio.DoubleBuffer;

//强制升级
public class ForceUpdateActivity extends CeleryBaseActivity implements View.OnClickListener {
    private Button btn_update;
    private String downloadUrl;
    private String version;
    public DoubleBuffer m_mapInstallApkData;
    private String comment;
    private TextView tv_old_version;
    private TextView tv_new_version;
    private ProgressBar pb_progress;
    private static final String TAG = "ForceUpdateActivity";
    private WebView wb_comment;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    public static ForceUpdateActivity mForceUpdateActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTheme(R.style.Transparent);
        setContentView(R.layout.activity_force_update);
        Intent newupdateintent = getIntent();
        mForceUpdateActivity = this;
        // 添加权限
        PermissionUtils.requestPermission(ForceUpdateActivity.this, 7
                , mPermissionGrant);
        PermissionUtils.requestPermission(ForceUpdateActivity.this, 8
                , mPermissionGrant);
        // A missing extra leaves its field null; an empty or missing downloadUrl makes the update
        // button do nothing.
        if (newupdateintent != null) {
            downloadUrl = newupdateintent.getStringExtra("downloadUrl");
            version = newupdateintent.getStringExtra("version");
            comment = newupdateintent.getStringExtra("comment");
        }
        initview();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {

                default:
                    break;
            }
        }
    };

    private void initview() {
        tv_old_version = (TextView) findViewById(R.id.tv_old_version);
        tv_new_version = (TextView) findViewById(R.id.tv_new_version);
        tv_old_version.setText(getVersion());
        tv_new_version.setText(version);
        btn_update = (Button) findViewById(R.id.btn_update);
        // 使点击事件生效
        btn_update.setOnClickListener(this);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        wb_comment = (WebView) findViewById(R.id.wb_comment);
        // comment is rendered as HTML with no base URL.
        wb_comment.loadDataWithBaseURL(null, comment, "text/html", "utf-8", null);
    }

    /**
     * Returns the installed versionName, or a fixed fallback text if the package lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无最新版本";
        }
    }

    @Override
    protected void onDestroy() {
        mForceUpdateActivity = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, home, call, star, sym and volume keys; every other key
        // gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_CALL:
                return true;
            case KeyEvent.KEYCODE_STAR:
                return true;
            case KeyEvent.KEYCODE_SYM:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;


            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick: +北大点击了" );
        // 判断此时是否有下载线程在运行，若有，则直接返回，不再启动线程
        Log.e(TAG, "onClick: " + RequestManager.isDownload);
        // RequestManager.isDownload stops a second download thread from starting while one is
        // running.
        if (!TextUtils.isEmpty(downloadUrl)) {// 需要联网下载安装
            if (RequestManager.isDownload) {
                return;
            }
            // 使下载线程开始
            DownloadThread downloadThread = new DownloadThread(
                    ForceUpdateActivity.this, downloadUrl, btn_update, pb_progress);
            downloadThread.start();
        }
    }
}
