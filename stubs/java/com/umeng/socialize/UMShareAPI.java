// Stand-in for the Umeng share SDK's UMShareAPI: no share app is started, so there are no results
// to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfig;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (DeviceConfig.context == null) DeviceConfig.context = context.getApplicationContext();
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
