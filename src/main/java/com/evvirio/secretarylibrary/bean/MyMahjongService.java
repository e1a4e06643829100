/*
 * Holds a reply envelope made of a status code, a message and a list of reservation records. Each
 * record is a flat set of seat, member and timing values with getters and setters. Nothing is
 * checked or derived: every setter stores its argument as given, and every getter returns the
 * stored value. The outer object and its nested DataBean are filled independently, and a DataBean
 * can be built on its own because it is a static nested class. Unset object fields read as null,
 * unset numbers as 0 and the boolean as false.
 */
package com.evvirio.secretarylibrary.bean;

import java.util.List;

public class MyMahjongService {

    /**
     * code and msg are both plain text; no value is compared or interpreted inside this class.
     */
    private String code;
    private String msg;
    /**
     * May be null if never set; the getter hands back the same list object the setter received, so
     * changes made through either reference are seen by both.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it needs no MyMahjongService instance and can be created with new
     * MyMahjongService.DataBean().
     */
    public static class DataBean {

        private String address;
        /**
         * The day is a long, while the time of day is held separately as text in reserveTime;
         * nothing here ties the two together or checks them.
         */
        private long reserveDay;
        private int countResults;
        private int reserveMoney;
        private String sex;
        private int pkSeat;
        /**
         * updateDt and createDt are long values read and written as is, with no unit or conversion
         * applied in this class.
         */
        private long updateDt;
        private String idNumber;
        private long createDt;
        /**
         * pkMember, pkSeat, pkChess and pkSeatReserve are int ids, while memberNumber and idNumber
         * are text, so values with leading zeros survive only in the String fields.
         */
        private int pkMember;
        /**
         * deleted is held as text rather than a boolean, so callers must compare its content
         * themselves.
         */
        private String deleted;
        private String memberNumber;
        private int pkChess;
        private String mobilePhone;
        private String reserveTime;
        private String name;
        private int pkSeatReserve;
        private String theme;
        private String seatName;
        private int age;
        private long cancelTime;
        /**
         * Unset, this reads as false, since a primitive boolean has no null state.
         */
        private boolean cancelTimeIsHide;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getReserveDay() {
            return reserveDay;
        }

        public void setReserveDay(long reserveDay) {
            this.reserveDay = reserveDay;
        }

        public int getCountResults() {
            return countResults;
        }

        public void setCountResults(int countResults) {
            this.countResults = countResults;
        }

        public int getReserveMoney() {
            return reserveMoney;
        }

        public void setReserveMoney(int reserveMoney) {
            this.reserveMoney = reserveMoney;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getPkSeat() {
            return pkSeat;
        }

        public void setPkSeat(int pkSeat) {
            this.pkSeat = pkSeat;
        }

        public long getUpdateDt() {
            return updateDt;
        }

        public void setUpdateDt(long updateDt) {
            this.updateDt = updateDt;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public long getCreateDt() {
            return createDt;
        }

        public void setCreateDt(long createDt) {
            this.createDt = createDt;
        }

        public int getPkMember() {
            return pkMember;
        }

        public void setPkMember(int pkMember) {
            this.pkMember = pkMember;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getMemberNumber() {
            return memberNumber;
        }

        public void setMemberNumber(String memberNumber) {
            this.memberNumber = memberNumber;
        }

        public int getPkChess() {
            return pkChess;
        }

        public void setPkChess(int pkChess) {
            this.pkChess = pkChess;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPkSeatReserve() {
            return pkSeatReserve;
        }

        public void setPkSeatReserve(int pkSeatReserve) {
            this.pkSeatReserve = pkSeatReserve;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        /**
         * Boolean getters use the is prefix, so bean introspection derives the property name
         * cancelTimeIsHide from this method; renaming it changes that derived name.
         */
        public boolean isCancelTimeIsHide() {
            return cancelTimeIsHide;
        }

        public void setCancelTimeIsHide(boolean cancelTimeIsHide) {
            this.cancelTimeIsHide = cancelTimeIsHide;
        }
    }
}
