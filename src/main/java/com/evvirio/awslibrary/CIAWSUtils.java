/*
 * Keeps the share configuration in static fields, which the fluent Build setters write and
 * CIShareDialog reads. The setup must therefore run before any dialog is shown. Each setter
 * returns the same builder, and their order does not matter.
 */
package com.evvirio.awslibrary;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Share setup of the app (App.initSDK): app key, QQ and WeChat accounts, and the channels that
 * CIShareDialog offers.
 */
public class CIAWSUtils {

    public enum SHARE_CHANNEL {
        QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
    }

    static Application application;
    static String appKey;
    static boolean isDebug;
    static String qqAppId;
    static String qqAppKey;
    static String wxAppId;
    static String wxAppSecret;
    /**
     * The list starts empty, so without a shareChannel call the dialog shows only its cancel row.
     */
    static List<SHARE_CHANNEL> channels = new ArrayList<>();

    public static class Build {

        public Build init(Application app, String key, boolean debug) {
            application = app;
            appKey = key;
            isDebug = debug;
            return this;
        }

        public Build qqConfig(String appId, String appKey) {
            qqAppId = appId;
            qqAppKey = appKey;
            return this;
        }

        public Build wxConfig(String appId, String appSecret) {
            wxAppId = appId;
            wxAppSecret = appSecret;
            return this;
        }

        public Build shareChannel(SHARE_CHANNEL... shareChannels) {
            // Replaces the whole list with a copy of the arguments, kept in the given order, which
            // becomes the order of the dialog's buttons. Calling it with no arguments clears the
            // list.
            channels = new ArrayList<>(Arrays.asList(shareChannels));
            return this;
        }
    }
}
