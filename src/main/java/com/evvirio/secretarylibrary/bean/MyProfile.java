/*
 * Holds a profile reply: a status code, a message and one data object that bundles a member
 * record, an app account record and a type string. The nested types are inner (non-static)
 * classes, so each level is created from an instance of the level above, for example profile.new
 * DataBean() and then data.new MemberViewBean(). Every class implements Serializable. Because an
 * inner object keeps a hidden reference to its enclosing object, serializing any nested bean also
 * writes out the objects that enclose it. No serialVersionUID is declared, so the serialization
 * runtime computes one from each class's structure, and changing the fields or members changes
 * that value.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

/**
 * Serializable also requires the runtime value of every field to be serializable; String and the
 * nested beans are, but the Object-typed props further down must hold a serializable value or
 * writing fails with NotSerializableException.
 */
public class MyProfile implements Serializable {

    private String code;
    private String msg;
    /**
     * Null until set, so calling getData().getMemberView() on an unset profile throws
     * NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner class: its constructor implicitly takes the enclosing MyProfile, so code that needs a
     * true no-argument constructor cannot create it directly.
     */
    public class DataBean implements Serializable {
        private MemberViewBean memberView;
        private AppViewBean appView;
        /**
         * type is plain text held alongside the two views; nothing here relates its value to which
         * view is filled.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public MemberViewBean getMemberView() {
            return memberView;
        }

        public void setMemberView(MemberViewBean memberView) {
            this.memberView = memberView;
        }

        public AppViewBean getAppView() {
            return appView;
        }

        public void setAppView(AppViewBean appView) {
            this.appView = appView;
        }

        /**
         * Nested one level deeper, so a MemberViewBean is created from a DataBean instance, and
         * when serialized it carries that DataBean and its MyProfile with it.
         */
        public class MemberViewBean implements Serializable {

            /**
             * pkMemberPool and pkMember are int ids, while pkServiceAddress and pkHouseRegister
             * below are held as text, so the two kinds of key are not interchangeable without
             * conversion.
             */
            private int pkMemberPool;
            private int pkMember;
            private String memberName;
            private String idNumber;
            private String memberSex;
            private String memberMobilePhone;
            /**
             * The service address is split into its text, its key, a detail line and a separate
             * code (serviceAddressCode); setting one does not update the others.
             */
            private String serviceAddress;
            private String pkServiceAddress;
            /**
             * The household register is likewise held in parallel fields: a key, its text, a
             * detail line, a code and a level-by-level breakdown below.
             */
            private String pkHouseRegister;
            private String houseRegister;
            private String serviceDetailAddress;
            private String houseRegisterDetail;
            /**
             * The birthday is kept as text and is not parsed into a date here.
             */
            private String memberBirthday;
            private String houseRegisterCode;
            /**
             * Each administrative level from province down to community is kept as an int id
             * paired with a text name; the pairs are independent, so callers must set both to keep
             * them consistent.
             */
            private int houseRegisterProvinceId;
            private String houseRegisterProvince;
            private int houseRegisterCityId;
            private String houseRegisterCity;
            private int houseRegisterDistrictId;
            private String houseRegisterDistrict;
            private int houseRegisterTownStreetId;
            private String houseRegisterTownStreet;
            private int houseRegisterCommunityId;
            private String houseRegisterCommunity;
            private String serviceAddressCode;
            /**
             * A key, value and props triple for the identity document type, nested inside
             * MemberViewBean.
             */
            private IdType idType;

            public String getHouseRegisterCode() {
                return houseRegisterCode;
            }

            public void setHouseRegisterCode(String houseRegisterCode) {
                this.houseRegisterCode = houseRegisterCode;
            }

            public int getHouseRegisterProvinceId() {
                return houseRegisterProvinceId;
            }

            public void setHouseRegisterProvinceId(int houseRegisterProvinceId) {
                this.houseRegisterProvinceId = houseRegisterProvinceId;
            }

            public String getHouseRegisterProvince() {
                return houseRegisterProvince;
            }

            public void setHouseRegisterProvince(String houseRegisterProvince) {
                this.houseRegisterProvince = houseRegisterProvince;
            }

            public int getHouseRegisterCityId() {
                return houseRegisterCityId;
            }

            public void setHouseRegisterCityId(int houseRegisterCityId) {
                this.houseRegisterCityId = houseRegisterCityId;
            }

            public String getHouseRegisterCity() {
                return houseRegisterCity;
            }

            public void setHouseRegisterCity(String houseRegisterCity) {
                this.houseRegisterCity = houseRegisterCity;
            }

            public int getHouseRegisterDistrictId() {
                return houseRegisterDistrictId;
            }

            public void setHouseRegisterDistrictId(int houseRegisterDistrictId) {
                this.houseRegisterDistrictId = houseRegisterDistrictId;
            }

            public String getHouseRegisterDistrict() {
                return houseRegisterDistrict;
            }

            public void setHouseRegisterDistrict(String houseRegisterDistrict) {
                this.houseRegisterDistrict = houseRegisterDistrict;
            }

