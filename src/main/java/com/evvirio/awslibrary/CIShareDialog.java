/*
 * Wraps a link, title, description and thumbnail into a web share object. It then builds a bottom
 * dialog in code: one row with a button per configured channel, and a cancel row below. Tapping a
 * channel dismisses the dialog and shares the object on the matching platform, with results going
 * to the caller's listener. The channel list is read from CIAWSUtils each time a dialog is built.
 * The host activity must forward onActivityResult for the share SDK to finish.
 */
package com.evvirio.awslibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom dialog offering the share channels set in CIAWSUtils; the chosen one shares the link
 * through the share SDK, which reports to the listener.
 */
public class CIShareDialog {

    /**
     * Takes the thumbnail from a resource id and otherwise matches the bitmap overload.
     */
    public static Dialog show(Activity activity, String title, String url, String description, int thumbRes, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, thumbRes));
        return show(activity, web, listener);
    }

    public static Dialog show(Activity activity, String title, String url, String description, Bitmap thumb, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(activity, thumb));
        return show(activity, web, listener);
    }

    /**
     * The views are built by hand, so no layout file is involved. The returned dialog is already
     * showing, and the caller can keep it to dismiss it.
     */
    private static Dialog show(final Activity activity, final UMWeb web, final UMShareListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // This is 16 dp in pixels, truncated. At density 2.0 it is 32 px, and each text row gets
        // half of it, 16 px, above and below.
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(pad, pad, pad, pad);
        // Buttons follow the order of CIAWSUtils.channels. An empty list leaves an empty row above
        // the cancel row.
        for (CIAWSUtils.SHARE_CHANNEL channel : CIAWSUtils.channels) {
            final SHARE_MEDIA media = media(channel);
            // A channel with no share platform gets no button.
            if (media == null) continue;
            TextView item = text(activity, label(channel), pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The dialog is dismissed first. The share object and listener are the ones
                    // captured when this dialog was built.
                    new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(listener).share();
                }
            });
            // Zero width with weight 1 splits the row equally, so with three channels each button
            // takes a third.
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(row);
        TextView cancel = text(activity, "取消", pad);
        cancel.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        // getWindow may return null, so bottom gravity and full width are applied only when a
        // window exists, before show.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Hands the share app's result back to the share SDK.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    private static TextView text(Activity activity, String s, int pad) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        // The size is in sp, the unit setTextSize(float) uses.
        tv.setTextSize(15);
        tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad / 2, 0, pad / 2);
        return tv;
    }

    private static String label(CIAWSUtils.SHARE_CHANNEL channel) {
        switch (channel) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            // Any channel other than the first three gets this last label, which is how
            // WEIXIN_CIRCLE is labelled.
            default:
                return "朋友圈";
        }
    }

    /**
     * The share SDK platform of a channel; null when the SDK here has none.
     */
    private static SHARE_MEDIA media(CIAWSUtils.SHARE_CHANNEL channel) {
        switch (channel) {
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            default:
                return null;
        }
    }
}
