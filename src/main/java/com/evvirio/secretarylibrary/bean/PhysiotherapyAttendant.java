/*
 * Holds a response with a code, a message and a list of attendants, each with a name and an int
 * key.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PhysiotherapyAttendant implements Serializable {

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
        /**
         * An int, so it reads 0 when the value was never set.
         */
        private int pkAttendant;

        public String getName() {
            return name;
        }

        public int getPkAttendant() {
            return pkAttendant;
        }
    }
}
