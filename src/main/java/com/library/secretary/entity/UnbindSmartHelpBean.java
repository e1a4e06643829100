/*
 * Data holder for one device-address binding record: its own id, an alias, create and unbind
 * timestamps, and a bind status. It also references a member device and a contact address, each of
 * which carries only an id and a version. Every class here is plain get/set pairs with no logic.
 * Unlike SosBean, TombstoneBean, UpdateBean and VillageBean, neither this class nor its nested
 * classes implement Serializable. Java serialization of it throws NotSerializableException, and it
 * cannot be put in an Intent as a Serializable extra.
 */
package com.library.secretary.entity;

public class UnbindSmartHelpBean {
    /**
     * Typed Object, so a reader must check its runtime type before casting.
     */
    private Object countResults;
    private int pkMemberDeviceAddress;
    private MemberDeviceBean memberDevice;
    private ContactAddressBean contactAddress;
    private String alias;
    private BindStatusBean bindStatus;
    /**
     * Both timestamps are longs that read 0 until set. No code ties unbindDate to createDate or to
     * bindStatus.
     */
    private long createDate;
    private long unbindDate;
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

    public long getUnbindDate() {
        return unbindDate;
    }

    public void setUnbindDate(long unbindDate) {
        this.unbindDate = unbindDate;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Carries only pkMemberDevice and version, not any device details.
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
     * Like MemberDeviceBean, it holds only an id and a version.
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
     * Same key, value and props shape as the key/value beans in TombstoneBean, but a separate
     * type.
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
