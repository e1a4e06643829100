/*
 * Holds a parsed circle-list reply and offers getters only. The fields are filled by
 * deserialisation, since nothing here sets them.
 */
package com.evvirio.lyqlibrary.model;

import java.util.List;

/**
 * A page of circles: {code, message, data[]}.
 */
public class CircleListBean {
    private int code;
    private String message;
    /**
     * May be null when the reply carries no data, which is why SendDynamicActivity checks it
     * before use.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String intro;
        private String mainImg;
        /**
         * A primitive, so a missing value reads as 0.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getMainImg() {
            return mainImg;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
