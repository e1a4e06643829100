package com.library.secretary.entity.service;

import java.io.Serializable;
import java.util.List;

public class ChargeDetailModel implements Serializable {
    private int income;
    private MemberServiceChargeBean memberServiceCharge;

    public int getIncome() {
        return income;
    }

    public MemberServiceChargeBean getMemberServiceCharge() {
        return memberServiceCharge;
    }

    public static class MemberServiceChargeBean implements Serializable {
        private long chargeTime;
        private PaymentMethodBean paymentMethod;
        private AccountBean account;

        public long getChargeTime() {
            return chargeTime;
        }

        public PaymentMethodBean getPaymentMethod() {
            return paymentMethod;
        }

        public AccountBean getAccount() {
            return account;
        }

        public static class AccountBean implements Serializable {
            private MemberBean member;

            public MemberBean getMember() {
                return member;
            }

            public static class MemberBean implements Serializable {
                private OrganizationBean organization;

                public OrganizationBean getOrganization() {
                    return organization;
                }

                public static class OrganizationBean implements Serializable {
                    private String phone;

                    public String getPhone() {
                        return phone;
                    }
                }
            }
        }

        public static class PaymentMethodBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
