/*
 * Holds a response with a code, a message and a list of service entries. Each entry carries fixed
 * service data read through getters, plus schedule times and an attendant that can be set
 * afterwards. Every nested type is Serializable, which the whole object graph needs for Java
 * serialization to succeed.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PhysicalTherapys implements Serializable {

    private String code;
    private String msg;
    /**
     * Stays null if nothing fills it, since the class has no setter and no initializer.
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

    /**
     * Only the three time strings and dataBean have setters, so they are the only fields other
     * code can change once the entry exists. The other fields are read-only here.
     */
    public static class DataBean implements Serializable {
        private int pkServiceType;
        private String name;
        private String content;
        private String pictureUrl;
        private double price;
        private String unit;
        private String scheduled_time;
        private String start_time;
        private String stop_time;
        /**
         * Typed as PhysiotherapyAttendant.DataBean, which is also Serializable. Without that,
         * serializing an entry that holds an attendant would throw NotSerializableException.
         */
        private PhysiotherapyAttendant.DataBean dataBean;

        public int getPkServiceType() {
            return pkServiceType;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }

        public PhysiotherapyAttendant.DataBean getDataBean() {
            return dataBean;
        }

        public void setDataBean(PhysiotherapyAttendant.DataBean dataBean) {
            this.dataBean = dataBean;
        }
    }
}
