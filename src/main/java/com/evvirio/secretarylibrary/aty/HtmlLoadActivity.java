/*
 * Shows one article in a web view with like and share counts and optional spoken reading. The
 * launching intent chooses the mode. Index 0 fetches the article detail through the injected
 * presenter, which answers in backNetData; index 1 renders htmlContent from the intent and hides
 * Lslayout. The html field collects the text to read: an optional title-and-date header, then the
 * article body. The action image starts or stops reading of up to 2000 characters, playImage
 * pauses and resumes it, and share waits for storage permission and the cover image before opening
 * the share dialog, whose success is reported through doShare.
 */
package com.evvirio.secretarylibrary.aty;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.evvirio.awslibrary.CIShareDialog;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.R2;
import com.evvirio.secretarylibrary.bean.NewInfoDetail;
import com.evvirio.secretarylibrary.di.component.DaggerActivityComponent;
import com.evvirio.secretarylibrary.di.module.ActivityModule;
import com.evvirio.secretarylibrary.mvp.contract.HtmlLoadActivityContract;
import com.evvirio.secretarylibrary.mvp.presenter.HtmlLoadActivityPresenterlmpl;
import com.evvirio.secretarylibrary.util.HtmlFormat;
import com.evvirio.secretarylibrary.webview.H5BaseActivity;
import com.evvirio.secretarylibrary.webview.X5WebView;
import com.example.xsl.corelibrary.bus.EventBase;
import com.example.xsl.corelibrary.bus.RxBus;
import com.example.xsl.corelibrary.utils.CeleryToast;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;
import com.example.xsl.corelibrary.utils.L;
import com.example.xsl.xunfeiyuyinlibrary.CelerySpeach;
import com.example.xsl.xunfeiyuyinlibrary.CelerySpeachLibrary;
import com.example.xsl.xunfeiyuyinlibrary.CelerySpeachListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import javax.inject.Inject;

public class HtmlLoadActivity extends H5BaseActivity implements HtmlLoadActivityContract.View {
    @Inject
    HtmlLoadActivityPresenterlmpl htmlLoadActivityPresenterlmpl;
    @BindView(R2.id.webView)
    X5WebView webView;
    /**
     * True while a reading runs; set on start and cleared on a manual stop or on completion.
     */
    private boolean isPaly = false;
    @BindView(R2.id.yuyin_layout)
    FrameLayout yuyinLayout;
    private RxPermissions rxPermissions;
    /**
     * Article id from the intent, defaulting to 0. It is sent to the presenter as a string for
     * detail, like and share, and is also used in the share URL.
     */
    int id_2;
    private String title;
    /**
     * Overwritten in onCreate with a default of false, so reading is offered only when the intent
     * asks for it.
     */
    private boolean needvoice = true;
    /**
     * Text source for reading, and in index 0 also the page markup; it starts empty, so with no
     * title there is no header.
     */
    private String html = "";
    @BindView(R2.id.playImage)
    ImageView playImage;
    @BindView(R2.id.progressbar)
    ProgressBar progressbar;

