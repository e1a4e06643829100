/*
 * Models one order as a tree of static nested beans. The tree holds the member and the member's
 * name, the chosen service package and service type, and a pre-order. The pre-order carries a
 * code, price, creation time, remark, two key/value status objects, a version and a list of
 * orders, each with a contact address. Callers walk the tree through getters, for example
 * getPreOrder().getOrders().get(0).getContactAddress().getAddress().getFullName(). Any level that
 * was never set is null, so each step needs a check. Every nested class implements Serializable,
 * so the whole graph can be Java-serialized as long as the Object and List values inside are
 * serializable too.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Setters store the given references directly, so an object passed in stays shared with the
 * caller, and later changes made on either side are visible to both.
 */
public class OrderBean  implements Serializable {
    private MemberEntity member;
    private ServicePackage servicePackage;
    private ServiceTypeEntity serviceType;
    private PreOrderEntity preOrder;

    public void setMember(MemberEntity member) {
        this.member = member;
    }

    public void setServicePackage(ServicePackage servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setServiceType(ServiceTypeEntity serviceType) {
        this.serviceType = serviceType;
    }

    public void setPreOrder(PreOrderEntity preOrder) {
        this.preOrder = preOrder;
    }

    public MemberEntity getMember() {
        return member;
    }

    public ServicePackage getServicePackage() {
        return servicePackage;
    }

    public ServiceTypeEntity getServiceType() {
        return serviceType;
    }

    public PreOrderEntity getPreOrder() {
        return preOrder;
    }

    /**
     * Because this class is static, it is created as new OrderBean.MemberEntity() without an
     * enclosing OrderBean. It is a different class from PingJiaBean.MemberEntity, which has no
     * pkMember.
     */
    public static class MemberEntity  implements Serializable {
        private int pkMember;
        private PersonalInfoEntity personalInfo;

        public void setPkMember(int pkMember) {
            this.pkMember = pkMember;
        }

        public void setPersonalInfo(PersonalInfoEntity personalInfo) {
            this.personalInfo = personalInfo;
        }

        public int getPkMember() {
            return pkMember;
        }

        public PersonalInfoEntity getPersonalInfo() {
            return personalInfo;
        }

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

    /**
     * Nothing ties price, payStatus and status together, so callers must update them as a set.
     */
    public static class PreOrderEntity  implements Serializable {
        private int pkPreOrder;
        /**
         * The code is a long, so it can hold values beyond int range; price and version are ints.
         */
        private long code;
        private int price;
        private long createDate;
        private String remark;
        /**
         * payStatus and status are separate types with identical key, value and props fields, so
         * one cannot be assigned where the other is expected.
         */
        private PayStatusEntity payStatus;
        private StatusEntity status;
        private int version;
        /**
         * The list is stored and returned as the same instance, so edits made through getOrders()
         * change this bean. It stays null until setOrders runs.
         */
        private List<OrdersEntity> orders;

        public void setPkPreOrder(int pkPreOrder) {
            this.pkPreOrder = pkPreOrder;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPayStatus(PayStatusEntity payStatus) {
            this.payStatus = payStatus;
        }

        public void setStatus(StatusEntity status) {
            this.status = status;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setOrders(List<OrdersEntity> orders) {
            this.orders = orders;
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

        public long getCreateDate() {
            return createDate;
        }

        public String getRemark() {
            return remark;
        }

        public PayStatusEntity getPayStatus() {
            return payStatus;
        }

        public StatusEntity getStatus() {
            return status;
        }

        public int getVersion() {
            return version;
        }

        public List<OrdersEntity> getOrders() {
            return orders;
        }

        public static class PayStatusEntity  implements Serializable {
            private String key;
            private String value;
            /**
             * props is typed as Object. If it holds a value whose class is not serializable, Java
             * serialization of the bean throws NotSerializableException.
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

        public static class StatusEntity  implements Serializable {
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

    /**
     * Each entry carries only a contact address, so a null or empty orders list means no contact
     * address is available.
     */
    public static class OrdersEntity  implements Serializable {
        private ContactAddressEntity contactAddress;

        public void setContactAddress(ContactAddressEntity contactAddress) {
            this.contactAddress = contactAddress;
        }

        public ContactAddressEntity getContactAddress() {
            return contactAddress;
        }

        /**
         * The address is split into a nested AddressEntity holding fullName and a separate
         * free-text detailAddress. The two parts are stored apart and never joined here.
         */
        public static class ContactAddressEntity  implements Serializable {
            private AddressEntity address;
            private String detailAddress;

            public void setAddress(AddressEntity address) {
                this.address = address;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }

            public AddressEntity getAddress() {
                return address;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public static class AddressEntity  implements Serializable {
                private String fullName;

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public String getFullName() {
                    return fullName;
                }
            }
        }
    }

    /**
     * ServiceTypeEntity and ServicePackage each hold only an int key, which is 0 when unset.
     */
    public static class ServiceTypeEntity  implements Serializable {
        private int pkServiceType;

        public void setPkServiceType(int pkServiceType) {
            this.pkServiceType = pkServiceType;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }
    }

    public static class ServicePackage  implements Serializable {
        private int pkServicePackage;

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }
    }
}
