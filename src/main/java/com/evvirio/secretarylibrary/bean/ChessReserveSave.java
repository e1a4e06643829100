/*
 * Reply with a string code and message plus a data object of two amounts.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class ChessReserveSave implements Serializable {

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
     * balance and timeDollar are both Strings, so callers parse them before doing any math.
     */
    public static class DataBean implements Serializable {
        private String balance;
        private String timeDollar;

        public String getBalance() {
            return balance;
        }

        public String getTimeDollar() {
            return timeDollar;
        }
    }
}
