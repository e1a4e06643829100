/*
 * Shows a web detail page whose address arrives as the HOME_URL extra, and bridges that page to
 * native speech and sharing. initView configures the WebView, and initData loads the page after a
 * cookie step; page script reaches this activity through the JavaScript interface name news.
 * Tapping the speaker area starts the animation and calls the page function getDetailText;
 * getContent speaks the title and content through xunfei, and mSyn stops the animation when
 * playback ends. share stores absolute share and image URLs and opens ShareDialog on the UI
 * thread; click then routes the chosen index to toShare or to IntentUtils.toWeiXin.
 */
package com.library.secretary.activity.home;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.library.secretary.R;
import com.library.secretary.activity.CeleryBaseActivity;
import com.library.secretary.base.BaseConfig;
import com.library.secretary.net.CookieUtlis;
import com.library.secretary.utils.IntentUtils;
import com.library.secretary.utils.JsonUtils;
import com.library.secretary.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 首页详情页
 */
public class HomeDetailsActivity extends CeleryBaseActivity implements ShareDialog.onShareClick {
    private String TAG = HomeDetailsActivity.class.getSimpleName();

    private LinearLayout linearLayout_details;
    private RelativeLayout relativeLayout_imgbutton;
    private ImageView imageView_backHome;
    private ImageView button_bf;
    private WebView webView_details;

    /**
     * Page address from the HOME_URL extra; it stays null when there is no intent, and initData
     * loads it as it is.
     */
    private String url;
    private AnimationDrawable animationDrawable;

