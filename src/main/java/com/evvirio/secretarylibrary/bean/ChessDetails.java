/*
 * Reply with a string code and message plus a list of entries. Each entry holds a name, a
 * reserveDay, a balance and a list of seats.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ChessDetails implements Serializable {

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

    public static class DataBean implements Serializable {
        private String name;
        private String reserveDay;
        /**
         * Balance is kept as a String, unlike the numeric money fields in other beans.
         */
        private String balance;
        private List<SeatListBean> seatList;

        public String getName() {
            return name;
        }

        public String getReserveDay() {
            return reserveDay;
        }

        public String getBalance() {
            return balance;
        }

        public List<SeatListBean> getSeatList() {
            return seatList;
        }

        /**
         * Seat with an identifier, a display name and a list of seatTime strings, which is null
         * when not set.
         */
        public static class SeatListBean implements Serializable {
            private String seat;
            private String seatName;
            private List<String> seatTime;

            public String getSeat() {
                return seat;
            }

            public String getSeatName() {
                return seatName;
            }

            public List<String> getSeatTime() {
                return seatTime;
            }
        }
    }
}
