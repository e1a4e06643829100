/*
 * Describes one pre-order: appointment time, status key, order code, service type with unit,
 * address, member, organization, int number, double price and attendant. Names and phones are
 * reached through nested objects, for example getAttendant().getPersonalInfo().getPhone(), and
 * each level is null when left unfilled. Every field has only a getter, so the object is filled by
 * direct field writes such as deserialization.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class PreOrderModel implements Serializable {
    /**
     * A long that reads 0 when never filled.
     */
    private long appointTime;
    private OrderStatusBean orderStatus;
    private String orderCode;
    private ServiceTypeBean serviceType;
    private String address;
    private MemberBean member;
    private OrganizationBean organization;
    /**
     * An int count that reads 0 when never filled.
     */
    private int number;
    private double price;
    private AttendantBean attendant;

    public long getAppointTime() {
        return appointTime;
    }

    public OrderStatusBean getOrderStatus() {
        return orderStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public ServiceTypeBean getServiceType() {
        return serviceType;
    }

    public String getAddress() {
        return address;
    }

    public MemberBean getMember() {
        return member;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public AttendantBean getAttendant() {
        return attendant;
    }

    /**
     * AttendantBean.PersonalInfoBean and MemberBean.PersonalInfoBean hold the same name and phone
     * fields but are separate types, so code written for one does not accept the other.
     */
    public static class AttendantBean implements Serializable {
        private AttendantBean.PersonalInfoBean personalInfo;

        public AttendantBean.PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        public static class PersonalInfoBean implements Serializable {
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    public static class MemberBean implements Serializable {
        private MemberBean.PersonalInfoBean personalInfo;

        public MemberBean.PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        public static class PersonalInfoBean implements Serializable {
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * Keeps only a key string for the status, while ServiceTypeBean's unit keeps only a value
     * string.
     */
    public static class OrderStatusBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }

    public static class OrganizationBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Unrelated to the same-named ServiceTypeBean classes in other beans, so references must use
     * the outer name, as in PreOrderModel.ServiceTypeBean.
     */
    public static class ServiceTypeBean implements Serializable {
        private String name;
        private ServiceTypeBean.UnitBean unit;

        public String getName() {
            return name;
        }

        public ServiceTypeBean.UnitBean getUnit() {
            return unit;
        }

        public static class UnitBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
