/*
 * Read-only order record: an order code, start and order times, an implementation string, and
 * nested service type, package, member and order status objects. Each nested type holds only what
 * this record exposes: names for type and package, a key for status, and name, phone and id number
 * for the member. Values arrive through reflection or deserialization; references stay null and
 * times read 0 when absent.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class YuyueRecorderBean implements Serializable {
    private String orderCode;
    private ServiceTypeBean serviceType;
    private ServicePackageBean servicePackage;
    private MemberBean member;
    /**
     * Both times are primitive longs, so an absent time reads as 0.
     */
    private long startTime;
    private String implementation;
    private OrderStatusBean orderStatus;
    private long orderTime;

    public String getOrderCode() {
        return orderCode;
    }

    public ServiceTypeBean getServiceType() {
        return serviceType;
    }

    public ServicePackageBean getServicePackage() {
        return servicePackage;
    }

    public MemberBean getMember() {
        return member;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getImplementation() {
        return implementation;
    }

    public OrderStatusBean getOrderStatus() {
        return orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public static class MemberBean implements Serializable {
        /**
         * Member data nests one level deeper, so reaching the phone goes member, personal info,
         * phone, and either hop may be null.
         */
        private MemberBean.PersonalInfoBean personalInfo;

        public MemberBean.PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        public static class PersonalInfoBean implements Serializable {
            private String name;
            private String phone;
            private String idNumber;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getIdNumber() {
                return idNumber;
            }
        }
    }

    /**
     * Status keeps only its key; no display value is stored here.
     */
    public static class OrderStatusBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }

    public static class ServicePackageBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ServiceTypeBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
