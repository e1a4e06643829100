/*
 * Holds one member's profile as plain mutable values: identity and contact text, two int keys that
 * each have their own version counter, a sign value, and three strings that only setters fill. The
 * three constructors fill different subsets of fields. Every other field keeps its Java default,
 * null for strings and 0 for ints, and the getters return exactly what was stored. Nothing is
 * validated or derived, so callers must keep related fields such as age and birthday consistent
 * themselves.
 */
package com.library.secretary.entity;

import java.io.Serializable;

/**
 * The class implements Serializable but declares no serialVersionUID, so the JVM derives one from
 * the class structure. Adding, removing or retyping members changes that value, and instances
 * serialized earlier then fail to load.
 */
public class MemberBean implements Serializable {
    /**
     * The birthday is kept as text, not as a date type, and nothing parses it or checks it against
     * age.
     */
    private String birthday;
    private String name;
    private String sex;
    private String phone;
    private int age;
    private String idNumber;
    /**
     * pkMember and pkPersonalInfo are separate keys, and each is paired with its own version
     * field: memberVersion and personalVersion.
     */
    private int pkMember;
    private int memberVersion;
    private int personalVersion;
    /**
     * Height is a String as well, so its unit and format are whatever the caller writes.
     */
    private String height;
    private String address;
    private int pkPersonalInfo;
    /**
     * Only the five-argument constructor, the thirteen-argument constructor or setSign set this
     * value; the twelve-argument constructor leaves it at 0.
     */
    private int sign;
    /**
     * No constructor sets detailAddress, nickName or houseRegisterDetail, so they stay null until
     * their setters run.
     */
    private String detailAddress;
    private String nickName;
    private String houseRegisterDetail;

    public String getHouseRegisterDetail() {
        return houseRegisterDetail;
    }

    public void setHouseRegisterDetail(String houseRegisterDetail) {
        this.houseRegisterDetail = houseRegisterDetail;
    }


    public MemberBean() {
    }

    /**
     * Fills only name, sex, idNumber, sign and address. Birthday, phone and height stay null, and
     * age, both keys and both versions stay 0.
     */
    public MemberBean(String name, String sex, String idNumber, int sign, String address) {
        this.name = name;
        this.sex = sex;
        this.idNumber = idNumber;
        this.sign = sign;
        this.address = address;
    }

    /**
     * The arguments are positional, so the neighbouring ints age, pkMember, memberVersion and
     * personalVersion can be swapped by mistake without any compile error.
     */
    public MemberBean(String birthday, String name, String sex, String phone, int age, String idNumber, int pkMember, int memberVersion, int personalVersion, String height, String address, int pkPersonalInfo, int sign) {
        this.birthday = birthday;
        this.name = name;
        this.sex = sex;
        this.phone = phone;
        this.age = age;
        this.idNumber = idNumber;
        this.pkMember = pkMember;
        this.memberVersion = memberVersion;
        this.personalVersion = personalVersion;
        this.height = height;
        this.address = address;
        this.pkPersonalInfo = pkPersonalInfo;
        this.sign = sign;
    }

    /**
     * Same as the thirteen-argument form but without the trailing sign, which therefore keeps its
     * default of 0.
     */
    public MemberBean(String birthday, String name, String sex, String phone, int age, String idNumber, int pkMember, int memberVersion, int personalVersion, String height, String address, int pkPersonalInfo) {
        this.birthday = birthday;
        this.name = name;
        this.sex = sex;
        this.phone = phone;
        this.age = age;
        this.idNumber = idNumber;
        this.pkMember = pkMember;
        this.memberVersion = memberVersion;
        this.personalVersion = personalVersion;
        this.height = height;
        this.address = address;
        this.pkPersonalInfo = pkPersonalInfo;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPkMember(int pkMember) {
        this.pkMember = pkMember;
    }

    public void setMemberVersion(int memberVersion) {
        this.memberVersion = memberVersion;
    }

    public void setPersonalVersion(int personalVersion) {
        this.personalVersion = personalVersion;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPkPersonalInfo(int pkPersonalInfo) {
        this.pkPersonalInfo = pkPersonalInfo;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public int getAge() {
        return age;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getPkMember() {
        return pkMember;
    }

    public int getMemberVersion() {
        return memberVersion;
    }

    public int getPersonalVersion() {
        return personalVersion;
    }

    public String getHeight() {
        return height;
    }

    public String getAddress() {
        return address;
    }

    public int getPkPersonalInfo() {
        return pkPersonalInfo;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
