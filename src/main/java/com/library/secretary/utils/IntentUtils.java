package com.library.secretary.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.library.secretary.base.BaseConfig;
import com.library.secretary.toast.T;

public class IntentUtils {

    /** Copies text (an account or a link) for pasting in WeChat, says so, and opens WeChat if installed. */
    public static void toWeiXin(Activity activity, String text, int tipsResId) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        T.showMsg(activity, tipsResId);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** Opens the Weibo page of the service. */
    public static void toWeibo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseConfig.SERVER_PATH_WEIBO));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
