package com.library.secretary.entity.health;

import java.io.Serializable;

/**
 * 数据库中数据模型的基类 - 存放的是某一天的数据
 */
public class BaseWeekHealthDbModel implements Serializable {
    /**
     * One entry per day, with high and low stored as text.
     */
    public long date; //日期
    public String high; //高值
    public String low; //低值
}
