/*
 * Plain serializable data holder for one memorial record. It holds top-level counters and
 * timestamps, a nested MemberBean whose PersonalInfoBean carries the person's details, and a list
 * of EulogyBean entries. Each class here only stores and returns values through get/set pairs;
 * nothing validates, copies or derives a field. Every nested class is static and Serializable, so
 * a whole TombstoneBean graph can be written by Java serialization, for example as an Intent
 * extra. That works only while the runtime values in its Object-typed fields and list are
 * serializable as well.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class TombstoneBean implements Serializable {
    /**
     * Typed Object, so it holds whatever value a caller or deserializer assigns. Code reading it
     * must check the runtime type before casting.
     */
    private Object countResults;
    /**
     * An int, so it reads 0 until set, and 0 cannot be told apart from a missing value.
     */
    private int pkMemberMemorial;
    private MemberBean member;
    /**
     * The three counters are plain ints with no bounds check. They accept negative values, and
     * arithmetic on them past Integer.MAX_VALUE wraps around.
     */
    private int flowerCounts;
    private int worshipCounts;
    private int cliffordCounts;
    /**
     * Raw long with no unit or time zone applied here; it is 0 when never set.
     */
    private long createDate;
    private String attachName;
    /**
     * Independent of the version fields in MemberBean and PersonalInfoBean; setting one never
     * changes the others.
     */
    private int version;
    /**
     * Null until set. Serializing the bean also serializes this list and each element in it.
     */
    private List<EulogyBean> memObituarySet;//悼念


    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

    public int getPkMemberMemorial() {
        return pkMemberMemorial;
    }

    public void setPkMemberMemorial(int pkMemberMemorial) {
        this.pkMemberMemorial = pkMemberMemorial;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public int getFlowerCounts() {
        return flowerCounts;
    }

    public void setFlowerCounts(int flowerCounts) {
        this.flowerCounts = flowerCounts;
    }

    public int getWorshipCounts() {
        return worshipCounts;
    }

    public void setWorshipCounts(int worshipCounts) {
        this.worshipCounts = worshipCounts;
    }

    public int getCliffordCounts() {
        return cliffordCounts;
    }

    public void setCliffordCounts(int cliffordCounts) {
        this.cliffordCounts = cliffordCounts;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<EulogyBean> getMemObituarySet() {
        return memObituarySet;
    }

    /**
     * Keeps the given list without copying it, so later edits by the caller show through
     * getMemObituarySet.
     */
    public void setMemObituarySet(List<EulogyBean> memObituarySet) {
        this.memObituarySet = memObituarySet;
    }


    /**
     * Shares its simple name with SosBean.MemberBean but is a distinct type. Code that uses both
     * must qualify them as TombstoneBean.MemberBean and SosBean.MemberBean.
     */
    public static class MemberBean implements Serializable {
        /**
         * An int, 0 until set.
         */
        private int pkMember;
        private PersonalInfoBean personalInfo;
        /**
         * Independent of TombstoneBean.version and PersonalInfoBean.version.
         */
        private int version;

        public int getPkMember() {
            return pkMember;
        }

        public void setPkMember(int pkMember) {
            this.pkMember = pkMember;
        }

        public PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        public void setPersonalInfo(PersonalInfoBean personalInfo) {
            this.personalInfo = personalInfo;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }


        /**
         * Holds 33 fields: 20 typed Object, 5 Strings (name, idNumber, mobilePhone, position,
         * birthdayString), and the rest ints, longs, a boolean and the two key/value beans below.
         * An Object field accepts any value, so a reader must check its type before use.
         */
        public static class PersonalInfoBean implements Serializable {
            private Object countResults;
            private int pkPersonalInfo;
            private String name;
            /**
             * Null until set. The sex value is wrapped in a SexBean, so callers reach the text
             * through getSex().getValue() or getKey().
             */
            private SexBean sex;
            /**
             * birthday is a long while birthdayString is a String. Their setters are independent,
             * so nothing keeps the two in step.
             */
            private long birthday;
            /**
             * Its getter follows the boolean bean convention, isLunarBirthday, which is the name a
             * property-based reader looks for. It is false until set.
             */
            private boolean lunarBirthday;
            /**
             * A long that is 0 when never set, so a zero here does not by itself mean a recorded
             * date.
             */
            private long deathday;
            /**
             * Null until set. Like sex, it is wrapped in a key/value bean rather than stored as
             * plain text.
             */
            private IdTypeBean idType;
            private String idNumber;
            private Object driverInfo;
            /**
             * phone is typed Object while mobilePhone is a String. Treating phone as text needs a
             * type check first.
             */
            private Object phone;
            private String mobilePhone;
            private Object qq;
            private Object weChat;
            private Object zipCode;
            private Object work;
            private String position;
            private Object nativePlace;
            private Object address;
            private Object areaAddress;
            private Object houseRegister;
            private Object houseRegisterDetail;
            private Object electronicMail;
            /**
             * An int, 0 until set. No range is enforced.
             */
            private int monthIncome;
            private Object nationlity;
            private Object politicalParty;
            private Object faith;
            private Object cultureLevel;
            private Object graduateSchool;
            private Object residence;
            private Object maritalStatus;
            /**
             * Belongs to this personal-info object alone, apart from the version fields of the
             * enclosing classes.
             */
            private int version;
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

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            /**
             * Named isLunarBirthday rather than getLunarBirthday, as the bean convention gives for
             * a primitive boolean.
             */
            public boolean isLunarBirthday() {
                return lunarBirthday;
            }

            public void setLunarBirthday(boolean lunarBirthday) {
                this.lunarBirthday = lunarBirthday;
            }

            public long getDeathday() {
                return deathday;
            }

            public void setDeathday(long deathday) {
                this.deathday = deathday;
            }

            /**
             * Returns the IdTypeBean itself, not a copy.
             */
            public IdTypeBean getIdType() {
                return idType;
            }

            public void setIdType(IdTypeBean idType) {
                this.idType = idType;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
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

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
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

            public int getMonthIncome() {
                return monthIncome;
            }

            public void setMonthIncome(int monthIncome) {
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
             * SexBean and IdTypeBean have the same key, value and props shape but are separate
             * types. A value of one cannot be assigned to the other's field.
             */
            public static class SexBean implements Serializable {
                private String key;
                private String value;
                /**
                 * Typed Object and null until set. Serializing the enclosing bean needs its
                 * runtime value to be serializable.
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

            /**
             * Same three fields as SexBean; only its type distinguishes an ID type from a sex
             * value.
             */
            public static class IdTypeBean implements Serializable {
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

                /**
                 * Stores props as given, with no copy or type check.
                 */
                public void setProps(Object props) {
                    this.props = props;
                }
            }
        }
    }
}
