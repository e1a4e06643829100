/*
 * Read-only charge detail: an integer income plus a member service charge holding the charge time,
 * payment method and account. The account reaches an organization phone through member and then
 * organization, over four nested levels. Each level is Serializable so the tree can go through
 * Java serialization.
 */
package com.library.secretary.entity.service;

import java.io.Serializable;
import java.util.List;

public class ChargeDetailModel implements Serializable {
    /**
     * An int, so an absent income reads 0 and fractional amounts cannot be held.
     */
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
        private MemberServiceChargeBean.PaymentMethodBean paymentMethod;
        private MemberServiceChargeBean.AccountBean account;

        public long getChargeTime() {
            return chargeTime;
        }

        public MemberServiceChargeBean.PaymentMethodBean getPaymentMethod() {
            return paymentMethod;
        }

        public MemberServiceChargeBean.AccountBean getAccount() {
            return account;
        }

        public static class AccountBean implements Serializable {
            /**
             * Reaching the phone goes charge, account, member, organization, phone; any hop may be
             * null, so each must be checked before the next.
             */
            private MemberServiceChargeBean.AccountBean.MemberBean member;

            public MemberServiceChargeBean.AccountBean.MemberBean getMember() {
                return member;
            }

            public static class MemberBean implements Serializable {
                private MemberServiceChargeBean.AccountBean.MemberBean.OrganizationBean organization;

                public MemberServiceChargeBean.AccountBean.MemberBean.OrganizationBean getOrganization() {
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

        /**
         * The payment method keeps only a value string, with no key.
         */
        public static class PaymentMethodBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
