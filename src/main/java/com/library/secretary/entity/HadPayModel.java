/*
 * Describes a set of pre-orders together with a price: the outer object holds the list and a
 * double price, and each PreOrderListBean holds order contents, member, service organization,
 * attendant and pay status as nested objects. Reading a contact detail walks these levels, for
 * example getAttendant().getCommonUser().getPhone1(), and any level left unfilled is null, so each
 * step needs a null check. The click flag is the only field with a setter; every other field is
 * set by direct field writes such as deserialization. Every nested class is Serializable too, so
 * Java serialization of the whole tree does not throw NotSerializableException.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class HadPayModel implements Serializable {
    private List<PreOrderListBean> preOrderList;
    /**
     * This outer price is separate from each entry's own price; nothing in this class computes one
     * from the other.
     */
    private double price;

    public List<PreOrderListBean> getPreOrderList() {
        return preOrderList;
    }

    public double getPrice() {
        return price;
    }

    public static class PreOrderListBean implements Serializable {
        /**
         * A per-entry flag that starts false on each new entry and changes only through setClick,
         * so callers can mark entries without touching the order data.
         */
        private boolean click;
        /**
         * Each element may carry a service type, a fee project and goods, each with a name and
         * unit; any of the three may be null on a given element.
         */
        private List<PreOrderListBean.OrderContentsBean> orderContents;
        private String code;
        /**
         * createDate and payTime are longs that read 0 when never filled.
         */
        private long createDate;
        private String address;
        private PreOrderListBean.MemberBean member;
        private PreOrderListBean.ServiceOrgBean serviceOrg;
        /**
         * Kept as a String here, while PreOrderModel stores its number as int, so values move
         * between the two only after conversion.
         */
        private String number;
        private double price;
        private PreOrderListBean.AttendantBean attendant;
        private long payTime;
        private PreOrderListBean.PayStatusBean payStatus;
        /**
         * Int key of the pre-order; reads 0 when never filled.
         */
        private int pkPreOrder;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public List<PreOrderListBean.OrderContentsBean> getOrderContents() {
            return orderContents;
        }

        public String getCode() {
            return code;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getAddress() {
            return address;
        }

        public PreOrderListBean.MemberBean getMember() {
            return member;
        }

        public PreOrderListBean.ServiceOrgBean getServiceOrg() {
            return serviceOrg;
        }

        public String getNumber() {
            return number;
        }

        public double getPrice() {
            return price;
        }

        public PreOrderListBean.AttendantBean getAttendant() {
            return attendant;
        }

        public long getPayTime() {
            return payTime;
        }

        public PreOrderListBean.PayStatusBean getPayStatus() {
            return payStatus;
        }

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        /**
         * The attendant's name and phone are reached through commonUser, while the member side
         * goes through personalInfo for mobilePhone and organization for phone, so the two phone
         * paths differ.
         */
        public static class AttendantBean implements Serializable {
            private PreOrderListBean.AttendantBean.CommonUserBean commonUser;

            public PreOrderListBean.AttendantBean.CommonUserBean getCommonUser() {
                return commonUser;
            }

            public static class CommonUserBean implements Serializable {
                private String name;
                private String phone1;

                public String getName() {
                    return name;
                }

                public String getPhone1() {
                    return phone1;
                }
            }
        }

        /**
         * Holds two separate routes to a phone number: the person's mobilePhone and the
         * organization's phone, either of which may be null.
         */
        public static class MemberBean implements Serializable {
            private PreOrderListBean.MemberBean.PersonalInfoBean personalInfo;
            private PreOrderListBean.MemberBean.OrganizationBean organization;

            public PreOrderListBean.MemberBean.PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public PreOrderListBean.MemberBean.OrganizationBean getOrganization() {
                return organization;
            }

            public static class OrganizationBean implements Serializable {
                private String phone;

                public String getPhone() {
                    return phone;
                }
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

        /**
         * FeeProjectBean, GoodsBean and ServiceTypeBean each hold name and unit strings but are
         * distinct classes, so one cannot be assigned to another or handled by the same typed
         * code.
         */
        public static class OrderContentsBean implements Serializable {
            private PreOrderListBean.OrderContentsBean.ServiceTypeBean serviceType;
            private PreOrderListBean.OrderContentsBean.FeeProjectBean feeProject;
            private PreOrderListBean.OrderContentsBean.GoodsBean goods;

            public PreOrderListBean.OrderContentsBean.ServiceTypeBean getServiceType() {
                return serviceType;
            }

            public PreOrderListBean.OrderContentsBean.FeeProjectBean getFeeProject() {
                return feeProject;
            }

            public PreOrderListBean.OrderContentsBean.GoodsBean getGoods() {
                return goods;
            }

            public static class FeeProjectBean implements Serializable {
                private String name;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getUnit() {
                    return unit;
                }
            }

            public static class GoodsBean implements Serializable {
                private String name;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getUnit() {
                    return unit;
                }
            }

            public static class ServiceTypeBean implements Serializable {
                private String name;
                private String unit;

                public String getName() {
                    return name;
                }

                public String getUnit() {
                    return unit;
                }
            }
        }

        /**
         * Keeps only a single value string for the pay status.
         */
        public static class PayStatusBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class ServiceOrgBean implements Serializable {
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
}
