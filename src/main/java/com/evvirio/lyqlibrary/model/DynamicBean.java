package com.evvirio.lyqlibrary.model;

import java.io.Serializable;

/**
 * A post being written or sent, as kept in the draft table send_dynamic_list; imageurls holds the
 * picture paths (later the uploaded URLs) joined by "`"; status 0 sending, 1 sent, 2 failed.
 */
public class DynamicBean implements Serializable {
    public int id;
    public String account;
    public String title;
    public String circlelist;
    public String content;
    public String imageurls;
    public int status;
    public String createtime;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getTitle() {
        return title;
    }

    public String getCirclelist() {
        return circlelist;
    }

    public String getContent() {
        return content;
    }

    public String getImageurls() {
        return imageurls;
    }

    public int getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }
}
