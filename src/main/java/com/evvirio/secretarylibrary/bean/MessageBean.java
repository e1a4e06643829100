/*
 * Message record with string type, title, text and contact fields, two long time values, link
 * fields, a msgType and an int sender key.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    private String type;
    private String title;
    private String text;
    private String contact;
    /**
     * sendDate and createTime are primitive longs and read 0 when not set.
     */
    private long sendDate;
    private long createTime;
    /**
     * The underscore field name is matched by the getter name getImg_link.
     */
    private String img_link;
    private String url;
    private String msgType;
    private int pkFromUser;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getContact() {
        return contact;
    }

    public long getSendDate() {
        return sendDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getImg_link() {
        return img_link;
    }

    public String getUrl() {
        return url;
    }

    public String getMsgType() {
        return msgType;
    }

    public int getPkFromUser() {
        return pkFromUser;
    }
}
