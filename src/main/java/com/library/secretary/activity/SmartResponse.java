/*
 * Plain data holder for a member-device binding record: it refers to the bound device and the
 * contact address by key, and carries an alias, a bind status and two timestamps. Every field is
 * exposed through a getter and a setter. The three nested classes hold the nested objects; the
 * device and address classes each keep only a primary key and a version.
 */
package com.library.secretary.activity;

public class SmartResponse {

    /**
     * Typed as Object, so any value shape assigned to it is kept without conversion; the same
     * holds for unbindDate and BindStatusBean.props.
     */
    private Object countResults;
    private int pkMemberDeviceAddress;
    private MemberDeviceBean memberDevice;
    private ContactAddressBean contactAddress;
    private String alias;
    private BindStatusBean bindStatus;
    private long createDate;
    private Object unbindDate;
    /**
     * Each level has its own version: this record's version is separate from those held in
     * MemberDeviceBean and ContactAddressBean.
     */
    private int version;

    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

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

    public ContactAddressBean getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(ContactAddressBean contactAddress) {
        this.contactAddress = contactAddress;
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

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public Object getUnbindDate() {
        return unbindDate;
    }

    public void setUnbindDate(Object unbindDate) {
        this.unbindDate = unbindDate;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Identifies the bound device only by pkMemberDevice and version.
     */
    public static class MemberDeviceBean {

        private int pkMemberDevice;
        private int version;

        public int getPkMemberDevice() {
            return pkMemberDevice;
        }

        public void setPkMemberDevice(int pkMemberDevice) {
            this.pkMemberDevice = pkMemberDevice;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Identifies the contact address only by pkContactAddress and version.
     */
    public static class ContactAddressBean {

        private int pkContactAddress;
        private int version;

        public int getPkContactAddress() {
            return pkContactAddress;
        }

        public void setPkContactAddress(int pkContactAddress) {
            this.pkContactAddress = pkContactAddress;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * A key/value pair describing the binding state, plus an untyped props field.
     */
    public static class BindStatusBean {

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
