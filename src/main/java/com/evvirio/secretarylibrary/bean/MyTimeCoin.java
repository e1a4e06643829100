/*
 * Holds a code, a message and a list of coin entries, each with an addOrSubtract int, an amount, a
 * creation time, a description and a source.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyTimeCoin implements Serializable {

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
        /**
         * Direction and size are separate ints, and nothing here combines them into a signed
         * amount, so any signed total has to be built by the caller.
         */
        private int addOrSubtract;
        private int amount;
        private long createTime;
        private String detailedDes;
        private String source;

        public int getAddOrSubtract() {
            return addOrSubtract;
        }

        public int getAmount() {
            return amount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDetailedDes() {
            return detailedDes;
        }

        public String getSource() {
            return source;
        }
    }
}
