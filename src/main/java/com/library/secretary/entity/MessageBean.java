/*
 * Mutable message record with type, sender and receiver ids, creation time, text, version, title,
 * image link, url and message id. Every field has a setter, but pkToUser and pkMessage have no
 * getter, so once set they are read only by code that accesses fields directly, such as Java
 * serialization.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {
    private String msgType;
    private int pkFromUser;
    /**
     * A long that reads 0 until setCreateTime is called.
     */
    private long createTime;
    private String text;
    private int pkToUser;
    private int version;
    private String title;
    /**
     * The underscore stays in both the field and the accessor names getImg_link and setImg_link,
     * so property-name mapping sees img_link.
     */
    private String img_link;
    private String url;
    private int pkMessage;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getPkFromUser() {
        return pkFromUser;
    }

    public void setPkFromUser(int pkFromUser) {
        this.pkFromUser = pkFromUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPkToUser(int pkToUser) {
        this.pkToUser = pkToUser;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_link() {
        return img_link;
    }

    public void setImg_link(String img_link) {
        this.img_link = img_link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPkMessage(int pkMessage) {
        this.pkMessage = pkMessage;
    }
}
