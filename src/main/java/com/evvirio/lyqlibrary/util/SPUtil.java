/*
 * Saves and reads login state, login credentials, user profile fields and an app file path as
 * key-value pairs in one private SharedPreferences file named "lyqlibrary". Each put method has a
 * matching get method, and the two share a string key, so a renamed key must change in both. Every
 * write goes through commit, which writes to disk before returning. Reads of missing keys give
 * fixed defaults: 0 for ints, "" for strings, false for login state and true for first boot.
 */
package com.evvirio.lyqlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/*SP存储工具类*/
public class SPUtil {
    /**
     * Set on first use by getmSharedPreferences and then reused by every method for the life of
     * the process.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Builds the instance from the application context, so the static field never holds an
     * Activity; once it is set, the context passed in is no longer used.
     */
    private static SharedPreferences getmSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("lyqlibrary", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static int getUserPkId(Context context) {
        // Gives 0 when no id has been stored, so callers cannot tell a stored 0 from an unset id.
        return getmSharedPreferences(context.getApplicationContext()).getInt("UserPkId", 0);
    }

    public static void putUserPkId(Context context,int UserPkId) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("UserPkId", UserPkId);
        // commit blocks until the write reaches disk; its boolean success result is not used here.
        editor.commit();
    }


    /**
     * Writes the key "boot", which getIsFirstBoot reads with a default of true, so every boot
     * reads as first until this is called with false.
     */
    public static void putIsFirstBoot(Context context,boolean isfirstboot) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("boot", isfirstboot);
        editor.commit();
    }

    public static boolean getIsLogin(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getBoolean("IsLogin", false);
    }

    public static void putIsLogin(Context context, boolean isLogin) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsLogin", isLogin);
        editor.commit();
    }

    public static boolean getIsFirstBoot(Context context) {
        // Gives true while the key is missing, that is, until putIsFirstBoot has run at least
        // once.
        return getmSharedPreferences(context.getApplicationContext()).getBoolean("boot", true);
    }

    public static void putLoginBean(Context context, String loginbean) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LoginData", loginbean);
        editor.commit();
    }

    public static String getLoginBean(Context context) {
        // Gives an empty string, not null, when nothing is stored, so callers should test for
        // emptiness.
        return getmSharedPreferences(context.getApplicationContext()).getString("LoginData", "");
    }

    public static void putLoginToken(Context context, String logintoken) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LoginToken", logintoken);
        editor.commit();
    }

    public static String getLoginAccount(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getString("LoginAccount", "");
    }

    public static void putLoginAccount(Context context, String loginaccount) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LoginAccount", loginaccount);
        editor.commit();
    }

    public static String getLoginToken(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getString("LoginToken", "");
    }

    public static void putLoginPwd(Context context, String loginPwd) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LoginPwd", loginPwd);
        editor.commit();
    }

    public static String getLoginPwd(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getString("LoginPwd", "");
    }

    public static void putUserAvatar(Context context, String UserAvatar) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserAvatar", UserAvatar);
        editor.commit();
    }

    public static String getUserNikeName(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getString("UserNikeName", "");
    }


    public static void putUserNikeName(Context context, String UserNikeName) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserNikeName", UserNikeName);
        editor.commit();
    }

    public static String getUserAvatar(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getString("UserAvatar", "");
    }

    public static void putUserInfo(Context context, String UserInfo) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserInfo", UserInfo);
        editor.commit();
    }

    public static int getUserInfoUuid(Context context) {
        // Like getUserPkId, 0 means either unset or a stored 0.
        return getmSharedPreferences(context.getApplicationContext()).getInt("UserInfoUuid", 0);
    }

    public static void putUserInfoUuid(Context context, int UserInfoUuid) {
        SharedPreferences sp = getmSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("UserInfoUuid", UserInfoUuid);
        editor.commit();
    }

    public static String getUserInfo(Context context) {
        return getmSharedPreferences(context.getApplicationContext()).getString("UserInfo", "");
    }


    /**
     * 应用文件路径
     */

    public static void putAppFilePath(Context context, String fliePath) {
        // Passes the context unchanged, unlike the other methods, but getmSharedPreferences still
        // switches to the application context.
        SharedPreferences sp = getmSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("AppFilePath", fliePath);
        editor.commit();
    }

    public static String getAppFilePath(Context context) {
        return getmSharedPreferences(context).getString("AppFilePath", "");
    }

}
