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
        private String addOrSubtract;
        private String amount;
        private long createTime;
        private String detailedDes;
        private String source;

        public String getAddOrSubtract() {
            return addOrSubtract;
        }

        public String getAmount() {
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
