/*
 * Loads images with Glide for the banner widget, which calls displayImage for each page, and for
 * single image views.
 */
package com.evvirio.secretarylibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader on Glide; also loads single images, optionally under a cache signature.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public void displayImage(Context context, Object path, ImageView imageView, String signature) {
        // The signature becomes part of Glide's cache key, so the same path with a new signature
        // loads again instead of reusing the cached image.
        Glide.with(context).load(path).apply(new RequestOptions().signature(new ObjectKey(signature))).into(imageView);
    }
}
