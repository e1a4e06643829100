/*
 * Keeps small pieces of app state in Android SharedPreferences, each kind in its own private file:
 * page flags, login account and password, a logout state, a cookie string and a "show"/"address"
 * pair. One lazily created instance is reached through getInstance. Every save opens the named
 * file via getShare, writes through an Editor and commits. Every read returns the stored value, or
 * a default when nothing was saved. Page flags are ints written by save and read back by getHome,
 * getService and getHeath, each of which reads a fixed key from whichever file it is given.
 */
package com.library.secretary.sharemanager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Sharedpreferences 的管理类
 * 为了使用方便，选有个单例模式
 * */

public class ShareManager {
    /**
     * Holds the shared instance; it is null until the first getInstance call.
     */
    public static ShareManager manager;

    public ShareManager() {

    }

    public static ShareManager getInstance() {
        // Creates the instance on first use; later calls return that same object.
        if (manager == null) {

            manager = new ShareManager();
        }

        return manager;

    }

    /**
     * PATHSHOWINFO, COOKIEINFO, the *_INFO names and LOGIN_INGO name preference files, while HOME,
     * SERVICE and HEALTH are int keys inside the page-flag files.
     */
    public static String PATHSHOWINFO = "pathshow_info";
    public static String HOME = "home";
    public static String SERVICE = "service";
    public static String HEALTH = "health";
    public static String COOKIEINFO = "cookie_info";
    public static String HOME_INFO = "home_info";
    public static String SERVICE_INFO = "service_info";
    public static String HEALTH_INFO = "health_info";
    public static String EXIT_INFO = "exit_info";
    public static String LOGIN_INGO = "login_info";





    /**
     * Only opens the private file with the given name, as getShare does, without reading or
     * writing anything.
     */
    public SharedPreferences getPathShow(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 存储包的实际名称密码等信息
     *
     * @param context
     * @param pwd
     */

    public void savePathShow(Context context, String account, String pwd) {
        SharedPreferences preferences = getShare(context, PATHSHOWINFO);
        SharedPreferences.Editor editor = preferences.edit();
        // The account goes under "show" and the pwd under "address"; getPathShow reads these same
        // keys back.
        editor.putString("show", account);
        editor.putString("address", pwd);
        // commit writes synchronously, so the values are on disk when the method returns; its
        // boolean result is ignored.
        editor.commit();
    }

    /**
     * 得到包的实际名称密码等信息
     *
     * @param context
     */
    public HashMap<String, String> getPathShow(Context context) {
        // A missing key is read as "", so the map always holds both "show" and "address".
        HashMap<String, String> map = new HashMap<String, String>();
        SharedPreferences preferences = getShare(context, PATHSHOWINFO);
        String show = preferences.getString("show", "");
        String address = preferences.getString("address", "");
        map.put("show", show);
        map.put("address", address);
        return map;

    }

    /**
     *
     *cookie 的存储和获取
     * */
    public SharedPreferences getCookie(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    /**
     * 存储cookie信息
     *
     * @param context
     * @param exit
     */

    public void saveCookie(Context context,String exit) {
        SharedPreferences preferences = getShare(context, COOKIEINFO);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites any earlier value under "cookie" in the cookie_info file.
        editor.putString("cookie", exit);
        editor.commit();

    }
    /**
     * 得到cookie信息
     *
     * @param context
     */
    public String getCookie(Context context) {
        SharedPreferences preferences = getShare(context, COOKIEINFO);
        // Returns "" when no cookie was saved or after setClear has emptied the file.
        return preferences.getString("cookie", "");
    }

    /**
     * Every read and write here goes through this accessor; MODE_PRIVATE keeps the file readable
     * only by this app.
     */
    public SharedPreferences getShare(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    /**
     * 存储是否退出登录信息
     *
     * @param context
     * @param exit
     */

    public void saveExit(Context context, String exit) {
        SharedPreferences preferences = getShare(context, EXIT_INFO);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("exittype", exit);
        editor.commit();

    }

    /**
     * 得到退出登录信息
     *
     * @param context
     */
    public String getExit(Context context) {
        SharedPreferences preferences = getShare(context, EXIT_INFO);
        // The default is "0" rather than "", so a logout state that was never saved reads as "0".
        return preferences.getString("exittype", "0");
    }


    /**
     * 存储登录信息
     *
     * @param context
     * @param account
     * @param pwd
     */

    public void saveLogin(Context context, String account, String pwd) {
        SharedPreferences preferences = getShare(context, LOGIN_INGO);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("account", account);
        editor.putString("pwd", pwd);
        editor.commit();
    }

    /**
     * 得到登录信息
     *
     * @param context
     */
    public HashMap<String, String> getLogin(Context context) {
        // Both keys are always present; a missing account or pwd becomes "".
        HashMap<String, String> map = new HashMap<String, String>();
        SharedPreferences preferences = getShare(context, LOGIN_INGO);
        String account = preferences.getString("account", "");
        String pwd = preferences.getString("pwd", "");
        map.put("account", account);
        map.put("pwd", pwd);
        return map;

    }




    /**
     * 用int 存储页面首选项
     *
     * @param context
     * @param key
     */

    public void save(int c, Context context, String key, String preferenceinfo) {
        // c is written as an int under key in the file named preferenceinfo; the page-flag helpers
        // pass c = 1, for example "home" = 1 in "home_info".
        SharedPreferences preferences = getShare(context, preferenceinfo);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, c);
        editor.commit();
    }

    /**
     * 得到用int 存储页面首选项
     *
     * @param context
     */
    public int getHome(Context context, String preferenceinfo) {
        // The key is fixed to HOME, so preferenceinfo must name the file the flag was saved to;
        // with HOME_INFO this returns 1 after SaveHome and 0 before it.
        String key = HOME;
        SharedPreferences preferences = getShare(context, preferenceinfo);
        return preferences.getInt(key, 0);

    }

    /**
     * 得到用int 存储页面首选项
     *
     * @param context
     */
    public int getService(Context context, String preferenceinfo) {
        int a=0;
        String key = SERVICE;
        SharedPreferences preferences = getShare(context, preferenceinfo);
        // Default 0 means the service flag was never saved to this file.
        a= preferences.getInt(key, 0);

        return a;

    }

    /**
     * 得到用int 存储页面首选项
     *
     * @param context
     */
    public int getHeath(Context context, String preferenceinfo) {
        String key = HEALTH;
        SharedPreferences preferences = getShare(context, preferenceinfo);
        // Same pattern for the health flag: 1 once saved, 0 otherwise.
        return preferences.getInt(key, 0);
    }
    public void setClear(Context context){

        //定义
        SharedPreferences.Editor editor = getShare(context, COOKIEINFO).edit();
        // Clears every key in the cookie file only; the login, logout, path and page-flag files
        // are left untouched, and nothing changes on disk until the commit below.
        editor.clear();
        //提交修改
        editor.commit();
    }

}