    /**
     * A new synthesizer is created on every xunfei call. It is stopped and destroyed by the second
     * speaker tap and again in onDestroy.
     */
    private SpeechSynthesizer mTts;
    private String shareUrl = null;
    private String title = null;
    private String img_url = null;
    /**
     * True while the speaker animation runs. Each tap on the speaker area flips it, and
     * mSyn.onCompleted sets it back to false, so the next tap starts playback again.
     */
    private boolean isStart = false;
    private ShareDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("HOME_URL");
        }
        setContentView(R.layout.activity_home_details);
        initView();
    }

    private void initView() {
        linearLayout_details = (LinearLayout) findViewById(R.id.linearLayout_details);
        relativeLayout_imgbutton = (RelativeLayout) findViewById(R.id.relativeLayout_imgbutton);
        imageView_backHome = (ImageView) findViewById(R.id.imageView_backHome);
        //返回按钮
        imageView_backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the WebView history first, and closes the screen only when there is
                // no earlier page.
                if (webView_details.canGoBack()) {
                    webView_details.goBack();
                } else {
                    finish();
                    webView_details.clearFormData();
                }
            }
        });

        button_bf = (ImageView) findViewById(R.id.button_bf);
        button_bf.setBackgroundResource(R.drawable.animation_yuyin);
        // The background was just set to an animation-list drawable, so this cast yields the frame
        // animation that start and stop drive.
        animationDrawable = (AnimationDrawable) button_bf.getBackground();
        relativeLayout_imgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap starts the animation and calls the page function getDetailText; any
                // text comes back through getContent. Second tap stops the animation and any
                // speech.
                if (!isStart) {
                    animationDrawable.start();
                    webView_details.loadUrl("javascript:getDetailText()");
                    isStart = true;
                } else {
                    animationDrawable.stop();
                    if (mTts != null) {
                        mTts.stopSpeaking();// 停止合成
                        mTts.destroy();// 解除引用
                    }
                    isStart = false;
                }
            }
        });

        webView_details = (WebView) findViewById(R.id.webView_details);
        WebSettings settings = webView_details.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setGeolocationEnabled(true);//地理位置
        settings.setCacheMode(-1);//默认缓存模式
        // Exposes the @JavascriptInterface methods of this activity, getContent and share, to page
        // script as the object news.
        webView_details.addJavascriptInterface(this, "news");
        webView_details.getSettings().setBlockNetworkImage(false);
        webView_details.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // setMixedContentMode exists only from API 21. ALWAYS_ALLOW lets an HTTPS page load HTTP
        // resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView_details.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        initData();
    }

    //初始化数据
    private void initData() {
        // Runs before loadUrl, so whatever it prepares for url is in place for the first request.
        CookieUtlis.synCookies(this, url);
        webView_details.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back image: history first, then finish. Returning true consumes
        // the key, while every other key returns false as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView_details.canGoBack()) {//按返回键时判断WebView是否可以返回，可以则执行返回操作
                webView_details.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public void getContent(String jsonResult) {
        // Both fields are read from the JSON string that page script passes in. For example, title
        // "A" and content "B" are spoken as "A,B".
        String title = JsonUtils.getFieldValue(jsonResult, "title");
        String content = JsonUtils.getFieldValue(jsonResult, "content");
        xunfei(title + "," + content);
    }

    @JavascriptInterface
    public void share(String jsonResult) {
        String url = JsonUtils.getFieldValue(jsonResult, "url");
        // Paths sent by the page are prefixed with BaseConfig.SERVER_PATH1 to form the share link
        // and the image link.
        shareUrl = BaseConfig.SERVER_PATH1 + url;
        title = JsonUtils.getFieldValue(jsonResult, "title");
        String img_url = JsonUtils.getFieldValue(jsonResult, "img_url");
        this.img_url = BaseConfig.SERVER_PATH1 + img_url;
        // 分享
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initPopWindow();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTts != null) {
            mTts.stopSpeaking();// 停止合成
            mTts.destroy();// 解除引用
        }
        // dialog is set to null after teardown, so onStop and onDestroy can both run without
        // tearing down the same dialog twice.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 语音合成
     *
     * @param text
     */
    private void xunfei(String text) {
        // Builds a fresh synthesizer for each text, replacing any earlier one held in mTts.
        // Parameters are set before startSpeaking, and mSyn receives the progress and completion
        // callbacks.
        mTts = SpeechSynthesizer.createSynthesizer(this, null);
        mTts.setParameter("voice_name", "xiaoyan");
        mTts.setParameter("speed", "50");// 设置语速
        mTts.setParameter("volume", "50");// 设置音量,范围0~100
        mTts.setParameter("pitch", "50");// 设置语调
        // 设置合成音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("tts_audio_path", "./sdcard/iflytek.pcm");
        mTts.setParameter("request_audio_focus", "true");
        mTts.startSpeaking(text, mSyn);
    }

    private SynthesizerListener mSyn = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {//开始播放
        }

        @Override
        public void onSpeakPaused() {//暂停播放
        }

        @Override
        public void onSpeakResumed() {//继续播放
        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {
            //合成进度
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {
            //缓冲进度
        }

        // Called both on normal end and on error. Stopping the animation and clearing isStart here
        // returns the speaker button to its idle state.
        @Override
        public void onCompleted(SpeechError speechError) {
            //播放完成或者出错
            if (speechError != null) {
                Log.d(TAG, speechError.getErrorCode() + "    " + speechError.toString());
            }
            animationDrawable.stop();
            isStart = false;
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
            //扩展接口
        }
    };

    private void initPopWindow() {
        // 实例化弹出Popwindow
        dialog = new ShareDialog(this);
        dialog.show();
        dialog.setShareClick(this);
    }

    @Override
    public void close() {

    }


    @Override
    public void click(int where) {
        // Indexes 0 to 4 pick a share platform through toShare. Index 5 passes shareUrl and the
        // copysuccess string to IntentUtils.toWeiXin, and any other value does nothing; the dialog
        // is dismissed in every case.
        switch (where) {
            case 0:
                toShare(0);
                break;
            case 1:
                toShare(1);
                break;

            case 2:
                toShare(2);
                break;

            case 3:
                toShare(3);
                break;

            case 4:
                toShare(4);
                break;

            case 5:
                IntentUtils.toWeiXin(this,shareUrl,R.string.copysuccess);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share library can finish flows that went
        // through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void toShare(int where) {
        // The image is built from img_url as set by share. Each platform index maps to a
        // SHARE_MEDIA constant, and the default case sets no platform before share runs.
        UMImage image = new UMImage(this, this.img_url);
        ShareAction shareAction = new ShareAction(this);
        switch (where) {
            case 0:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case 2:
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
            case 4:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                break;
            default:
                break;
        }
        shareAction.withMedia(image).share();

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes any open share dialog; the next share call builds a new one.
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }
}
