package com.library.secretary.entity.health;

/**
 * 用于存放近期平均值的数据库模型
 */
public class AvgValueDbModel {
    public int type; //类型代码
    public long date; //更新日期
    public int pkMember; //成员的id
    /**
     * Both averages are ints, so they hold whole values only.
     */
    public int avgHigh; //平均高值
    public int avgLow; //平均低值
}
