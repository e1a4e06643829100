package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class HadPayModel implements Serializable {
    private List<PreOrderListBean> preOrderList;
    private double price;

    public List<PreOrderListBean> getPreOrderList() {
        return preOrderList;
    }

    public double getPrice() {
        return price;
    }

    public static class PreOrderListBean implements Serializable {
        private boolean click;
        private List<OrderContentsBean> orderContents;
        private String code;
        private long createDate;
        private String address;
        private MemberBean member;
        private ServiceOrgBean serviceOrg;
        private int number;
        private double price;
        private AttendantBean attendant;
        private long payTime;
        private PayStatusBean payStatus;
        private int pkPreOrder;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public List<OrderContentsBean> getOrderContents() {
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

        public MemberBean getMember() {
            return member;
        }

        public ServiceOrgBean getServiceOrg() {
            return serviceOrg;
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

        public long getPayTime() {
            return payTime;
        }

        public PayStatusBean getPayStatus() {
            return payStatus;
        }

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public static class AttendantBean implements Serializable {
            private CommonUserBean commonUser;

            public CommonUserBean getCommonUser() {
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

        public static class MemberBean implements Serializable {
            private PersonalInfoBean personalInfo;
            private OrganizationBean organization;

            public PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public OrganizationBean getOrganization() {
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

        public static class OrderContentsBean implements Serializable {
            private ServiceTypeBean serviceType;
            private FeeProjectBean feeProject;
            private GoodsBean goods;

            public ServiceTypeBean getServiceType() {
                return serviceType;
            }

            public FeeProjectBean getFeeProject() {
                return feeProject;
            }

            public GoodsBean getGoods() {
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
