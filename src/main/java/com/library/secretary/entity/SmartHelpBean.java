/*
 * Records a device bound to a member: the binding row key and version, the device's key and uid,
 * an alias and a bind status. Values go in through setters and come out through getters unchanged.
 * The nested MemberDeviceBean and BindStatusBean are static and Serializable, so the whole record
 * serializes together.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class SmartHelpBean implements Serializable{

    private int pkMemberDeviceAddress;
    private MemberDeviceBean memberDevice;
    private String alias;
    /**
     * May be null until set, so callers reading getBindStatus().getKey() must check it first.
     */
    private BindStatusBean bindStatus;
    private int version;

    public int getPkMemberDeviceAddress() {
        return pkMemberDeviceAddress;
    }

    public void setPkMemberDeviceAddress(int pkMemberDeviceAddress) {
        this.pkMemberDeviceAddress = pkMemberDeviceAddress;
    }

    public MemberDeviceBean getMemberDevice() {
        return memberDevice;
    }

    public void setMemberDevice(MemberDeviceBean memberDevice) {
        this.memberDevice = memberDevice;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public BindStatusBean getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(BindStatusBean bindStatus) {
        this.bindStatus = bindStatus;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class MemberDeviceBean implements Serializable {

        private int pkMemberDevice;
        /**
         * uid is a String while pkMemberDevice is an int, so comparing two uids needs equals
         * rather than ==.
         */
        private String uid;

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
    }
    /**
     * Has the same key, value and props shape as StatusEntity and UnitBean but is a separate type;
     * serializing it only succeeds if props is null or Serializable.
     */
    public static class BindStatusBean implements Serializable {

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
