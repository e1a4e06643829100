/*
 * Shared string constants: a notification title, keys for service commands and their data, a
 * folder name and the WeChat app id.
 */
package com.evvirio.lyqlibrary;

public class Constants {
    /**
     * 版本升级
     */
    public static final String VERSION_UPDATE_NOTIFICATION = "版本升级提示";
    public static final String SERVICE_COMMAND_TAG = "service_command_tag";
    // 后台服务执行命令
    public static final String SERVICE_COMMAND_DATA = "service_command_data";
    //文件夹名
    public static final String APP_FILE_NAME = "lyqlibrary";

    /**
     * 微信 appid 请替换自己的
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

}