    @BindView(R2.id.Lslayout)
    LinearLayout Lslayout;
    @BindView(R2.id.like_tv)
    TextView likeTv;
    @BindView(R2.id.share_tv)
    TextView shareTv;
    private String idStr;
    private int index;
    private String htmlContent;
    /**
     * Publish time in milliseconds. A value above 0 switches the title bar to a fixed label and
     * adds a title-and-date header to html.
     */
    private long timelong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_load);
        // Injection runs after setContentView and before init, which already calls the presenter.
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        id_2 = getIntent().getIntExtra("id", 0);
        idStr = getIntent().getStringExtra("idStr");
        index = getIntent().getIntExtra("index", 0);
        needvoice = getIntent().getBooleanExtra("needvoice", false);
        timelong = getIntent().getLongExtra("timelong", 0);
        htmlContent = getIntent().getStringExtra("htmlContent");
        initToolbar();
        init();
    }

    @Override
    protected X5WebView getWebView() {
        return webView;
    }

    private void init() {
        rxPermissions = new RxPermissions(this);
        // The reading panel starts hidden; the presenter's animUp and animDown show and hide it.
        yuyinLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            // For example, timelong 0 puts the title itself in the bar, while a positive value
            // builds a header with the title and its date formatted as yyyy-MM-dd.
            if (timelong > 0) {
                navTitleText.setText("详情");
                html = "<h2 class=\"rich_media_title\" style=\"margin: 0px 0px 0px; padding: 0px 0px 0px; font-weight: 400; font-size: 20px;\">\n" +
                        title +
                        "</h2>\n" +
                        "<p>\n" +
                        "    <span class=\"rich_media_meta rich_media_meta_text\" style=\"margin: 0px 0px 0px 0px; padding: 0px; display: inline-block; vertical-align: middle; font-size: 16px; color: rgb(140, 140, 140); max-width: none;\">" +
                        CeleryToolsUtils.getDateToString(timelong, "yyyy-MM-dd") +
                        "</span>\n" +
                        "</p>";
            } else {
                navTitleText.setText(title);
            }
        }
        imageAction.setImageResource(R.mipmap.voice_nor);
        // The speech library is set up only when reading is offered; the click listener is
        // attached either way, but the image stays INVISIBLE otherwise.
        if (needvoice) {
            CelerySpeachLibrary.init(this, "IFLYTEK_APP_ID_PLACEHOLDER");

            imageAction.setVisibility(View.VISIBLE);
        } else {
            imageAction.setVisibility(View.INVISIBLE);
        }
        imageAction.setOnClickListener(onClickListener);
        htmlLoadActivityPresenterlmpl.addTouchListener(webView, yuyinLayout);

        // Any index other than 0 or 1 loads nothing.
        switch (index) {
            case 0:
                htmlLoadActivityPresenterlmpl.showLoadingDialog();
                // The result arrives later in backNetData, which also dismisses this dialog.
                htmlLoadActivityPresenterlmpl.doGetNewDetail(id_2 + "");
                break;
            case 1:
                Lslayout.setVisibility(View.GONE);
                // html is derived from htmlContent through HtmlFormat for reading, while the web
                // view loads htmlContent unchanged.
                html = HtmlFormat.getContent(htmlContent);
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                break;
        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // A second click stops the reading and lowers the panel; it does not pause.
            if (isPaly) {
                isPaly = false;
                htmlLoadActivityPresenterlmpl.animDown(yuyinLayout);
                imageAction.setImageResource(R.mipmap.voice_nor);
                CelerySpeach.stopSpeaking();
            } else {
                isPaly = true;
                // Clears the pause flag so the first playImage click after a fresh start pauses
                // rather than resumes.
                SpeakPaused = false;
                playImage.setImageResource(R.mipmap.zhanting_icon);
                htmlLoadActivityPresenterlmpl.animUp(yuyinLayout);
                htmlLoadActivityPresenterlmpl.playVoice(playImage, progressbar, 0);
                imageAction.setImageResource(R.mipmap.voice_nel);
                String content = HtmlFormat.getContentTxt(html);
                // For example, a 2500-character text is read only up to character 2000.
                if (content.length() > 2000) {
                    content = content.substring(0, 2000);
                }

                // Voice depends on the app flavour; null leaves the library default
                String voiceName = null;

                // app_name picks the voice; since both checks compare the same string, at most one
                // of them matches.
                if (getString(R.string.app_name).equals("乐龄生活")) {
                    voiceName = (String) CelerySpeach.getAllSpeachPerson().get("小梅—女青、中英、粤语");
                }
                if (getString(R.string.app_name).equals("莲花智慧养老")) {
                    voiceName = (String) CelerySpeach.getAllSpeachPerson().get("小琪—女青、中英、普通话");
                }

                CelerySpeach.startSpeach(mContext, "HtmlLoadActivity", voiceName, content, new CelerySpeachListener() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onSpeakProgress(int percent, int beginPos, int endPos) {
                        // The progress percent drives progressbar through the presenter.
                        htmlLoadActivityPresenterlmpl.playVoice(playImage, progressbar, percent);
                    }

                    @Override
                    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {
                        L.e("onSpeakResumed");
                    }

                    @Override
                    public void onCompleted() {
                        // Completion resets the same state as a manual stop, so the next click
                        // starts a fresh reading.
                        isPaly = false;
                        htmlLoadActivityPresenterlmpl.playVoice(playImage, progressbar, 0);
                        htmlLoadActivityPresenterlmpl.animDown(yuyinLayout);
                        imageAction.setImageResource(R.mipmap.voice_nor);
                        CelerySpeach.stopSpeaking();
                    }
                });

            }
        }
    };


    /**
     * Tracks only the playImage pause state. Starting a new reading clears it.
     */
    private boolean SpeakPaused = false;

    @OnClick({R2.id.playImage, R2.id.like_tv, R2.id.share_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Pausing goes to the library's mTts object directly, while resuming goes through
        // CelerySpeach; SpeakPaused decides which branch runs.
        if (id == R.id.playImage) {
            if (!SpeakPaused) {
                CelerySpeachLibrary.mTts.pauseSpeaking();
                playImage.setImageResource(R.mipmap.bofang_icon);
                SpeakPaused = true;
            } else {
                CelerySpeach.resumeSpeaking();
                playImage.setImageResource(R.mipmap.zhanting_icon);
                SpeakPaused = false;
            }
        } else if (id == R.id.like_tv) {
            // The presenter calls backLike when the like succeeds.
            htmlLoadActivityPresenterlmpl.doLike(id_2 + "");
        } else if (id == R.id.share_tv) {

            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> aBoolean.booleanValue());

            // The cover URL is SERVER_PATH plus the cover path from newInfoDetail, which only
            // backNetData sets, so sharing relies on index 0 data having arrived.
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // 已经获取权限
                            Glide.with(mContext)
                                    .load(mContext.getResources().getString(R.string.SERVER_PATH) + newInfoDetail.getCoverPicUrl())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // If the cover fails to load, the dialog still opens
                                            // with the default image resource; returning false
                                            // lets Glide go on with its normal failure handling.
                                            CIShareDialog.show(HtmlLoadActivity.this, newInfoDetail.getTitle(),
                                                    mContext.getResources().getString(R.string.SERVER_PATH) + "api/appnews/shareurl/" + id_2 + ".html",
                                                    newInfoDetail.getIntroduction(),
                                                    R.mipmap.image_default, shareListener);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // Returning false passes the drawable on to the target
                                            // below, which opens the dialog with it.
                                            return false;
                                        }
                                    })
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            CIShareDialog.show(HtmlLoadActivity.this, newInfoDetail.getTitle(),
                                                    mContext.getResources().getString(R.string.SERVER_PATH) + "api/appnews/shareurl/" + id_2 + ".html",
                                                    newInfoDetail.getIntroduction(),
                                                    drawableToBitmap(resource), shareListener);
                                        }
                                    });
                        } else {// 未获取权限
                            L.e("动态权限请求失败");
                        }
                    });
        }
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size. Opaque drawables use RGB_565 and
     * all others use ARGB_8888 so alpha is kept. createBitmap rejects a width or height of zero or
     * less, so the drawable needs a positive intrinsic size.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set because draw paints only inside the drawable's bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // A finished share is reported to the server; backShare then raises the shown count.
            htmlLoadActivityPresenterlmpl.doShare(id_2 + "");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            CeleryToast.showShort(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            CeleryToast.showShort(mContext, "分享取消");
        }
    };

    NewInfoDetail newInfoDetail;

    @Override
    public void backNetData(NewInfoDetail newInfoDetail) {
        // Stored for the share flow, which reads the title, introduction and cover path from it.
        this.newInfoDetail = newInfoDetail;
        htmlLoadActivityPresenterlmpl.dismissLoadingDialog();
        if (!TextUtils.isEmpty(newInfoDetail.getContent())) {
            // The page text is combined off the UI thread, and the web view load is posted back to
            // the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The header built in init goes through HtmlFormat, and the article body is
                    // appended to it.
                    html = HtmlFormat.getContent(html) + newInfoDetail.getContent();
                    HtmlLoadActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                }
            }).start();

            // The counts are filled only when the content is non-empty.
            likeTv.setText(newInfoDetail.getLikeNum() + "");
            shareTv.setText(newInfoDetail.getShareNum() + "");

        }

    }

    @Override
    public void backLike() {
        // The count comes from the shown text rather than a new fetch, so 12 becomes 13; this
        // needs the text to hold a number, as set in backNetData.
        likeTv.setText((Integer.valueOf(likeTv.getText().toString()) + 1) + "");
        //刷新列表
        RxBus.getInstance().post(new EventBase(getResources().getString(R.string.RXBUS_ZIXUN_UPDATE), ""));
    }

    @Override
    public void backShare() {
        // Same step as backLike, applied to the share count.
        shareTv.setText((Integer.valueOf(shareTv.getText().toString()) + 1) + "");
        //刷新列表
        RxBus.getInstance().post(new EventBase(getResources().getString(R.string.RXBUS_ZIXUN_UPDATE), ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog, so share flows that return through an activity
        // result can finish.
        CIShareDialog.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech library when the page is destroyed.
        CelerySpeachLibrary.destroy();
    }
}
