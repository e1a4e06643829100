/*
 * Holds a code string, a message and a list of meal records, each record carrying a price, time
 * values, several status strings and a list of named, counted items. All three levels implement
 * Serializable and nest by containment only, so Java serialization can write a whole instance as
 * one object graph. Outside the two cancellation fields, nothing in these classes assigns a field,
 * so unset values keep Java defaults: null for references, 0 for numbers and false for booleans.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyFood implements Serializable {

    private String code;
    private String msg;
    /**
     * The getter returns this same list reference, so changes made through it alter this object.
     */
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
        private int pkMealRecord;
        private long date;
        private long createTime;
        private double price;
        private String isTakeOut;
        private String menuStatus;
        private String cancelBuy;
        private long cancelTime;
        /**
         * This flag and cancelTime are the only state in this file with setters, so code holding a
         * record can change these two after the record exists.
         */
        private boolean cancelTimeIsHide;
        private List<DetailsListBean> detailsList;

        public int getPkMealRecord() {
            return pkMealRecord;
        }

        public long getDate() {
            return date;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getPrice() {
            return price;
        }

        public String getIsTakeOut() {
            return isTakeOut;
        }

        public String getMenuStatus() {
            return menuStatus;
        }

        public String getCancelBuy() {
            return cancelBuy;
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

        public List<DetailsListBean> getDetailsList() {
            return detailsList;
        }

        public static class DetailsListBean implements Serializable {
            private String name;
            private int count;

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
