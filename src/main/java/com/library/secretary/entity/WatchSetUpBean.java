/*
 * Holds a watch's setup record as two independent branches of plain mutable fields. One branch is
 * a chain from MemberDeviceMemberBean through MemberBean and PersonalInfoBean down to SexBean,
 * describing one person. The other is a flat ZteWatchBean with device identifiers, four user-name
 * slots and an SOS number. No method validates, copies or derives one field from another, so a
 * caller reaches deep values by walking getters, as in
 * getMemberDeviceMember().getMember().getPersonalInfo().getSex().getValue(), and any step returns
 * null when that level was never set. Every class implements Serializable, so the whole graph can
 * go through Java serialization as one object.
 */
package com.library.secretary.entity;

import java.io.Serializable;

/**
 * 手表设置和基本信息
 */
public class WatchSetUpBean implements Serializable{

    /**
     * Stays null until setMemberDeviceMember is called; nothing links it to zteWatch, so the two
     * branches can be filled, replaced or left empty separately.
     */
    private MemberDeviceMemberBean memberDeviceMember;
    /**
     * Nothing enforces a shared key between the person branch and the device branch, so whoever
     * fills this object must keep them consistent.
     */
    private ZteWatchBean zteWatch;

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this record too.
     */
    public MemberDeviceMemberBean getMemberDeviceMember() {
        return memberDeviceMember;
    }

    public void setMemberDeviceMember(MemberDeviceMemberBean memberDeviceMember) {
        this.memberDeviceMember = memberDeviceMember;
    }

    public ZteWatchBean getZteWatch() {
        return zteWatch;
    }

    public void setZteWatch(ZteWatchBean zteWatch) {
        this.zteWatch = zteWatch;
    }

    /**
     * Ties the number pkMemberDeviceMember to a MemberBean; being static, it can be created
     * without an outer WatchSetUpBean instance.
     */
    public static class MemberDeviceMemberBean implements Serializable{

        /**
         * A primitive int, so it reads 0 rather than null when never set, and an unset value
         * cannot be told apart from a stored 0.
         */
        private int pkMemberDeviceMember;
        /**
         * Null until set, which makes a chained getMember().getPersonalInfo() throw
         * NullPointerException on an unfilled record.
         */
        private MemberBean member;

        public int getPkMemberDeviceMember() {
            return pkMemberDeviceMember;
        }

