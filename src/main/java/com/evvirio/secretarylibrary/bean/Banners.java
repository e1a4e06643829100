/*
 * Reply with a string code and message plus a list of banner entries.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class Banners implements Serializable {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each banner has url, title and detail strings, which are null when not set. Getters return
     * them unchanged.
     */
    public static class DataBean implements Serializable {
        private String url;
        private String title;
        private String detail;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
