/*
 * Holds one member's personal record: a code and message, name, sex, age, birthday, an identity
 * number with an IdType key/value/props triple, phone numbers, and address parts from country down
 * to community with an id beside each level, typed Object except administrativeId. It implements
 * Serializable, as does IdType, so a record can be written with Java object serialization. The
 * isMember flag is exposed through two accessor pairs that read and write the same field.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; any field change
 * alters it and stops earlier serialized bytes from reading back.
 */
public class MemberByPersonal implements Serializable {

    private String code;
    private String message;
    private String administrative;
    private int age;
    private String administrativeId;
    private String birthday;
    private String city;
    /**
     * This id and the other address ids are typed Object; serializing a record fails with
     * NotSerializableException if one holds a non-serializable value, and callers must cast before
     * use.
     */
    private Object cityId;
    private String community;
    private Object communityId;
    private String country;
    private Object countryId;
    private String county;//区
    private Object countyId;
    private String detailAddress;
    private String houseDetail;
    private String houseRegisterDetail;
    private String idNumber;
    /**
     * IdType is an inner, non-static class, so each instance keeps a hidden reference to an
     * enclosing MemberByPersonal; serializing this field also writes that enclosing record.
     */
    private IdType idType;
    /**
     * Read and written both by getIsMember/setIsMember and by isMember/setMember; either pair
     * changes the same int, which defaults to 0.
     */
    private int isMember;
    private String mobilePhone;
    private String name;
    private String nickName;
    private String phone;
    /**
     * A String, unlike pkMemberPool, which is an int, and pkPersonalInfo, which is an Integer.
     */
    private String pkMemberContacts;
    private int pkMemberPool;
    /**
     * Boxed Integer, so it stays null when never set; assigning getPkPersonalInfo() to an int then
     * throws NullPointerException on unboxing.
     */
    private Integer pkPersonalInfo;
    private String province;
    private Object provinceId;
    private String serviceDetailAddress;
    private String sex;
    private String townStreet;
    private Object townStreetId;
    /**
     * Object-typed like the address ids, with the same serialization and casting conditions.
     */
    private Object pkContactAddress;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getPkMemberPool() {
        return pkMemberPool;
    }

    public void setPkMemberPool(int pkMemberPool) {
        this.pkMemberPool = pkMemberPool;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public Object getCountyId() {
        return countyId;
    }

    public void setCountyId(Object countyId) {
        this.countyId = countyId;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public IdType getIdType() {
        return idType;
    }

    public void setIdType(IdType idType) {
        this.idType = idType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHouseDetail() {
        return houseDetail;
    }

    public void setHouseDetail(String houseDetail) {
        this.houseDetail = houseDetail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns int, not boolean, so JavaBeans introspection does not treat it as an is-getter; it
     * is simply another reader of the isMember field.
     */
    public int isMember() {
        return isMember;
    }

    /**
     * Assigns isMember without a this qualifier because the parameter is named member; it has the
     * same effect as setIsMember.
     */
    public void setMember(int member) {
        isMember = member;
    }

    public Object getCityId() {
        return cityId;
    }

    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Integer getPkPersonalInfo() {
        return pkPersonalInfo;
    }

    public void setPkPersonalInfo(Integer pkPersonalInfo) {
        this.pkPersonalInfo = pkPersonalInfo;
    }

    public Object getCountryId() {
        return countryId;
    }

    public void setCountryId(Object countryId) {
        this.countryId = countryId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAdministrativeId() {
        return administrativeId;
    }

    public void setAdministrativeId(String administrativeId) {
        this.administrativeId = administrativeId;
    }

    public Object getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Object communityId) {
        this.communityId = communityId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public Object getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Object provinceId) {
        this.provinceId = provinceId;
    }

    public String getTownStreet() {
        return townStreet;
    }

    public void setTownStreet(String townStreet) {
        this.townStreet = townStreet;
    }

    public Object getPkContactAddress() {
        return pkContactAddress;
    }

    public void setPkContactAddress(Object pkContactAddress) {
        this.pkContactAddress = pkContactAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHouseRegisterDetail() {
        return houseRegisterDetail;
    }

    public void setHouseRegisterDetail(String houseRegisterDetail) {
        this.houseRegisterDetail = houseRegisterDetail;
    }

    public String getAdministrative() {
        return administrative;
    }

    public void setAdministrative(String administrative) {
        this.administrative = administrative;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceDetailAddress() {
        return serviceDetailAddress;
    }

    public void setServiceDetailAddress(String serviceDetailAddress) {
        this.serviceDetailAddress = serviceDetailAddress;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Object getTownStreetId() {
        return townStreetId;
    }

    public void setTownStreetId(Object townStreetId) {
        this.townStreetId = townStreetId;
    }

    public String getPkMemberContacts() {
        return pkMemberContacts;
    }

    public void setPkMemberContacts(String pkMemberContacts) {
        this.pkMemberContacts = pkMemberContacts;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Because IdType is not static, creating one needs an outer instance, as in record.new
     * IdType(), and it has no true no-argument constructor. Its props field is Object and must
     * hold a serializable value when the record is serialized.
     */
    public class IdType implements Serializable {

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
