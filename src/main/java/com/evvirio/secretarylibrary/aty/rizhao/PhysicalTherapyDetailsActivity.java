/*
 * Shows one physiotherapy item's HTML content in an X5WebView. The item arrives as a Serializable
 * DataBean extra under the key set by PhysicalTherapyActivity's item click.
 */
package com.evvirio.secretarylibrary.aty.rizhao;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.BaseActivity;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.views.X5WebView;

public class PhysicalTherapyDetailsActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_therapy_details);
        ButterKnife.bind(this);
        initToolbar();
        init();
    }

    private void init(){
        navTitleText.setText("活动详情");
        PhysicalTherapys.DataBean dataBean=(PhysicalTherapys.DataBean)getIntent().getSerializableExtra("PhysicalTherapyActivity");
        String PhysicalTherapyDetailsActivityContent=dataBean.getContent();
        // When the item has no content, the method returns after setting the title and the web
        // view stays blank.
        if (PhysicalTherapyDetailsActivityContent == null) {
            return;
        }
        // A null base URL loads the string directly as UTF-8 HTML, without a page address to
        // resolve relative links against.
        webView.loadDataWithBaseURL(null, PhysicalTherapyDetailsActivityContent, "text/html", "utf-8", null);
    }
}
