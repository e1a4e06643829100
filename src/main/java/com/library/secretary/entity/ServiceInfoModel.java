/*
 * Groups service statistics and recent records as public fields that are read and written
 * directly, with no accessors or checks.
 */
package com.library.secretary.entity;

import java.util.List;

public class ServiceInfoModel {
    // 最新动态
    public List<ServiceRecordModel> records;
    //累计服务亲友人次数
    public int avata;
    //可用服务次数
    public String accountLeft;
    //累计服务用户人次
    public String relative;
    //本月服务用户人次
    public String monthCustum;
}
