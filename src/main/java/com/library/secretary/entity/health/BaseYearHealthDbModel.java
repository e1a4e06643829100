package com.library.secretary.entity.health;

import java.io.Serializable;

/**
 * 数据库中数据模型的基类 - 存放的是某一个月的数据
 */
public class BaseYearHealthDbModel implements Serializable {
    public int month; //月份数为1-12
    /**
     * Stored as text like the other period models; parse before computing.
     */
    public String high; //高值
    public String low; //低值
}
