/*
 * Read-only confirmation data for a pre-order: the pre-order key and pay status, a quantity, a
 * service type with its unit, a service package, the shared AppServicePackageViewBean, the member
 * tree and an address. Its shape is a subset of WaitPayModel, but its nested beans are its own
 * types, so instances of the two cannot be swapped. Fields arrive through reflection or
 * deserialization; int fields read 0 and references null when absent.
 */
package com.library.secretary.entity.service;

import com.library.secretary.entity.AppServicePackageViewBean;
import java.io.Serializable;
import java.util.List;

public class PayConfirmModel implements Serializable {
    private PreOrderBean preOrder;
    /**
     * Primitive int, so 0 stands for both zero and not supplied.
     */
    private int number;
    private ServiceTypeBean serviceType;
    private int pkAddress;
    private ServicePackageBean servicePackage;
    private AppServicePackageViewBean appServicePackageView;
    private MemberBean member;
    private String address;

    public PreOrderBean getPreOrder() {
        return preOrder;
    }

    public int getNumber() {
        return number;
    }

    public ServiceTypeBean getServiceType() {
        return serviceType;
    }

    public int getPkAddress() {
        return pkAddress;
    }

    public ServicePackageBean getServicePackage() {
        return servicePackage;
    }

    public AppServicePackageViewBean getAppServicePackageView() {
        return appServicePackageView;
    }

    public MemberBean getMember() {
        return member;
    }

    public String getAddress() {
        return address;
    }

    public static class MemberBean implements Serializable {
        private String nickName;
        /**
         * The inner class is named MemBerBean because Java forbids a nested class from sharing its
         * enclosing class's name; note the capital B in the middle when referring to it.
         */
        private MemberBean.MemBerBean member;

        public String getNickName() {
            return nickName;
        }

        public MemberBean.MemBerBean getMember() {
            return member;
        }

        /**
         * Reaching the member's name goes member, member, personal info, name, and any hop may be
         * null.
         */
        public static class MemBerBean implements Serializable {
            private MemberBean.MemBerBean.PersonalInfoBean personalInfo;
            private int pkMember;

            public MemberBean.MemBerBean.PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public int getPkMember() {
                return pkMember;
            }

            public static class PersonalInfoBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    public static class PreOrderBean implements Serializable {
        /**
         * Pay status keeps only a key string.
         */
        private PreOrderBean.PayStatusBean payStatus;
        private int pkPreOrder;

        public PreOrderBean.PayStatusBean getPayStatus() {
            return payStatus;
        }

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public static class PayStatusBean implements Serializable {
            private String key;

            public String getKey() {
                return key;
            }
        }
    }

    public static class ServicePackageBean implements Serializable {
        private int pkServicePackage;
        private String name;

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public String getName() {
            return name;
        }
    }

    public static class ServiceTypeBean implements Serializable {
        private int pkServiceType;
        private String name;
        /**
         * The unit holds both a key and a value string.
         */
        private ServiceTypeBean.UnitBean unit;

        public int getPkServiceType() {
            return pkServiceType;
        }

        public String getName() {
            return name;
        }

        public ServiceTypeBean.UnitBean getUnit() {
            return unit;
        }

        public static class UnitBean implements Serializable {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
