/*
 * Reply with a string code and message plus data holding two long values and an int limit.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class CommonActivityTimeLimitNum implements Serializable {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * nowDate and signTime are primitive longs, and timeLimitNum is a primitive int, so each reads
     * 0 when not set.
     */
    public static class DataBean implements Serializable {
        private long nowDate;
        private long signTime;
        private int timeLimitNum;

        public long getNowDate() {
            return nowDate;
        }

        public long getSignTime() {
            return signTime;
        }

        public int getTimeLimitNum() {
            return timeLimitNum;
        }
    }
}
