/*
 * Message whose text, url, title and image link sit in a nested MessageBodyBean rather than in
 * flat fields as in MessageBean; the outer object carries sender, message id, creation time and
 * receiver.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class MsgBean implements Serializable {
    private MessageBodyBean messageBody;
    private int pkFromUser;
    private int pkMessage;
    private long createTime;
    /**
     * Can be set through setPkToUser but has no getter, while pkFromUser and pkMessage have
     * getters and no setters.
     */
    private int pkToUser;

    public MessageBodyBean getMessageBody() {
        return messageBody;
    }

    public int getPkFromUser() {
        return pkFromUser;
    }

    public int getPkMessage() {
        return pkMessage;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setPkToUser(int pkToUser) {
        this.pkToUser = pkToUser;
    }

    public static class MessageBodyBean implements Serializable {
        private String text;
        private String url;
        private String title;
        private String img_link;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_link() {
            return img_link;
        }
    }
}
