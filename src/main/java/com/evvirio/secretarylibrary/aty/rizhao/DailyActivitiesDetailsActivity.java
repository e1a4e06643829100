/*
 * Shows one daily activity's remarks as an HTML page in a web view, reading the item that
 * DailyActivitiesActivity put in the starting intent.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.DailyActivities;
import com.evvirio.secretarylibrary.views.X5WebView;

public class DailyActivitiesDetailsActivity extends BaseActivity {

    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_daily_activities_details);
        ButterKnife.bind(this);

        initToolbar();

        init();
    }

    private void init() {
        navTitleText.setText("活动详情");

        Intent intent = getIntent();
        DailyActivities.DataBean dataBean = (DailyActivities.DataBean) intent.getSerializableExtra(DailyActivitiesActivity.TAG);
        Object remarks = dataBean.getRemarks();
        // With no remarks the web view is left empty.
        if(remarks == null)
            return;

        // With a null base URL the remarks string is loaded as inline HTML decoded as UTF-8.
        webView.loadDataWithBaseURL(null, remarks.toString(), "text/html", "utf-8", null);
    }
}
