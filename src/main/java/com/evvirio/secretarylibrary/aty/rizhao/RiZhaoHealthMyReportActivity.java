/*
 * Shows the kiosk user's own exam report. The header fields come from the login data held
 * statically in ActivityRiZhaoMainPresenter.rzLogin, and the report page loads in an X5WebView
 * through MEReportActivity.reportUrl. The title, report key and confirmation time are read from
 * intent extras.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.aty.myhealth.MEReportActivity;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.mvp.presenter.ActivityRiZhaoMainPresenter;
import com.evvirio.secretarylibrary.util.GlideImageLoader;
import com.evvirio.secretarylibrary.views.X5WebView;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

/**
 * 一体机的个人体检报告：刷卡会员的信息和服务端的报告网页
 */
public class RiZhaoHealthMyReportActivity extends BaseActivity {

    /**
     * Kept in a field so onDestroy can destroy the view loaded in init.
     */
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhao_health_my_report);
        initToolbar();
        init();
    }

    private void init() {
        navTitleText.setText(getIntent().getStringExtra("title"));
        // A login must already be stored; rzLogin and its data are dereferenced without a null
        // check.
        RZLogin.DataBean member = ActivityRiZhaoMainPresenter.rzLogin.getData();
        ((TextView) findViewById(R.id.name_tv)).setText(member.getName());
        ((TextView) findViewById(R.id.sex_tv)).setText("性别：" + member.getSex());
        ((TextView) findViewById(R.id.age_tv)).setText("年龄：" + member.getAge());
        ((TextView) findViewById(R.id.tel_tv)).setText("电话：" + member.getPhone());
        ((TextView) findViewById(R.id.time_tv)).setText(CeleryToolsUtils.getDateToString(getIntent().getLongExtra("ConfirmationTime", 0), "yyy.MM.dd HH:mm"));
        new GlideImageLoader().displayImage(this, member.getPersonalPhoto(), (ImageView) findViewById(R.id.image));
        webView = (X5WebView) findViewById(R.id.webView);
        // A missing key extra defaults to 0 and still loads that URL.
        webView.loadUrl(MEReportActivity.reportUrl(getIntent().getIntExtra("pkPhyExamReport", 0)));
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
