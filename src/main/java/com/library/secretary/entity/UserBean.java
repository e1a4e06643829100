/*
 * Mutable user profile split into account data and personal data. The outer object holds a
 * CommonUserBean, which carries account fields and nests an OrganizationBean, and a
 * PersonalInfoBean, which nests a SexBean. Every level implements Serializable so the whole tree
 * can be written with Java serialization. Most fields have setters, but pkUser, userPhoto, the
 * organization phone, pkPersonalInfo and the sex value have getters only.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {
    private CommonUserBean commonUser;
    private PersonalInfoBean personalInfo;

    public CommonUserBean getCommonUser() {
        return commonUser;
    }

    public void setCommonUser(CommonUserBean commonUser) {
        this.commonUser = commonUser;
    }

    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfoBean personalInfo) {
        this.personalInfo = personalInfo;
    }

    public static class CommonUserBean implements Serializable {
        /**
         * The fully qualified name points to the sibling OrganizationBean in this file; the setter
         * stores the given reference as is, so later changes through either reference are seen by
         * both.
         */
        private com.library.secretary.entity.UserBean.OrganizationBean organization;
        private String email;
        private String name;
        private String code;
        private int pkUser;
        private String userPhoto;

        public com.library.secretary.entity.UserBean.OrganizationBean getOrganization() {
            return organization;
        }

        public void setOrganization(com.library.secretary.entity.UserBean.OrganizationBean organization) {
            this.organization = organization;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getPkUser() {
            return pkUser;
        }

        public String getUserPhoto() {
            return userPhoto;
        }
    }

    public static class OrganizationBean implements Serializable {
        private int pkOrganization;
        private String name;
        private String phone;

        /**
         * Leaves pkOrganization 0 and name and phone null; without it the class would have no
         * no-argument constructor, because declaring the two-argument one removes Java's implicit
         * default.
         */
        public OrganizationBean() {
        }

        /**
         * Sets the key and name only; phone stays null because no constructor or setter assigns
         * it.
         */
        public OrganizationBean(int pkOrganization, String name) {
            this.pkOrganization = pkOrganization;
            this.name = name;
        }

        public int getPkOrganization() {
            return pkOrganization;
        }

        public void setPkOrganization(int pkOrganization) {
            this.pkOrganization = pkOrganization;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }
    }

    public static class PersonalInfoBean implements Serializable {
        /**
         * Held as a long that reads 0 when unset; this class does not fix its unit.
         */
        private long birthday;
        private String address;
        private int pkPersonalInfo;
        private PersonalInfoBean.SexBean sex;

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getPkPersonalInfo() {
            return pkPersonalInfo;
        }

        public PersonalInfoBean.SexBean getSex() {
            return sex;
        }

        public void setSex(PersonalInfoBean.SexBean sex) {
            this.sex = sex;
        }

        public static class SexBean implements Serializable {
            private String key;
            private String value;

            /**
             * Declared for the same reason as the organization bean's empty constructor, and
             * leaves key and value null.
             */
            public SexBean() {
            }

            /**
             * Besides reflection or deserialization, this constructor is the only way to set
             * value, since value has no setter.
             */
            public SexBean(String key, String value) {
                this.key = key;
                this.value = value;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
