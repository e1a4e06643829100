/*
 * Plain holder of four text values: url, tabPage, title and detail. Each is set and read through
 * its own setter and getter with no checks, so any of them may be null.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class BannerBean implements Serializable {

    private String url;
    private String tabPage;
    private String title;
    private String detail;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTabPage(String tabPage) {
        this.tabPage = tabPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public String getTabPage() {
        return tabPage;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
