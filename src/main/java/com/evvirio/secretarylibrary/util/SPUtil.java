/*
 * Persists and reads back login, user profile and app-path values as key/value pairs in one
 * private SharedPreferences file named "secretarylibrary". Every accessor goes through
 * getmSharedPreferences, which opens that file from the application context on first use and
 * caches it in a static field, so all callers share one instance. Each put method writes a single
 * key and calls commit, which writes to disk synchronously before returning; the boolean that
 * commit returns is not checked. Readers fall back to defaults when a key is absent: "" for
 * strings, 0 for ints, false for the login flag and true for the first-boot flag.
 */
package com.evvirio.secretarylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    /**
     * Cached preferences handle, null until the first accessor call; after that every call reuses
     * it, whatever Context is passed.
     */
    static private SharedPreferences sharedPreferences;

    /**
     * getApplicationContext is called again here, so even callers that pass a raw context, like
     * putAppFilePath, resolve to the same application-wide file.
     */
    static private SharedPreferences getmSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("secretarylibrary", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Stores under key "boot"; getIsFirstBoot reads the same key and reports true until this has
     * been called with false.
     */
    static public void putIsFirstBoot(Context context, boolean isFirst) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putBoolean("boot", isFirst);
        edit.commit();
    }

    /**
     * Returns false when "IsLogin" has never been written, so a fresh install counts as logged
     * out.
     */
    static public boolean getIsLogin(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getBoolean("IsLogin", false);
    }

    static public void putIsLogin(Context context, boolean isLogin) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putBoolean("IsLogin", isLogin);
        edit.commit();
    }

    /**
     * Defaults to true: with no "boot" key stored yet, the app is treated as being on its first
     * boot.
     */
    static public boolean getIsFirstBoot(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getBoolean("boot", true);
    }

    /**
     * Stores the caller's string as-is under "LoginData"; getLoginBean returns "" when nothing has
     * been stored.
     */
    static public void putLoginBean(Context context, String loginBean) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("LoginData", loginBean);
        edit.commit();
    }

    static public String getLoginBean(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("LoginData", "");
    }

    /**
     * The token is kept as a plain string under "LoginToken" and read back by getLoginToken, which
     * yields "" if it is unset.
     */
    static public void putLoginToken(Context context, String loginToken) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("LoginToken", loginToken);
        edit.commit();
    }

    static public String getLoginAccount(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("LoginAccount", "");
    }

    static public void putLoginAccount(Context context, String loginAccount) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("LoginAccount", loginAccount);
        edit.commit();
    }

    static public String getLoginToken(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("LoginToken", "");
    }

    static public void putLoginPwd(Context context, String loginPwd) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("LoginPwd", loginPwd);
        edit.commit();
    }

    static public String getLoginPwd(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("LoginPwd", "");
    }


    /**
     * Returns 0 when "UserPkId" is absent, so callers cannot tell a stored 0 from a missing id.
     */
    static public int getUserPkId(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getInt("UserPkId", 0);
    }


    static public void putUserPkId(Context context, int UserPkId) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putInt("UserPkId", UserPkId);
        edit.commit();
    }

    static public void putUserAvatar(Context context, String avatarUrl) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("UserAvatar", avatarUrl);
        edit.commit();
    }

    static public String getUserNikeName(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("UserNikeName", "");
    }


    /**
     * Writes under the key "UserNikeName", the same spelling getUserNikeName reads; both must
     * change together or stored names stop being found.
     */
    static public void putUserNikeName(Context context, String nickName) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("UserNikeName", nickName);
        edit.commit();
    }

    static public String getUserAvatar(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("UserAvatar", "");
    }

    static public void putUserInfo(Context context, String userInfo) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putString("UserInfo", userInfo);
        edit.commit();
    }

    /**
     * The same 0 default as in getUserPkId applies to "UserInfoUuid".
     */
    static public int getUserInfoUuid(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getInt("UserInfoUuid", 0);
    }

    static public void putUserInfoUuid(Context context, int userInfoUuid) {
        SharedPreferences.Editor edit = getmSharedPreferences(context.getApplicationContext()).edit();
        edit.putInt("UserInfoUuid", userInfoUuid);
        edit.commit();
    }

    static public String getUserInfo(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context.getApplicationContext());
        return mSharedPreferences.getString("UserInfo", "");
    }

    /**
     * Passes context without calling getApplicationContext, which makes no difference because
     * getmSharedPreferences converts it itself.
     */
    static public void putAppFilePath(Context context, String appFilePath) {
        SharedPreferences.Editor edit = getmSharedPreferences(context).edit();
        edit.putString("AppFilePath", appFilePath);
        edit.commit();
    }

    static public String getAppFilePath(Context context) {
        SharedPreferences mSharedPreferences = getmSharedPreferences(context);
        return mSharedPreferences.getString("AppFilePath", "");
    }

}
