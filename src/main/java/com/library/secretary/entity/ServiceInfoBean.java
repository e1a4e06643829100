/*
 * Summary of balance, cost and payable amounts as doubles plus a list of orders, each with a
 * service type holding icon url and name, a finish time, an id, a version and an evaluation value.
 * Nothing in the class relates the three amounts to each other or to the orders; they are stored
 * as given.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ServiceInfoBean implements Serializable {
    private double balance;
    private double cost;
    private double payable;
    /**
     * Null when never filled, so iterating getOrderList() needs a null check.
     */
    private List<OrderListBean> orderList;

    public double getBalance() {
        return balance;
    }

    public double getCost() {
        return cost;
    }

    public double getPayable() {
        return payable;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean implements Serializable {
        private OrderListBean.ServiceTypeBean serviceType;
        private long finishTime;
        private int pkOrder;
        private int version;
        /**
         * Null when never filled, so getMemberEvaluation().getValue() needs a check first.
         */
        private OrderListBean.MemberEvaluationBean memberEvaluation;

        public OrderListBean.ServiceTypeBean getServiceType() {
            return serviceType;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public int getPkOrder() {
            return pkOrder;
        }

        public int getVersion() {
            return version;
        }

        public OrderListBean.MemberEvaluationBean getMemberEvaluation() {
            return memberEvaluation;
        }

        public static class MemberEvaluationBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class ServiceTypeBean implements Serializable {
            private String iconUrl;
            private String name;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }
        }
    }
}