        public void setPkMemberDeviceMember(int pkMemberDeviceMember) {
            this.pkMemberDeviceMember = pkMemberDeviceMember;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        /**
         * A one-field wrapper whose sole job is to hold a PersonalInfoBean one level deeper in the
         * chain.
         */
        public static class MemberBean implements Serializable{

            private PersonalInfoBean personalInfo;

            public PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public void setPersonalInfo(PersonalInfoBean personalInfo) {
                this.personalInfo = personalInfo;
            }

            /**
             * A flat set of personal details in which a few fields are String or primitive and
             * most are typed Object, so those accept a value of any type, including null.
             */
            public static class PersonalInfoBean implements Serializable{

                /**
                 * Stored and returned exactly as given; no method here increments or checks it.
                 */
                private int version;
                private int pkPersonalInfo;
                private String name;
                private SexBean sex;
                /**
                 * Declared Object, like most fields in this class, so whatever is stored here must
                 * itself be Serializable, or serializing the enclosing graph fails with
                 * NotSerializableException.
                 */
                private Object countResults;
                private Object lunarBirthday;
                private Object idType;
                private Object idNumber;
                private Object driverInfo;
                private String mobilePhone;
                private Object qq;
                private Object weChat;
                private Object zipCode;
                private Object work;
                private Object position;
                private Object nativePlace;
                private String address;
                private Object areaAddress;
                private Object houseRegister;
                private Object houseRegisterDetail;
                private Object electronicMail;
                private Object monthIncome;
                private Object nationlity;
                private Object politicalParty;
                private Object faith;
                private Object cultureLevel;
                private Object graduateSchool;
                private Object residence;
                private Object maritalStatus;
                /**
                 * Kept apart from birthday: setting one does not update the other, so a caller
                 * that changes the date must set both to keep them in step.
                 */
                private String birthdayString;
                /**
                 * A long that defaults to 0 when unset, so a zero here may mean the value was
                 * never filled.
                 */
                private long birthday;
                /**
                 * A field separate from mobilePhone; both are plain Strings and neither is checked
                 * for format.
                 */
                private String phone;

                public int getVersion() {
                    return version;
                }

                public void setVersion(int version) {
                    this.version = version;
                }

                public int getPkPersonalInfo() {
                    return pkPersonalInfo;
                }

                public void setPkPersonalInfo(int pkPersonalInfo) {
                    this.pkPersonalInfo = pkPersonalInfo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Returns null if no SexBean was set, so getSex().getValue() needs a null check
                 * first.
                 */
                public SexBean getSex() {
                    return sex;
                }

                public void setSex(SexBean sex) {
                    this.sex = sex;
                }

                public Object getCountResults() {
                    return countResults;
                }

                public void setCountResults(Object countResults) {
                    this.countResults = countResults;
                }

                public Object getLunarBirthday() {
                    return lunarBirthday;
                }

                public void setLunarBirthday(Object lunarBirthday) {
                    this.lunarBirthday = lunarBirthday;
                }

                public Object getIdType() {
                    return idType;
                }

                public void setIdType(Object idType) {
                    this.idType = idType;
                }

                public Object getIdNumber() {
                    return idNumber;
                }

                public void setIdNumber(Object idNumber) {
                    this.idNumber = idNumber;
                }

                public Object getDriverInfo() {
                    return driverInfo;
                }

                public void setDriverInfo(Object driverInfo) {
                    this.driverInfo = driverInfo;
                }

                public String getMobilePhone() {
                    return mobilePhone;
                }

                public void setMobilePhone(String mobilePhone) {
                    this.mobilePhone = mobilePhone;
                }

                public Object getQq() {
                    return qq;
                }

                public void setQq(Object qq) {
                    this.qq = qq;
                }

                public Object getWeChat() {
                    return weChat;
                }

                public void setWeChat(Object weChat) {
                    this.weChat = weChat;
                }

                public Object getZipCode() {
                    return zipCode;
                }

                public void setZipCode(Object zipCode) {
                    this.zipCode = zipCode;
                }

                public Object getWork() {
                    return work;
                }

                public void setWork(Object work) {
                    this.work = work;
                }

                public Object getPosition() {
                    return position;
                }

                public void setPosition(Object position) {
                    this.position = position;
                }

                public Object getNativePlace() {
                    return nativePlace;
                }

                public void setNativePlace(Object nativePlace) {
                    this.nativePlace = nativePlace;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public Object getAreaAddress() {
                    return areaAddress;
                }

                public void setAreaAddress(Object areaAddress) {
                    this.areaAddress = areaAddress;
                }

                public Object getHouseRegister() {
                    return houseRegister;
                }

                public void setHouseRegister(Object houseRegister) {
                    this.houseRegister = houseRegister;
                }

                public Object getHouseRegisterDetail() {
                    return houseRegisterDetail;
                }

                public void setHouseRegisterDetail(Object houseRegisterDetail) {
                    this.houseRegisterDetail = houseRegisterDetail;
                }

                public Object getElectronicMail() {
                    return electronicMail;
                }

                public void setElectronicMail(Object electronicMail) {
                    this.electronicMail = electronicMail;
                }

                public Object getMonthIncome() {
                    return monthIncome;
                }

                public void setMonthIncome(Object monthIncome) {
                    this.monthIncome = monthIncome;
                }

                public Object getNationlity() {
                    return nationlity;
                }

                public void setNationlity(Object nationlity) {
                    this.nationlity = nationlity;
                }

                public Object getPoliticalParty() {
                    return politicalParty;
                }

                public void setPoliticalParty(Object politicalParty) {
                    this.politicalParty = politicalParty;
                }

                public Object getFaith() {
                    return faith;
                }

                public void setFaith(Object faith) {
                    this.faith = faith;
                }

                public Object getCultureLevel() {
                    return cultureLevel;
                }

                public void setCultureLevel(Object cultureLevel) {
                    this.cultureLevel = cultureLevel;
                }

                public Object getGraduateSchool() {
                    return graduateSchool;
                }

                public void setGraduateSchool(Object graduateSchool) {
                    this.graduateSchool = graduateSchool;
                }

                public Object getResidence() {
                    return residence;
                }

                public void setResidence(Object residence) {
                    this.residence = residence;
                }

                public Object getMaritalStatus() {
                    return maritalStatus;
                }

                public void setMaritalStatus(Object maritalStatus) {
                    this.maritalStatus = maritalStatus;
                }

                public String getBirthdayString() {
                    return birthdayString;
                }

                public void setBirthdayString(String birthdayString) {
                    this.birthdayString = birthdayString;
                }

                public long getBirthday() {
                    return birthday;
                }

                public void setBirthday(long birthday) {
                    this.birthday = birthday;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                /**
                 * A key/value pair with an extra props slot; key and value are separate Strings
                 * and nothing here keeps them matched.
                 */
                public static class SexBean implements Serializable{
                    /**
                     * key : 1
                     * value : 男
                     * props : null
                     */

                    private String key;
                    private String value;
                    /**
                     * Typed Object, so any stored value must be Serializable for the enclosing
                     * graph to serialize.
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
        }
    }

    /**
     * Device settings kept apart from the person chain; its name field is separate from
     * PersonalInfoBean's name, and the two are not compared anywhere here.
     */
    public static class ZteWatchBean implements Serializable{

        /**
         * A primitive int, so it reads 0 when unset.
         */
        private int pkMemberDevice;
        /**
         * A plain String stored as given; no uniqueness or format is checked on set.
         */
        private String uid;
        private String name;
        /**
         * Four fixed fields rather than a list, so there are exactly four user-name slots; adding
         * a fifth means a new field plus its own getter and setter.
         */
        private String userName1;
        private String userName2;
        private String userName3;
        private String userName4;
        /**
         * Stored as a plain String, with no format or length check when it is set.
         */
        private String sosMobile;

        public int getPkMemberDevice() {
            return pkMemberDevice;
        }

        public void setPkMemberDevice(int pkMemberDevice) {
            this.pkMemberDevice = pkMemberDevice;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName1() {
            return userName1;
        }

        public void setUserName1(String userName1) {
            this.userName1 = userName1;
        }

        public String getUserName2() {
            return userName2;
        }

        public void setUserName2(String userName2) {
            this.userName2 = userName2;
        }

        public String getUserName3() {
            return userName3;
        }

        public void setUserName3(String userName3) {
            this.userName3 = userName3;
        }

        public String getUserName4() {
            return userName4;
        }

        public void setUserName4(String userName4) {
            this.userName4 = userName4;
        }

        public String getSosMobile() {
            return sosMobile;
        }

        /**
         * Like the other setters here, it assigns without validation, so passing null replaces the
         * previous number with null.
         */
        public void setSosMobile(String sosMobile) {
            this.sosMobile = sosMobile;
        }
    }
}
