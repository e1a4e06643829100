/*
 * Holds a code, a message and a list of DataBean entries. Each entry carries an int id, a theme, a
 * TypeBean key/value/props triple, two double prices, an image URL string, an int and four further
 * String fields. Every class here implements Serializable, so an instance, its list and its nested
 * beans can go through Java object serialization as one graph.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping fields changes it and stops bytes written before the change from reading
 * back.
 */
public class Chess implements Serializable {

    private String code;
    private String msg;
    /**
     * Null until setData is called; getData hands back this same list reference, so changes a
     * caller makes to it show up in this object.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and serialized on its own without a Chess
     * instance.
     */
    public static class DataBean implements Serializable {

        private int pkChess;
        private String theme;
        private TypeBean type;
        private double amPrice;
        private double pmPrice;
        private String imgUrl;
        /**
         * Typed as Object: serializing a DataBean throws NotSerializableException if the value
         * stored here at that moment does not implement Serializable.
         */
        private Object remarks;
        /**
         * Primitive fields such as this one and the two prices read as 0 when never set, while the
         * String and object fields read as null.
         */
        private int timeDollar;

        private String scheduled_time;
        private String time_quantum;
        private String a_table;
        private String seat;

        public int getPkChess() {
            return pkChess;
        }

        public void setPkChess(int pkChess) {
            this.pkChess = pkChess;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public double getAmPrice() {
            return amPrice;
        }

        public void setAmPrice(double amPrice) {
            this.amPrice = amPrice;
        }

        public double getPmPrice() {
            return pmPrice;
        }

        public void setPmPrice(double pmPrice) {
            this.pmPrice = pmPrice;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public int getTimeDollar() {
            return timeDollar;
        }

        public void setTimeDollar(int timeDollar) {
            this.timeDollar = timeDollar;
        }

        public String getScheduled_time() {
            return scheduled_time;
        }

        public void setScheduled_time(String scheduled_time) {
            this.scheduled_time = scheduled_time;
        }

        public String getTime_quantum() {
            return time_quantum;
        }

        public void setTime_quantum(String time_quantum) {
            this.time_quantum = time_quantum;
        }

        public String getA_table() {
            return a_table;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public void setA_table(String a_table) {
            this.a_table = a_table;
        }

        /**
         * Static nested and Serializable like DataBean; props is typed Object and carries the same
         * serialization condition as remarks.
         */
        public static class TypeBean implements Serializable {

            private String key;
            private String value;
            private Object props;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public Object getProps() {
                return props;
            }

            public void setProps(Object props) {
                this.props = props;
            }
        }
    }
}
