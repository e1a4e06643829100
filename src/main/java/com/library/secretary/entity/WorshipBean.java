/*
 * Carries one memorial record: its own numbers, count and date, a MemberMemorialBean reference, a
 * key/value MemorialTypeBean and a PersonalInfoBean describing a person. Like the other entity
 * classes, it only stores and returns values, with no validation or derived fields. Its nested
 * PersonalInfoBean and SexBean are classes distinct from the same-named ones nested in
 * WatchSetUpBean, with different field types (birthday is int here, and phone and address are
 * Object), so instances cannot be passed between the two. Every class here implements
 * Serializable, so the record can be serialized as a whole.
 */
package com.library.secretary.entity;

import java.io.Serializable;

/**
 * Nothing is derived: getters return exactly what the setters stored, and unset int and long
 * fields read 0.
 */
public class WorshipBean implements Serializable {

    /**
     * countResults : null
     * pkMemorialDetail : 28
     * memberMemorial : {"pkMemberMemorial":11,"version":2}
     * memorialDate : 1523235345339
     * counts : 100
     * memorialType : {"key":"0","value":"替人祭祀","props":null}
     * version : 2
     */

    private Object countResults;
    /**
     * A primitive int, so it is 0 when unset and cannot be told apart from a stored 0.
     */
    private int pkMemorialDetail;
    /**
     * Carries its own version field, independent of this class's version; updating one does not
     * touch the other.
     */
    private MemberMemorialBean memberMemorial;
    /**
     * Needs a long because values like the sample 1523235345339 exceed the int maximum of
     * 2147483647.
     */
    private long memorialDate;
    /**
     * Stored as given, with no range enforced, so a negative count is accepted.
     */
    private int counts;
    /**
     * The key is kept as a String and this class does not map it to anything, so interpreting it
     * is left to callers.
     */
    private MemorialTypeBean memorialType;
    /**
     * The outer version, separate from the version fields in memberMemorial and personalInfo.
     */
    private int version;
    /**
     * Missing from the sample above and null unless setPersonalInfo is called, so check it before
     * reading getPersonalInfo().getName().
     */
    private PersonalInfoBean personalInfo;

    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

    public int getPkMemorialDetail() {
        return pkMemorialDetail;
    }

    public void setPkMemorialDetail(int pkMemorialDetail) {
        this.pkMemorialDetail = pkMemorialDetail;
    }

    public MemberMemorialBean getMemberMemorial() {
        return memberMemorial;
    }

    public void setMemberMemorial(MemberMemorialBean memberMemorial) {
        this.memberMemorial = memberMemorial;
    }

    /**
     * Returns the stored reference, not a copy, so edits through it change this record.
     */
    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfoBean personalInfo) {
        this.personalInfo = personalInfo;
    }

    public long getMemorialDate() {
        return memorialDate;
    }

    public void setMemorialDate(long memorialDate) {
        this.memorialDate = memorialDate;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public MemorialTypeBean getMemorialType() {
        return memorialType;
    }

    public void setMemorialType(MemorialTypeBean memorialType) {
        this.memorialType = memorialType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * Holds two ints only, both 0 when never set.
     */
    public static class MemberMemorialBean implements Serializable {
        /**
         * pkMemberMemorial : 11
         * version : 2
         */

        private int pkMemberMemorial;
        private int version;

        public int getPkMemberMemorial() {
            return pkMemberMemorial;
        }

        public void setPkMemberMemorial(int pkMemberMemorial) {
            this.pkMemberMemorial = pkMemberMemorial;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Personal details attached to the memorial record; most fields are Object, so they accept any
     * value, and each stored value must be Serializable for serialization to succeed.
     */
    public static class PersonalInfoBean implements Serializable {

        private Object countResults;
        private int pkPersonalInfo;
        private String name;
        private SexBean sex;
        /**
         * An int, so it holds values only up to 2147483647; it is kept separately from
         * birthdayString, and neither is derived from the other.
         */
        private int birthday;
        private Object lunarBirthday;
        /**
         * Typed Object with no constraint; this class neither reads nor converts it.
         */
        private Object deathday;
        private Object idType;
        private Object idNumber;
        private Object driverInfo;
        /**
         * Typed Object, unlike the String mobilePhone, so code that reads it as text must cast it
         * or call toString.
         */
        private Object phone;
        private String mobilePhone;
        private Object qq;
        private Object weChat;
        private Object zipCode;
        private Object work;
        private Object position;
        private Object nativePlace;
        private Object address;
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
         * Stored as given; no method here increments or compares it.
         */
        private int version;
        /**
         * Set independently of birthday, so changing one leaves the other as it was.
         */
        private String birthdayString;

        public Object getCountResults() {
            return countResults;
        }

        public void setCountResults(Object countResults) {
            this.countResults = countResults;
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

        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public Object getLunarBirthday() {
            return lunarBirthday;
        }

        public void setLunarBirthday(Object lunarBirthday) {
            this.lunarBirthday = lunarBirthday;
        }

        public Object getDeathday() {
            return deathday;
        }

        public void setDeathday(Object deathday) {
            this.deathday = deathday;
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

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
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

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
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

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getBirthdayString() {
            return birthdayString;
        }

        public void setBirthdayString(String birthdayString) {
            this.birthdayString = birthdayString;
        }

        /**
         * Same shape as the SexBean in WatchSetUpBean but a separate class, so values of one type
         * cannot be assigned to the other.
         */
        public static class SexBean implements Serializable {
            /**
             * key : 1
             * value : 男
             * props : null
             */

            private String key;
            private String value;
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
     * A key/value pair like SexBean; because key is a String, compare it with equals against
     * string keys rather than as an int.
     */
    public static class MemorialTypeBean implements Serializable {
        /**
         * key : 0
         * value : 替人祭祀
         * props : null
         */

        private String key;
        /**
         * A label stored alongside the key; nothing checks that it matches the key.
         */
        private String value;
        /**
         * Typed Object, so anything stored here must be Serializable for the record to serialize.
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
