/*
 * Holds one order record: its code, three long time values, an implementation note and evaluation
 * text, plus nested member, service-package and status objects. The class only stores and returns
 * values, with its setters listed before its getters. Nothing checks that the times are in order
 * or that the status agrees with the other fields. Every nested class implements Serializable, so
 * the order can be serialized whole.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class YuyueBean implements Serializable {
    /**
     * orderCode : SO001001004
     * orderTime : 1515050393621
     * servicePackage : {"pkServicePackage":9,"imgNubmer":2}
     * startTime : 1515045737000
     * finishTime : 1515045960000
     * implementation :
     * orderStatus : {"key":"7","value":"待评价","props":null}
     */

    private String orderCode;
    /**
     * A long because values like the sample 1515050393621 exceed the int maximum of 2147483647; it
     * defaults to 0 when unset.
     */
    private long orderTime;
    /**
     * Absent from the sample above and null unless setMember is called, so check it before calling
     * getMember().getPersonalInfo().
     */
    private MemberEntity member;
    private ServicePackageEntity servicePackage;
    /**
     * Stored independently of finishTime, and nothing here keeps it at or before finishTime; in
     * the sample, 1515045960000 minus 1515045737000 gives a difference of 223000.
     */
    private long startTime;
    private long finishTime;
    private String implementation;
    /**
     * Not in the sample above; it stays null until setEvaluateContent is called.
     */
    private String evaluateContent;
    /**
     * Null until set; its key is a String, so callers compare it with equals rather than as a
     * number.
     */
    private OrderStatusEntity orderStatus;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setMember(MemberEntity member) {
        this.member = member;
    }

    public void setServicePackage(ServicePackageEntity servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public void setOrderStatus(OrderStatusEntity orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public MemberEntity getMember() {
        return member;
    }

    public ServicePackageEntity getServicePackage() {
        return servicePackage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getImplementation() {
        return implementation;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public OrderStatusEntity getOrderStatus() {
        return orderStatus;
    }

    /**
     * A one-field wrapper that holds the person details one level down.
     */
    public static class MemberEntity implements Serializable {

        private PersonalInfoEntity personalInfo;

        public void setPersonalInfo(PersonalInfoEntity personalInfo) {
            this.personalInfo = personalInfo;
        }

        public PersonalInfoEntity getPersonalInfo() {
            return personalInfo;
        }

        public static class PersonalInfoEntity implements Serializable {

            private String name;
            /**
             * A String here, unlike the Object-typed idNumber fields in the other entity classes,
             * so it can be read as text without a cast.
             */
            private String idNumber;
            private String phone;

            public void setName(String name) {
                this.name = name;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * Holds two ints, each 0 when unset.
     */
    public static class ServicePackageEntity implements Serializable {
        /**
         * pkServicePackage : 9
         * imgNubmer : 2
         */

        private int pkServicePackage;
        /**
         * An int that defaults to 0 and is stored as given, with no range check.
         */
        private int imgNubmer;

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }

        public void setImgNubmer(int imgNubmer) {
            this.imgNubmer = imgNubmer;
        }

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public int getImgNubmer() {
            return imgNubmer;
        }
    }

    /**
     * Holds a key, a label and a props slot, with the same shape as the other key/value beans but
     * as its own separate class.
     */
    public static class OrderStatusEntity implements Serializable {
        /**
         * key : 7
         * value : 待评价
         * props : null
         */

        private String key;
        private String value;
        /**
         * Typed Object, so any stored value must be Serializable for the order to serialize.
         */
        private Object props;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setProps(Object props) {
            this.props = props;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public Object getProps() {
            return props;
        }
    }
}
