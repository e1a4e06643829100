/*
 * Value carried through RxBus; it has no setters, so its fields never change after construction.
 */
package com.example.xsl.corelibrary.bus;

/**
 * An RxBus event: tag (what happened), optional flag, and data.
 */
public class EventBase {

    private String tag;
    private String flag;
    private Object data;

    /**
     * This form leaves flag null, so receivers that read the flag must expect null.
     */
    public EventBase(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public EventBase(String tag, String flag, Object data) {
        this.tag = tag;
        this.flag = flag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }

    public Object getData() {
        return data;
    }
}
