/*
 * Shows one banner's detail: it reads the Banners.DataBean passed under TAG, puts its title in the
 * toolbar and renders its detail HTML in the X5WebView.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.Banners;
import com.evvirio.secretarylibrary.views.X5WebView;

public class RiZhaoMainActivityBannersDetails extends BaseActivity{
    /**
     * Intent extra key shared with RiZhaoMainActivity's banner click.
     */
    public static final String TAG="RiZhaoMainActivityBanne";

    @BindView(R2.id.webView)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ri_zhao_main_banners_details);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init() {
        Banners.DataBean elderActs =(Banners.DataBean) getIntent().getSerializableExtra(TAG);
        navTitleText.setText(elderActs.getTitle());
        String content = elderActs.getDetail();
        // A null detail leaves only the title shown. Content loads with an empty base URL and no
        // history URL.
        if (content==null)return;
        String mimeType = "text/html";
        String encoding = "utf-8";
        webView.loadDataWithBaseURL("", content, mimeType, encoding, null);
    }
}
