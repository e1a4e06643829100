package com.library.secretary.sharemanager;

import android.content.Context;

import java.util.HashMap;

/**
使用对象中的static 方法很方便
 */

public class ShareImpel {


    /**
     * 添加Home 页面标记
     *
     * @param context
     */
    public static void SaveHome(Context context) {
        ShareManager.getInstance().save(1, context, ShareManager.HOME, ShareManager.HOME_INFO);
    }

    /**
     * 得到Home 页面标记
     *
     * @param context
     */

    public static int getHome(Context context) {
        return ShareManager.getInstance().getHome(context, ShareManager.HOME_INFO);
    }


    /**
     * 添加Service 页面标记
     *
     * @param context
     */
    public static void SaveService(Context context) {
        ShareManager.getInstance().save(1, context, ShareManager.SERVICE, ShareManager.SERVICE_INFO);
    }

    /**
     * 得到Service 页面标记
     *
     * @param context
     */

    public static int getService(Context context) {
        return ShareManager.getInstance().getService(context, ShareManager.SERVICE_INFO);
    }

    /**
     * 添加Health 页面标记
     *
     * @param context
     */
    public static void SaveHealth(Context context) {
        ShareManager.getInstance().save(1, context, ShareManager.HEALTH, ShareManager.HEALTH_INFO);
    }

    /**
     * 得到Health 页面标记
     *
     * @param context
     */
    public static int getHealth(Context context) {
        return ShareManager.getInstance().getHeath(context, ShareManager.HEALTH_INFO);
    }


    /**
     * 存储登录信息
     *
     * @param context
     * @param account
     * @param pwd
     */

    public static void saveLogin(Context context, String account, String pwd) {
        ShareManager.getInstance().saveLogin(context, account, pwd);
    }

    /**
     * 得到登录信息
     *
     * @param context
     */
    public static HashMap<String, String> getLogin(Context context) {
        return ShareManager.getInstance().getLogin(context);

    }


    /**
     * 存储是否退出登录信息
     *
     * @param context
     * @param exit
     */

    public static void saveExit(Context context, String exit) {
        ShareManager.getInstance().saveExit(context, exit);

    }

    /**
     * 得到退出登录信息
     *
     * @param context
     */
    public static String getExit(Context context) {
        return ShareManager.getInstance().getExit(context);

    }


    /**
     * 存储cookie信息
     *
     * @param context
     * @param exit
     */

    public static void saveCookie(Context context,String exit) {
        ShareManager.getInstance().saveCookie(context, exit);

    }
    /**
     * 得到cookie信息
     *
     * @param context
     */
    public static String getCookie(Context context) {
        return ShareManager.getInstance().getCookie(context);

    }
    /**
     * 存储包的实际名称密码等信息
     *
     * @param context
     * @param pwd
     */

    public static void savePathShow(Context context, String account, String pwd) {
        ShareManager.getInstance().savePathShow(context, account, pwd);
    }

    /**
     * 得到包的实际名称密码等信息
     *
     * @param context
     */
    public static HashMap<String, String> getPathShow(Context context) {
        return ShareManager.getInstance().getPathShow(context);

    }

    /***退出是清除数据
     *
     */
    public static void setClear(Context context) {
        ShareManager.getInstance().setClear(context);

    }


}
