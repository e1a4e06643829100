/*
 * Holds a code, a message and a list of reservation records, each with a service item, attendant,
 * amount, start and end times, status and cancellation fields. It follows MyFood's layout, but its
 * DataBean is a separate nested type, so records from the two cannot be mixed in one typed list.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyPhysicalTherapy implements Serializable {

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
        private int pkReservationService;
        private String serviceItem;
        private String attendant;
        /**
         * The amount is a String, not a number, so any sum or comparison needs parsing first.
         */
        private String paymentAmount;
        /**
         * Reservation start and end are Strings while createTime and cancelTime are longs, so the
         * two kinds of time cannot be compared without conversion.
         */
        private String reservationStartTime;
        private String reservationEndTime;
        private long createTime;
        private String status;
        private long cancelTime;
        private boolean cancelTimeIsHide;

        public int getPkReservationService() {
            return pkReservationService;
        }

        public String getServiceItem() {
            return serviceItem;
        }

        public String getAttendant() {
            return attendant;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getReservationStartTime() {
            return reservationStartTime;
        }

        public String getReservationEndTime() {
            return reservationEndTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public boolean isCancelTimeIsHide() {
            return cancelTimeIsHide;
        }

        public void setCancelTimeIsHide(boolean cancelTimeIsHide) {
            this.cancelTimeIsHide = cancelTimeIsHide;
        }
    }
}
