/*
 * Starts a Glide request for the given context that decodes to a Drawable; callers chain load and
 * into on the returned builder.
 */
package com.example.xsl.corelibrary.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Image loading on Glide: ImageLoader.with(context).load(url).into(imageView).
 */
public class ImageLoader {

    public static RequestBuilder<Drawable> with(Context context) {
        return Glide.with(context).asDrawable();
    }
}
