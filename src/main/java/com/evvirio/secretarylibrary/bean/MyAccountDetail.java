/*
 * Account list that also carries a total count and a paymentMethod on each entry.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyAccountDetail implements Serializable {

    /**
     * A boxed Double, so it can be null, unlike the primitive numbers in the other beans.
     */
    private Double accoutCount;
    private List<ListBean> list;

    public Double getAccoutCount() {
        return accoutCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String money;
        private long creatdate;
        private String paymentMethod;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public long getCreatdate() {
            return creatdate;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }
    }
}
