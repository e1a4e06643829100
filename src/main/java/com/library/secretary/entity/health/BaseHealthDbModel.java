package com.library.secretary.entity.health;

import java.io.Serializable;

/**
 * 数据库中数据模型的基类 - 存放的是每一天的某一个时间点
 */
public class BaseHealthDbModel implements Serializable{
    /**
     * Readings are stored as text; parse them before doing any arithmetic.
     */
    public String high; //高值
    public String low; //低值
    public int hour; //标记是第几个小时的数据
}
