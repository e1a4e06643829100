package com.library.secretary.entity.health;

import java.io.Serializable;
import java.util.List;

/**
 * 数据缓存在数据库中的模型 - 以月为单位进行存储
 */
public class HealthInfoMonthDbModel implements Serializable{
    public int year; //年
    public int month; //月
    public int type; //类型
    public int pkMember; //成员的id
    /**
     * Daily entries belonging to the given year, month, type and member.
     */
    public List<BaseMonthHealthDbModel> monthList; //当前健康体征每天的集合
}
