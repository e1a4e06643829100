/*
 * Shared string keys: RxBus event names, version-update message tags, and SharedPreferences keys;
 * App.onCreate reads SP_PRIVACY_AGREEMENT to decide whether initSDK runs.
 */
package com.evvirio.secretarylibrary;

public class Constants {
    /**
     * Event names are matched by exact text, so sender and receiver must both use these constants.
     */
    public static final String RXBUS_ODER_LIST_REFRESH = "订单列表更新";
    public static final String RXBUS_MY_ODER_LIST_REFRESH = "我的订单列表更新";
    public static final String RXBUS_XINGUYUAN_COUNT_UPDATE = "服务中心数量显示更新";

    public static final String VERSION_UPDATE_CHECK = "版本升级检查";
    public static final String VERSION_UPDATE_NOTIFICATION = "版本升级提示";

    public static final String APP_ID = "YOUR_WX_APP_ID";//微信AppId

    //================================================SP==================================================
    public static final String SP_PRIVACY_AGREEMENT = "SP_PRIVACY_AGREEMENT";
    /**
     * Baidu location cache: city name, longitude and latitude are stored under three separate
     * keys.
     */
    public static final String SP_BAI_DU_CITY = "SP_BAI_DU_CITY";
    public static final String SP_BAI_DU_LNG = "SP_BAI_DU_LNG";
    public static final String SP_BAI_DU_LAT = "SP_BAI_DU_LAT";
    public static final String SP_TOKEN = "SP_TOKEN";
    public static final String SP_ACCOUNT_PHONE = "SP_ACCOUNT_PHONE";
    /**
     * The service-area keys keep lower-case suffixes in their stored text, so reads and writes
     * should go through these constants.
     */
    public static final String SP_SERVICE_AREA_CODE = "SP_service_area_code";
    public static final String SP_SERVICE_AREA_FULL_NAME = "SP_service_area_full_name";
    public static final String SP_SERVICE_AREA_NAME = "SP_service_area_name";
    public static final String SP_SERVICE_AREA_PK = "SP_service_area_pk";

}
