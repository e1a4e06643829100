/*
 * Read-only holder of a url, an integer version and a comment; unset fields read as null or 0.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class UpdateAppBean implements Serializable {
    private String url;
    private int version;
    private String comment;

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public String getComment() {
        return comment;
    }
}
