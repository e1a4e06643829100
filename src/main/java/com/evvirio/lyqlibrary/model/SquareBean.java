/*
 * Holds one parsed page of posts: a status code, a message and a list of post entries. The outer
 * reply is read-only. Each entry has setters as well as getters, so code can change a post's
 * title, text, pictures, author or time after parsing.
 */
package com.evvirio.lyqlibrary.model;

import java.util.List;

/**
 * A page of posts: {code, message, data[]}; mainImg holds the picture URLs joined by "`".
 */
public class SquareBean {
    private int code;
    private String message;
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

    /**
     * One post of the page. Apart from id, which has no setter, its fields can be replaced after
     * parsing.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String mainImg;
        private String imageUrl;
        private String name;
        /**
         * This is a boxed Long, so a missing release time stays null rather than 0.
         * ToolsUtil.getDateToString2 prints "" for null.
         */
        private Long releaseTime;
        private String ownRelease;
        /**
         * This is a plain int, so it reads 0 until something sets it.
         */
        private int isHtmlStyle;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(Long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setOwnRelease(String ownRelease) {
            this.ownRelease = ownRelease;
        }

        public void setIsHtmlStyle(int isHtmlStyle) {
            this.isHtmlStyle = isHtmlStyle;
        }
    }
}
