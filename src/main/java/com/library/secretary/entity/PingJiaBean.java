/*
 * Describes one order together with its evaluation data. It holds the order key, code and times,
 * the member's name, the service package and type, and an evaluation key/value pair. It also holds
 * the free-text evaluateContent, an evaluation status pair, an implementation text and a version.
 * Four long timestamps (orderTime, appointTime, startTime and finishTime) are stored exactly as
 * given, with no check on their order. The nested types are static and Serializable. They are
 * distinct classes from the same-named nested types in OrderBean and PurchaseBean, even where
 * their fields match.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class PingJiaBean implements Serializable{
    private int pkOrder;
    /**
     * Here orderCode is a String, while OrderBean.PreOrderEntity keeps its code as a long, so
     * converting between them needs explicit parsing or formatting.
     */
    private String orderCode;
    /**
     * orderTime and appointTime are longs in whatever unit the caller supplies, and nothing here
     * converts them.
     */
    private long orderTime;
    private MemberEntity member;
    private ServicePackageEntity servicePackage;
    private ServiceTypeEntity serviceType;
    private long appointTime;
    private ServiceEvaluationEntity serviceEvaluation;
    /**
     * Free text, with no length or null check.
     */
    private String evaluateContent;
    private EvaluateStatusEntity evaluateStatus;
    /**
     * The version is an int stored as given; no code here increments or compares it.
     */
    private int version;
    /**
     * finishTime and startTime default to 0 when unset, which callers cannot tell apart from an
     * explicit 0.
     */
    private long finishTime;
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getImplementation() {
        return implementation;
    }

    public void setImplementation(String implementation) {
        this.implementation = implementation;
    }

    /**
     * This field is declared after its accessors; the order of fields inside a Java class does not
     * affect how they behave.
     */
    private String implementation;

    public void setPkOrder(int pkOrder) {
        this.pkOrder = pkOrder;
    }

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

    public void setServiceType(ServiceTypeEntity serviceType) {
        this.serviceType = serviceType;
    }

    public void setAppointTime(long appointTime) {
        this.appointTime = appointTime;
    }

    public void setServiceEvaluation(ServiceEvaluationEntity serviceEvaluation) {
        this.serviceEvaluation = serviceEvaluation;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public void setEvaluateStatus(EvaluateStatusEntity evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPkOrder() {
        return pkOrder;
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

    public ServiceTypeEntity getServiceType() {
        return serviceType;
    }

    public long getAppointTime() {
        return appointTime;
    }

    public ServiceEvaluationEntity getServiceEvaluation() {
        return serviceEvaluation;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public EvaluateStatusEntity getEvaluateStatus() {
        return evaluateStatus;
    }

    public int getVersion() {
        return version;
    }

    public static class MemberEntity  implements Serializable {
        private PersonalInfoEntity personalInfo;

        public void setPersonalInfo(PersonalInfoEntity personalInfo) {
            this.personalInfo = personalInfo;
        }

        public PersonalInfoEntity getPersonalInfo() {
            return personalInfo;
        }

        /**
         * getName on a fresh PersonalInfoEntity returns null, and getMember().getPersonalInfo()
         * stays null until both levels are set.
         */
        public static class PersonalInfoEntity  implements Serializable {
            private String name;

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class ServicePackageEntity  implements Serializable {
        private int pkServicePackage;
        /**
         * Bean-style property names come from the accessors, so renaming imgNubmer also changes
         * the property name that other code sees.
         */
        private int imgNubmer;

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }

        public int getImgNubmer() {
            return imgNubmer;
        }

        public void setImgNubmer(int imgNubmer) {
            this.imgNubmer = imgNubmer;
        }
    }

    /**
     * Unlike OrderBean.ServiceTypeEntity, this class also carries a name.
     */
    public static class ServiceTypeEntity  implements Serializable {
        private int pkServiceType;
        private String name;

        public void setPkServiceType(int pkServiceType) {
            this.pkServiceType = pkServiceType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * ServiceEvaluationEntity and EvaluateStatusEntity share the key, value and props shape but
     * are separate classes. props is an Object and must hold a serializable value for the bean to
     * serialize.
     */
    public static class ServiceEvaluationEntity  implements Serializable {
        private String key;
        private String value;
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

    /**
     * key and value stay null until set, so a comparison such as getKey().equals(...) throws
     * NullPointerException on a fresh instance.
     */
    public static class EvaluateStatusEntity  implements Serializable {
        private String key;
        private String value;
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
