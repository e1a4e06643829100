/*
 * RxBus event tags; a subscriber matches one of these strings exactly, so changing a value breaks
 * the link between poster and listener.
 */
package com.evvirio.secretarylibrary;

public class RxBusFlag {
    public static final String REFRESH_LOGIN = "refresh_Login";//全局刷新登录状态

    public static final String CardNo_HEX = "CardNo_HEX";//更新应急卡（16进制）
    public static final String CARDNO_DEC = "CardNo_DEC";//更新应急卡（10进制）

    public static final String GET_THEMEACTIVITYLIST = "getThemeActivityList"; //请求主页面数据
    public static final String SHOPPINGCART = "shoppingCart"; //加入购物车

    public static final String SHOPPINGCART_CHANGE = "shoppingcart_change"; //加入购物车统计数量

    public static final String SHOPPINGCART_ORDER_CHANGE = "shoppingcart_order_change"; //下单页面统计数量

    public static final String SHOPPINGCART_CLEAR = "clearShoppingCart"; //清空购物车
}
