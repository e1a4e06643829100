/*
 * Base of the device reply events; keeps the Data given at construction for subclasses and
 * callers.
 */
package com.library.secretary.bluetooth.model;

import com.library.secretary.bluetooth.struct.Data;

/**
 * 设备事件基类，保存收到的数据帧
 */
public abstract class AbstractEvent {

    protected Data data;

    public AbstractEvent(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}
