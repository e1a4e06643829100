/*
 * Detailed charity-fund application. It holds an int key, a long apply date, description and
 * reason text, the linked subsidy project, two status objects, the applicant's pooled member data
 * and eight string fields for supporting documents. Every field is read through a getter and none
 * has a setter.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class MyCharityFundApplyDetail implements Serializable {

    private int pkApplyMember;
    private long applyDate;
    private String description;
    private String reason;
    /**
     * The linked project carries only its key and name.
     */
    private SubsidyProjectBean subsidyProject;
    /**
     * applyStatus and applyReviewStatus share the key and value type but are read as separate
     * fields, so one can differ from the other.
     */
    private ApplyStatusBean applyStatus;
    private ApplyStatusBean applyReviewStatus;
    /**
     * Applicant data is nested two levels deep as memberPool, then personalInfo, so each level may
     * be null and must be checked before going deeper.
     */
    private MemberPoolBean memberPool;
    /**
     * The eight document fields are plain strings returned unchanged, and each is null when not
     * set.
     */
    private String identityCardJust;
    private String identityCardBack;
    private String accountBook;
    private String residencePermit;
    private String lowSecurityCriticalEvidence;
    private String certificateOfDisabledSoldiers;
    private String theFamiliesOfMartyrsCertificates;
    private String otherDocuments;

    public int getPkApplyMember() {
        return pkApplyMember;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public String getDescription() {
        return description;
    }

    public String getReason() {
        return reason;
    }

    public SubsidyProjectBean getSubsidyProject() {
        return subsidyProject;
    }

    public ApplyStatusBean getApplyStatus() {
        return applyStatus;
    }

    public ApplyStatusBean getApplyReviewStatus() {
        return applyReviewStatus;
    }

    public MemberPoolBean getMemberPool() {
        return memberPool;
    }

    public String getIdentityCardJust() {
        return identityCardJust;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public String getAccountBook() {
        return accountBook;
    }

    public String getResidencePermit() {
        return residencePermit;
    }

    public String getLowSecurityCriticalEvidence() {
        return lowSecurityCriticalEvidence;
    }

    public String getCertificateOfDisabledSoldiers() {
        return certificateOfDisabledSoldiers;
    }

    public String getTheFamiliesOfMartyrsCertificates() {
        return theFamiliesOfMartyrsCertificates;
    }

    public String getOtherDocuments() {
        return otherDocuments;
    }

    /**
     * Nested project reference with its own int key, which reads 0 when not set, and a name.
     */
    public static class SubsidyProjectBean implements Serializable {
        private int pkSubsidyProject;
        private String name;

        public int getPkSubsidyProject() {
            return pkSubsidyProject;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Status as a key string and a value string, used for both applyStatus and applyReviewStatus.
     */
    public static class ApplyStatusBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Wrapper whose only field is the applicant's personal info.
     */
    public static class MemberPoolBean implements Serializable {
        private PersonalInfoBean personalInfo;

        public PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        /**
         * Applicant's name, sex, mobile phone, idNumber and houseRegisterDetail as strings, plus a
         * nested houseRegister object.
         */
        public static class PersonalInfoBean implements Serializable {
            private String name;
            private String sex;
            private String mobilePhone;
            private String idNumber;
            private String houseRegisterDetail;
            private HouseRegisterBean houseRegister;

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getHouseRegisterDetail() {
                return houseRegisterDetail;
            }

            public HouseRegisterBean getHouseRegister() {
                return houseRegister;
            }

            /**
             * Holds only the fullName string of the registered household.
             */
            public static class HouseRegisterBean implements Serializable {
                private String fullName;

                public String getFullName() {
                    return fullName;
                }
            }
        }
    }
}
