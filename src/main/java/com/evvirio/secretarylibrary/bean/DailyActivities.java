/*
 * Reply with a string code and message plus a list of activity entries.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class DailyActivities implements Serializable {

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
     * Activity entry holding an int key, a theme, an image URL field, remarks and a sign status.
     */
    public static class DataBean implements Serializable {
        private int pkComActivity;
        private String theme;
        private String imgUrl;
        private String remarks;
        private String signStatus;

        public int getPkComActivity() {
            return pkComActivity;
        }

        public String getTheme() {
            return theme;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSignStatus() {
            return signStatus;
        }

        /**
         * The only setter in this entry, so a caller can change an entry's sign status locally
         * without reloading the list.
         */
        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }
    }
}
