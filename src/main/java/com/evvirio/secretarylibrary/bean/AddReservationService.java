/*
 * Reply with a string code and message plus a data object that carries one time-coin value.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class AddReservationService implements Serializable {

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
     * The payload's only field, timecoin, is kept as a String, so callers must parse it before
     * doing arithmetic.
     */
    public static class DataBean implements Serializable {
        private String timecoin;

        public String getTimecoin() {
            return timecoin;
        }
    }
}
