package com.library.secretary.entity.health;

import java.io.Serializable;
import java.util.List;

/**
 * 数据缓存在数据库中的模型 - 以周为单位进行存储
 */
public class HealthInfoWeekDbModel implements Serializable{
    public int year; //年
    public int month; //月
    public int week; //周
    public int type; //类型
    public int pkMember; //成员的id
    /**
     * Daily entries for the week identified by year, month and week.
     */
    public List<BaseWeekHealthDbModel> weekList; //当前健康体征每天的集合
}