            public int getHouseRegisterTownStreetId() {
                return houseRegisterTownStreetId;
            }

            public void setHouseRegisterTownStreetId(int houseRegisterTownStreetId) {
                this.houseRegisterTownStreetId = houseRegisterTownStreetId;
            }

            public String getHouseRegisterTownStreet() {
                return houseRegisterTownStreet;
            }

            public void setHouseRegisterTownStreet(String houseRegisterTownStreet) {
                this.houseRegisterTownStreet = houseRegisterTownStreet;
            }

            public int getHouseRegisterCommunityId() {
                return houseRegisterCommunityId;
            }

            public void setHouseRegisterCommunityId(int houseRegisterCommunityId) {
                this.houseRegisterCommunityId = houseRegisterCommunityId;
            }

            public String getHouseRegisterCommunity() {
                return houseRegisterCommunity;
            }

            public void setHouseRegisterCommunity(String houseRegisterCommunity) {
                this.houseRegisterCommunity = houseRegisterCommunity;
            }

            public String getServiceAddressCode() {
                return serviceAddressCode;
            }

            public void setServiceAddressCode(String serviceAddressCode) {
                this.serviceAddressCode = serviceAddressCode;
            }

            public IdType getIdType() {
                return idType;
            }

            public void setIdType(IdType idType) {
                this.idType = idType;
            }

            public int getPkMemberPool() {
                return pkMemberPool;
            }

            public void setPkMemberPool(int pkMemberPool) {
                this.pkMemberPool = pkMemberPool;
            }

            public int getPkMember() {
                return pkMember;
            }

            public void setPkMember(int pkMember) {
                this.pkMember = pkMember;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public String getMemberSex() {
                return memberSex;
            }

            public void setMemberSex(String memberSex) {
                this.memberSex = memberSex;
            }

            public String getMemberMobilePhone() {
                return memberMobilePhone;
            }

            public void setMemberMobilePhone(String memberMobilePhone) {
                this.memberMobilePhone = memberMobilePhone;
            }

            public String getServiceAddress() {
                return serviceAddress;
            }

            public void setServiceAddress(String serviceAddress) {
                this.serviceAddress = serviceAddress;
            }

            public String getPkServiceAddress() {
                return pkServiceAddress;
            }

            public void setPkServiceAddress(String pkServiceAddress) {
                this.pkServiceAddress = pkServiceAddress;
            }

            public String getPkHouseRegister() {
                return pkHouseRegister;
            }

            public void setPkHouseRegister(String pkHouseRegister) {
                this.pkHouseRegister = pkHouseRegister;
            }

            public String getHouseRegister() {
                return houseRegister;
            }

            public void setHouseRegister(String houseRegister) {
                this.houseRegister = houseRegister;
            }

            public String getServiceDetailAddress() {
                return serviceDetailAddress;
            }

            public void setServiceDetailAddress(String serviceDetailAddress) {
                this.serviceDetailAddress = serviceDetailAddress;
            }

            public String getHouseRegisterDetail() {
                return houseRegisterDetail;
            }

            public void setHouseRegisterDetail(String houseRegisterDetail) {
                this.houseRegisterDetail = houseRegisterDetail;
            }

            public String getMemberBirthday() {
                return memberBirthday;
            }

            public void setMemberBirthday(String memberBirthday) {
                this.memberBirthday = memberBirthday;
            }

            /**
             * Third-level inner class: creating it needs a MemberViewBean instance, and
             * serializing it also writes the MemberViewBean, DataBean and MyProfile that enclose
             * it.
             */
            public class IdType implements Serializable{

                private String key;
                private String value;
                /**
                 * Typed Object; for serialization to succeed, the stored value must itself be
                 * serializable.
                 */
                private Object props;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public Object getProps() {
                    return props;
                }

                public void setProps(Object props) {
                    this.props = props;
                }
            }
        }

        /**
         * Holds the app account side of the profile (name, sex, birthday, phone and header image
         * reference), all as text with no parsing.
         */
        public class AppViewBean implements Serializable{

            private String appName;
            private String appSex;
            private String appBirthday;
            private String appMobilePhone;
            /**
             * The accessors are named getHeaderURL and setHeaderURL, so bean introspection derives
             * the property name headerURL from them.
             */
            private String headerURL;

            public String getHeaderURL() {
                return headerURL;
            }

            public void setHeaderURL(String headerURL) {
                this.headerURL = headerURL;
            }

            public String getAppSex() {
                return appSex;
            }

            public void setAppSex(String appSex) {
                this.appSex = appSex;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public String getAppMobilePhone() {
                return appMobilePhone;
            }

            public void setAppMobilePhone(String appMobilePhone) {
                this.appMobilePhone = appMobilePhone;
            }

            public String getAppBirthday() {
                return appBirthday;
            }

            public void setAppBirthday(String appBirthday) {
                this.appBirthday = appBirthday;
            }
        }
    }
}
