/*
 * Holds a parsed single-post reply and exposes it through getters only. The fields are set by
 * deserialisation, since no setters exist.
 */
package com.evvirio.lyqlibrary.model;

/**
 * One post: {code, message, data}; ownRelease "1" marks the user's own post.
 */
public class DynamicDetailBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String mainImg;
        private String imageUrl;
        private String name;
        /**
         * Boxed, so a missing time stays null. Unboxing it into a long would then throw a
         * NullPointerException.
         */
        private Long releaseTime;
        /**
         * Held as text, so a check must compare it with equals rather than ==.
         */
        private String ownRelease;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public Long getReleaseTime() {
            return releaseTime;
        }

        public String getOwnRelease() {
            return ownRelease;
        }
    }
}
