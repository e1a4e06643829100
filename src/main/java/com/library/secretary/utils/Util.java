package com.library.secretary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.library.secretary.R;

import java.util.List;

public class Util {
    /** ABI of the device, e.g. armeabi-v7a. */
    public static final String CPU_ABI = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";

    /**
     * Words of a unit such as "元/次": [quantity title, count suffix], e.g. ["次数", "次"].
     */
    public static String[] getChStr(String unit) {
        String u = unit == null ? "" : unit;
        String word = u.substring(u.lastIndexOf('/') + 1).trim();
        if (word.length() == 0) {
            word = "次";
        }
        return new String[]{word + "数", word};
    }

    /** Icon of a relation nickname (父亲, 母亲, 爷爷, 奶奶, 亲友); 0 for any other. */
    public static int getImageIdByNickName(String nickName) {
        if ("父亲".equals(nickName)) {
            return R.mipmap.icon_fuqin_deep;
        } else if ("母亲".equals(nickName)) {
            return R.mipmap.icon_muqin_deep;
        } else if ("爷爷".equals(nickName)) {
            return R.mipmap.icon_yeye_deep;
        } else if ("奶奶".equals(nickName)) {
            return R.mipmap.icon_nainai_deep;
        } else if ("亲友".equals(nickName)) {
            return R.mipmap.icon_qinyou_deep;
        }
        return 0;
    }

    /** Title of a health data type (the exam data item: 1 heart rate, 2 oxygen, 3 blood pressure, ...). */
    public static String getTitleByType(int type) {
        switch (type) {
            case 1:
                return "心率";
            case 2:
                return "血氧";
            case 3:
                return "血压";
            case 6:
                return "血糖";
            case 8:
                return "体重";
            case -1:
                return "体脂";
            case 5:
            case 521:
                return "睡眠";
            default:
                return "健康数据";
        }
    }

    /** Title of the count column of an order: bought while unpaid, left afterwards. */
    public static void setOrderLeftTitle(String status, String word, TextView textView) {
        if ("NoPaid".equals(status) || "Unpaid".equals(status)) {
            textView.setText("购买" + word);
        } else {
            textView.setText("剩余" + word);
        }
    }

    /**
     * User-Agent of this app for the server:
     * app.<package minus "com.evvirio.">/<versionName>("osversion":..,"ostype":"Android","deviceid":..,"devicetype":..)
     */
    public static String getUsetAgentStr() throws PackageManager.NameNotFoundException {
        Context context = com.library.secretary.application.MyApplication.getContext();
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "app." + context.getPackageName().replace("com.evvirio.", "") + "/" + version
                + "(\"osversion\":\"" + Build.VERSION.RELEASE + "\",\"ostype\":\"Android\",\"deviceid\":\""
                + deviceId + "\",\"devicetype\":\"" + Build.MODEL + "\")";
    }

    /** True when no task of this app is in front. */
    public static boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    /** Starts the app again from its launcher screen, dropping the current task. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
