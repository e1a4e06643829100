/*
 * An ImageView that loads an image from a URL through ImageLoader, or shows a fallback drawable
 * resource when the URL is null or empty. setDefaultImage must be called before setImageUrl for
 * the fallback to apply.
 */
package com.library.secretary.slider;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.xsl.corelibrary.imageloader.ImageLoader;

/**
 * 加载显示网络图片的ImageView.
 */
public class NetImageView extends ImageView {

    // 默认显示图片
    private int defaultImageResId;
    private boolean isNeedRound = false;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsNeedRound(boolean isNeedRound) {
        this.isNeedRound = isNeedRound;
    }

    public void setDefaultImage(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
    }

    public void setImageUrl(String url) {
        // For a null or empty URL it shows the default image only if a non-zero resource id was
        // set; otherwise it keeps the current image and never calls the loader.
        if (TextUtils.isEmpty(url)) {
            if (defaultImageResId != 0) {
                setImageResource(defaultImageResId);
            }
            return;
        }
        ImageLoader.with(getContext())
                .load(url)
                .into(this);
    }
}
