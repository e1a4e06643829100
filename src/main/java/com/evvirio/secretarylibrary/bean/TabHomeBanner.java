/*
 * Holds one banner's title, URL and detail text, all read-only and null until filled.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class TabHomeBanner implements Serializable {

    private String title;
    private String url;
    private String detail;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDetail() {
        return detail;
    }
}
