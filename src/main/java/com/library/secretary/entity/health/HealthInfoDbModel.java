/*
 * Holds one member's cached vital-sign readings for a single day as a list of hourly entries.
 */
package com.library.secretary.entity.health;

import java.io.Serializable;
import java.util.List;

/**
 * 数据缓存在数据库中的模型 - 以天为单位进行存储
 */
public class HealthInfoDbModel implements Serializable{
    public long date; //更新日期
    public int pkMember; //成员的id
    public List<BaseHealthDbModel> mHealthList; //当前健康体征的集合
}
