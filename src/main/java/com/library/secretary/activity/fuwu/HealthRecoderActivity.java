/*
 * Shows a member's health-check record by loading a server HTML page into a WebView. The page URL
 * is BaseConfig.HEALTHRECORDERHTML() with the "pkMember" extra appended. init supplies the layout
 * id to BaseActivity, and initView configures and loads the WebView.
 */
package com.library.secretary.activity.fuwu;

import android.webkit.WebView;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.base.BaseConfig;

/**
 * @ClassName HealthRecoderActivity
 * @Description 体检记录详情页
 */
public class HealthRecoderActivity extends BaseActivity {
	WebView healthwebview;
	int pkMember; // 老人id

	@Override
	protected void init() {
		layoutId = R.layout.activity_health_recoder;

	}

	@Override
	protected void initView() {
		setTitle(R.string.spectionrecord);
		// If the extra is missing, 0 is used and still appended to the URL.
		pkMember = getIntent().getIntExtra("pkMember", 0);
		healthwebview = (WebView) findViewById(R.id.healthwebview);
		healthwebview.getSettings().setSupportZoom(false);
		healthwebview.getSettings().setBuiltInZoomControls(false);
		healthwebview.getSettings().setUseWideViewPort(true);
		// JavaScript is turned on so the loaded page can run its scripts.
		healthwebview.getSettings().setJavaScriptEnabled(true);
		healthwebview.getSettings().setDefaultTextEncodingName("UTF-8");
		// Color 0 is fully transparent; the background drawable's alpha is zeroed too, when one
		// exists.
		healthwebview.setBackgroundColor(0); // 设置背景色
		if (healthwebview.getBackground() != null) {
			healthwebview.getBackground().setAlpha(0);
		}
		healthwebview.requestFocus(); // 把webview的焦点拿到自己
		String data = BaseConfig.HEALTHRECORDERHTML() + pkMember;
		healthwebview.loadUrl(data);

	}

	/**
	 * 添加控件的点击事件
	 */
	@Override
	protected void addListener() {

	}

	@Override
	public void operation() {

	}

}
