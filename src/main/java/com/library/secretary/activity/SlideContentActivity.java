/*
 * Displays the HTML detail of a banner passed in the "BANNER" intent extra; a back image closes
 * the screen.
 */
package com.library.secretary.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.entity.BannerBean;

public class SlideContentActivity extends CeleryBaseActivity {
    private WebView webView_beaner;
    private TextView title;
    private ImageView imageback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_content);
        // initView must run first, because it assigns the WebView that the next lines load into.
        initView();
        BannerBean data = (BannerBean) getIntent().getSerializableExtra("BANNER");
        // The detail string is rendered as UTF-8 HTML with a null base URL. If the extra is
        // missing, data is null and this call throws.
        webView_beaner.loadDataWithBaseURL(null, data.getDetail(), "text/html", "utf-8", null);
    }

    private void initView() {
        webView_beaner = (WebView) findViewById(R.id.bannerdetailswebview);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.banner);
        imageback = (ImageView) findViewById(R.id.imageback);
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
