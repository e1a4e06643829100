/*
 * Holds one news entry (id, title, cover picture URL, release time, and like and share counts),
 * read through getters only.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class NewInfoItem implements Serializable {

    private int pkAppNews;
    private String title;
    private String coverPicUrl;
    private long releaseDate;
    /**
     * These counts are ints set from outside this class; nothing here increments them.
     */
    private int likeNum;
    private int shareNum;

    public int getPkAppNews() {
        return pkAppNews;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }
}
