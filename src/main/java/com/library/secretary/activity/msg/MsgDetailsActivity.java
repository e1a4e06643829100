/*
 * Shows a message's web page and offers a share popup from the header icon. initView reads the
 * MessageBean from the msgbean extra and keeps its URL, text and title. It then enables JavaScript
 * and loads the URL, and keeps later link taps inside the same WebView. Tapping imageadd creates
 * the SharePopupWindow on first use and shows it centred over msgdetailslayout. The popup's
 * callbacks either close it or, for item 5, pass the URL to IntentUtils.toWeiXin.
 */
package com.library.secretary.activity.msg;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.library.secretary.R;
import com.library.secretary.base.BaseActivity;
import com.library.secretary.entity.MessageBean;
import com.library.secretary.utils.IntentUtils;
import com.library.secretary.widget.SharePopupWindow;

public class MsgDetailsActivity extends BaseActivity implements SharePopupWindow.onShareClick {

    WebView webView;
    SharePopupWindow sharePopupWindow;
    private String url;
    private String content;
    private String title;
    private RelativeLayout msgdetailslayout;
    private MessageBean bean;
    @Override
    protected void init() {
        // Uses the activity_register_protocol layout, which must contain both protocolwebview and
        // msgdetailslayout.
        layoutId = R.layout.activity_register_protocol;
    }

    @Override
    protected void initView() {
        setHead(R.mipmap.share);
        bean = (MessageBean) getIntent().getSerializableExtra("msgbean");
        msgdetailslayout=(RelativeLayout)findViewById(R.id.msgdetailslayout);
        webView = (WebView) findViewById(R.id.protocolwebview);
        url=bean.getUrl();
        content=bean.getText();
        title=bean.getTitle();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(bean.getUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                // Loading the link in this view and returning true keeps navigation inside the
                // activity instead of handing it to another app.
                return true;
            }
        });
    }

    @Override
    protected void addListener() {
        imageadd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.imageadd){
            if (sharePopupWindow==null){
                sharePopupWindow=new SharePopupWindow(this);
            }
            // The listener is set again on every tap, even when the popup already exists.
            sharePopupWindow.setShareClick(this);
            sharePopupWindow.showAtLocation(msgdetailslayout, Gravity.CENTER, 0, 0);

        }
    }

    @Override
    public void operation() {

    }


    @Override
    public void close() {
        if (sharePopupWindow!=null){
            sharePopupWindow.dismiss();
        }
    }

    @Override
    public void click(int position) {
        switch (position) {
            // Only share item 5 acts; every other position is ignored.
            case 5:
                IntentUtils.toWeiXin(this, url, R.string.copysuccess);
                break;
            default:
                break;
        }
    }
}
