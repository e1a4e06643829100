/*
 * Centres the text together with its left and right drawables, by shifting the whole canvas before
 * TextView draws.
 */
package com.evvirio.secretarylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 图标与文字一起居中的TextView（drawableLeft/Right 跟随文字而不是贴边）
 */
public class DrawableTextView2 extends AppCompatTextView {

    public DrawableTextView2(Context context) {
        super(context);
    }

    public DrawableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] d = getCompoundDrawables();
        // Content width is the measured text plus one drawable padding, plus the intrinsic widths
        // of the left and right drawables if present.
        float width = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding();
        if (d[0] != null) width += d[0].getIntrinsicWidth();
        if (d[2] != null) width += d[2].getIntrinsicWidth();
        // save and restore keep the translation from leaking into later drawing on the same
        // canvas.
        canvas.save();
        // For example, a 300 px view with 100 px of content and 20 px left padding shifts by (300
        // - 100) / 2 - 20 = 80. Content wider than the view is not shifted, because the shift is
        // clamped at 0.
        canvas.translate(Math.max(0, (getWidth() - width) / 2 - getPaddingLeft()), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
