/*
 * Entry with a title, a contact and a long sendDate, which reads 0 when not set.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class MsgTypeList implements Serializable {

    private String title;
    private String contact;
    private long sendDate;

    public String getTitle() {
        return title;
    }

    public String getContact() {
        return contact;
    }

    public long getSendDate() {
        return sendDate;
    }
}
