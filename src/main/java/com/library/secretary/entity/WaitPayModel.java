/*
 * Read-only snapshot of a pending order as one tree: top-level fields, a PreOrderBean with its own
 * list of OrdersBean entries, status and refund status, plus member, organization, attendant,
 * service type, package and point objects. The same OrdersBean type serves both as the single
 * order field and as the elements of the pre-order's orders list. Nested names such as
 * OrganizationBean and StatusBean repeat as separate types with the same fields, so qualified
 * names like PreOrderBean.OrganizationBean pick which one is meant. PreOrderBean.canceled is the
 * only field with a setter.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class WaitPayModel implements Serializable {
    /**
     * Primitive fields here and below (number, pkAddress, price, date, pkPreOrder, createDate)
     * read 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private int number;
    private ServiceTypeBean serviceType;
    private PreOrderBean preOrder;
    private int pkAddress;
    private ServicePackageBean servicePackage;
    /**
     * A top-level type from the same package, unlike the file's own nested beans.
     */
    private AppServicePackageViewBean appServicePackageView;
    private MemberBean member;
    private String address;
    private ServicePointBean servicePoint;
    private String remark;
    private double price;
    private OrganizationBean organization;
    /**
     * Typed as the pre-order's nested OrdersBean, so it has the same fields as each element of
     * preOrder.orders; this field and those list elements are separate references that the class
     * does not link.
     */
    private PreOrderBean.OrdersBean order;
    private boolean bespeak;
    private String activityTheme;
    private String code;
    /**
     * Top-level StatusBean, a distinct type from PreOrderBean.StatusBean even though both carry a
     * key and value, so one cannot be assigned to the other.
     */
    private StatusBean status;
    private long date;
    private int pkPreOrder;
    /**
     * Boxed Integer, unlike the other numeric fields, so null marks an absent value; unboxing it
     * into an int without a check throws NullPointerException when it is null.
     */
    private Integer surplus;
    private long createDate;
    private AttendantBean attendant;

    public int getNumber() {
        return number;
    }

    public ServiceTypeBean getServiceType() {
        return serviceType;
    }

    public PreOrderBean getPreOrder() {
        return preOrder;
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

    public ServicePointBean getServicePoint() {
        return servicePoint;
    }

    public String getRemark() {
        return remark;
    }

    public double getPrice() {
        return price;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public PreOrderBean.OrdersBean getOrder() {
        return order;
    }

    public boolean isBespeak() {
        return bespeak;
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public String getCode() {
        return code;
    }

    public StatusBean getStatus() {
        return status;
    }

    public long getDate() {
        return date;
    }

    public int getPkPreOrder() {
        return pkPreOrder;
    }

    public Integer getSurplus() {
        return surplus;
    }

    public long getCreateDate() {
        return createDate;
    }

    public AttendantBean getAttendant() {
        return attendant;
    }

    /**
     * Attendant name and phone sit inside a nested personal-info object, and either level may be
     * null.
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
        private String nickName;
        /**
         * Java forbids a nested class from sharing the name of its enclosing class, hence
         * MemberBean1; reaching the name goes member, member, personal info, name, and any hop may
         * be null.
         */
        private MemberBean.MemberBean1 member;

        public String getNickName() {
            return nickName;
        }

        public MemberBean.MemberBean1 getMember() {
            return member;
        }

        public static class MemberBean1 implements Serializable {
            private MemberBean.MemberBean1.PersonalInfoBean personalInfo;
            private int pkMember;

            public MemberBean.MemberBean1.PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public int getPkMember() {
                return pkMember;
            }

            public static class PersonalInfoBean implements Serializable {
                private String name;
                private String mobilePhone;

                public String getName() {
                    return name;
                }

                public String getMobilePhone() {
                    return mobilePhone;
                }
            }
        }
    }

    public static class OrganizationBean implements Serializable {
        private int pkOrganization;
        private String name;

        public int getPkOrganization() {
            return pkOrganization;
        }

        public String getName() {
            return name;
        }
    }

    public static class PreOrderBean implements Serializable {
        /**
         * Only field in this file with a setter, so a pre-order can be flagged as canceled on an
         * existing instance without building a new one.
         */
        private boolean canceled;
        private int pkPreOrder;
        private String remark;
        private double price;
        private String code;
        private PreOrderBean.OrganizationBean organization;
        private long createDate;
        /**
         * The list is returned as held, not copied, so changes made by callers affect this object;
         * it is null, not empty, when absent.
         */
        private List<PreOrderBean.OrdersBean> orders;
        private PreOrderBean.StatusBean status;
        /**
         * Refund status carries only a value, unlike the status object, which also has a key.
         */
        private PreOrderBean.RefundStatusBean refundStatus;
        private String cancelReason;

        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public String getRemark() {
            return remark;
        }

        public double getPrice() {
            return price;
        }

        public String getCode() {
            return code;
        }

        public PreOrderBean.OrganizationBean getOrganization() {
            return organization;
        }

        public long getCreateDate() {
            return createDate;
        }

        public List<PreOrderBean.OrdersBean> getOrders() {
            return orders;
        }

        public PreOrderBean.StatusBean getStatus() {
            return status;
        }

        public PreOrderBean.RefundStatusBean getRefundStatus() {
            return refundStatus;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        /**
         * Per-order details: evaluation, version, and start, finish and appointment times as longs
         * that read 0 when unset.
         */
        public static class OrdersBean implements Serializable {
            /**
             * The evaluation object holds a single value string, separate from the free-text
             * evaluateContent field.
             */
            private PreOrderBean.OrdersBean.ServiceEvaluationBean serviceEvaluation;
            private String evaluateContent;
            private int pkOrder;
            private int version;
            private long startTime;
            private long finishTime;
            private long appointTime;

            public PreOrderBean.OrdersBean.ServiceEvaluationBean getServiceEvaluation() {
                return serviceEvaluation;
            }

            public String getEvaluateContent() {
                return evaluateContent;
            }

            public int getPkOrder() {
                return pkOrder;
            }

            public int getVersion() {
                return version;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getFinishTime() {
                return finishTime;
            }

            public long getAppointTime() {
                return appointTime;
            }

            public static class ServiceEvaluationBean implements Serializable {
                private String value;

                public String getValue() {
                    return value;
                }
            }
        }

        /**
         * Same fields as the top-level OrganizationBean but a distinct type, so an instance of one
         * cannot be assigned to a field of the other.
         */
        public static class OrganizationBean implements Serializable {
            private int pkOrganization;
            private String name;

            public int getPkOrganization() {
                return pkOrganization;
            }

            public String getName() {
                return name;
            }
        }

        public static class RefundStatusBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class StatusBean implements Serializable {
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

    /**
     * Carries only the package key.
     */
    public static class ServicePackageBean implements Serializable {
        private int pkServicePackage;

        public int getPkServicePackage() {
            return pkServicePackage;
        }
    }

    public static class ServicePointBean implements Serializable {
        private int pkServicePoint;

        public int getPkServicePoint() {
            return pkServicePoint;
        }
    }

    /**
     * The unit is a key/value pair of strings, and iconUrl is kept as a plain string.
     */
    public static class ServiceTypeBean implements Serializable {
        private int pkServiceType;
        private ServiceTypeBean.UnitBean unit;
        private String iconUrl;

        public int getPkServiceType() {
            return pkServiceType;
        }

        public ServiceTypeBean.UnitBean getUnit() {
            return unit;
        }

        public String getIconUrl() {
            return iconUrl;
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

    /**
     * Key and value are plain strings with no fixed set of allowed values in this class.
     */
    public static class StatusBean implements Serializable {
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
