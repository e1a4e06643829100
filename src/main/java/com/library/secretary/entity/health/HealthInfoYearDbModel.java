/*
 * Holds one member's cached readings of one type for a whole year, as a list of per-month entries.
 */
package com.library.secretary.entity.health;

import java.io.Serializable;
import java.util.List;

/**
 * 数据缓存在数据库中的模型 - 以年为单位进行存储
 */
public class HealthInfoYearDbModel implements Serializable{
    public int year; //年
    public int type; //类型
    public int pkMember; //成员的id
    public List<BaseYearHealthDbModel> yearList; //当前健康体征每月的集合
}
