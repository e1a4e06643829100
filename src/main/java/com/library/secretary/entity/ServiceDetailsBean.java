/*
 * Holds a nested tree of mutable value objects: a service package, a service type and a pre-order
 * with its organization, status and list of order contents. Every class keeps private fields
 * behind public setters and getters. Callers fill an instance by setter calls in any order and
 * read it back through getters, and nothing is validated, copied or derived. Object fields start
 * as null and numeric fields as zero until set. All types implement Serializable and all nested
 * types are static, so an instance serializes without any enclosing object.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it, and previously serialized instances then fail
 * to deserialize.
 */
public class ServiceDetailsBean implements Serializable {


    private ServicePackageEntity servicePackage;
    /**
     * Refers to the outer nested ServiceTypeEntity, which carries only a key; order contents use a
     * different nested class of the same name that also has a name.
     */
    private ServiceTypeEntity serviceType;
    /**
     * Stays null if never set, so getPreOrder returns null and callers reading its nested fields
     * must check first.
     */
    private PreOrderEntity preOrder;

    public void setServicePackage(ServicePackageEntity servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setServiceType(ServiceTypeEntity serviceType) {
        this.serviceType = serviceType;
    }

    public void setPreOrder(PreOrderEntity preOrder) {
        this.preOrder = preOrder;
    }

    public ServicePackageEntity getServicePackage() {
        return servicePackage;
    }

    public ServiceTypeEntity getServiceType() {
        return serviceType;
    }

    public PreOrderEntity getPreOrder() {
        return preOrder;
    }

    /**
     * Only two ints, both zero until set, so a pkServicePackage of zero cannot be told apart from
     * one that was never assigned.
     */
    public static class ServicePackageEntity implements Serializable {
        private int pkServicePackage;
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

    public static class ServiceTypeEntity implements Serializable {
        private int pkServiceType;

        public void setPkServiceType(int pkServiceType) {
            this.pkServiceType = pkServiceType;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }
    }

    /**
     * The setters store values as given, so nothing checks that endDate is not before startDate or
     * that price is not negative.
     */
    public static class PreOrderEntity implements Serializable {

        private int pkPreOrder;
        /**
         * code is a long while pkPreOrder is an int, so code can hold values beyond the int limit
         * of 2147483647.
         */
        private long code;
        private int price;
        private CreateOrganizationEntity createOrganization;
        private long startDate;
        private long endDate;
        private StatusEntity status;
        private int version;
        private int random;
        /**
         * setOrderContents stores the caller's list reference itself, so later changes to that
         * list show through getOrderContents, and a null list stays null.
         */
        private List<OrderContentsEntity> orderContents;

        public void setPkPreOrder(int pkPreOrder) {
            this.pkPreOrder = pkPreOrder;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setCreateOrganization(CreateOrganizationEntity createOrganization) {
            this.createOrganization = createOrganization;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public void setStatus(StatusEntity status) {
            this.status = status;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setRandom(int random) {
            this.random = random;
        }

        public void setOrderContents(List<OrderContentsEntity> orderContents) {
            this.orderContents = orderContents;
        }

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public long getCode() {
            return code;
        }

        public int getPrice() {
            return price;
        }

        public CreateOrganizationEntity getCreateOrganization() {
            return createOrganization;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public StatusEntity getStatus() {
            return status;
        }

        public int getVersion() {
            return version;
        }

        public int getRandom() {
            return random;
        }

        public List<OrderContentsEntity> getOrderContents() {
            return orderContents;
        }

        /**
         * Reading the full address takes
         * getCreateOrganization().getRegisterAddress().getFullName(), and each step may return
         * null.
         */
        public static class CreateOrganizationEntity implements Serializable {
            private String name;
            private String phone;
            private RegisterAddressEntity registerAddress;

            public void setRegisterAddress(RegisterAddressEntity registerAddress) {
                this.registerAddress = registerAddress;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setName(String name) {
                this.name = name;
            }

            public RegisterAddressEntity getRegisterAddress() {
                return registerAddress;
            }

            public String getPhone() {
                return phone;
            }

            public String getName() {
                return name;
            }

            public static class RegisterAddressEntity implements Serializable {
                private String fullName;

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public String getFullName() {
                    return fullName;
                }
            }
        }

        /**
         * Java serialization of the enclosing object only succeeds if props is null or holds a
         * Serializable value.
         */
        public static class StatusEntity implements Serializable {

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
         * sendNum, toBeSent and days are stored independently; no code here derives one from
         * another or keeps them consistent.
         */
        public static class OrderContentsEntity implements Serializable {
            /**
             * Resolves to the ServiceTypeEntity nested inside OrderContentsEntity, which shadows
             * the outer ServiceDetailsBean.ServiceTypeEntity; the two types are unrelated, so an
             * instance of the outer one cannot be passed to setServiceType.
             */
            private ServiceTypeEntity serviceType;
            private int sendNum;
            private int toBeSent;

            private int days;

            public void setServiceType(ServiceTypeEntity serviceType) {
                this.serviceType = serviceType;
            }

            public void setSendNum(int sendNum) {
                this.sendNum = sendNum;
            }

            public void setToBeSent(int toBeSent) {
                this.toBeSent = toBeSent;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public ServiceTypeEntity getServiceType() {
                return serviceType;
            }

            public int getSendNum() {
                return sendNum;
            }

            public int getToBeSent() {
                return toBeSent;
            }

            public int getDays() {
                return days;
            }

            /**
             * Adds a name to the pkServiceType that the outer ServiceTypeEntity also carries;
             * converting between the two means copying fields by hand.
             */
            public static class ServiceTypeEntity implements Serializable {
                private String name;
                private int pkServiceType;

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
        }
    }
}
