/*
 * Holds an address lookup result: one contact address, a list of repeat addresses and a list of
 * member-contact pairs, each with nested detail beans. Every class is a mutable, Serializable bean
 * filled through setters and read through getters, with nothing derived or checked.
 * ContactAddressBean and RepeatAddressBean share field names but are unrelated types, each with
 * its own nested AddressBean. A value therefore cannot move from one to the other without copying
 * fields.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class SmartAddressListBean  implements Serializable{


    /**
     * A single object rather than a list; it stays null until set, so callers must check it before
     * reading its address.
     */
    private ContactAddressBean contactAddress;
    /**
     * Both lists are stored by reference as passed to the setters and may be null or empty; no
     * code here removes entries that duplicate contactAddress.
     */
    private List<RepeatAddressBean> repeatAddress;
    private List<MembersBean> members;

    public ContactAddressBean getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(ContactAddressBean contactAddress) {
        this.contactAddress = contactAddress;
    }

    public List<RepeatAddressBean> getRepeatAddress() {
        return repeatAddress;
    }

    public void setRepeatAddress(List<RepeatAddressBean> repeatAddress) {
        this.repeatAddress = repeatAddress;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    /**
     * Typed view of an address: communityData is a CommunityDataBean, whereas RepeatAddressBean
     * keeps the same field as an untyped Object.
     */
    public static class ContactAddressBean implements Serializable {

        private int pkContactAddress;
        private AddressBean address;
        private CommunityDataBean communityData;
        /**
         * Building, unit and door numbers are untyped Objects, so callers must test the runtime
         * type before use. Serializing the bean only succeeds if each is null or Serializable.
         */
        private Object buildingNumber;
        private Object unitNumber;
        private Object doorNumber;
        /**
         * Free text kept beside the structured parts; nothing here joins address.fullName, the
         * numbers and detailAddress into one string.
         */
        private String detailAddress;

        public int getPkContactAddress() {
            return pkContactAddress;
        }

        public void setPkContactAddress(int pkContactAddress) {
            this.pkContactAddress = pkContactAddress;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public CommunityDataBean getCommunityData() {
            return communityData;
        }

        public void setCommunityData(CommunityDataBean communityData) {
            this.communityData = communityData;
        }

        public Object getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(Object buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public Object getUnitNumber() {
            return unitNumber;
        }

        public void setUnitNumber(Object unitNumber) {
            this.unitNumber = unitNumber;
        }

        public Object getDoorNumber() {
            return doorNumber;
        }

        public void setDoorNumber(Object doorNumber) {
            this.doorNumber = doorNumber;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        /**
         * This class is distinct from RepeatAddressBean.AddressBean even though both hold only
         * fullName; each name resolves to the class nested in its own enclosing bean.
         */
        public static class AddressBean implements Serializable {

            private String fullName;

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }

    }
    /**
     * Has the same fields as ContactAddressBean except that communityData is an Object, so a
     * CommunityDataBean stored here comes back untyped and needs a cast.
     */
    public static class RepeatAddressBean implements Serializable {

        private int pkContactAddress;
        private AddressBean address;
        private Object communityData;
        private Object buildingNumber;
        private Object unitNumber;
        private Object doorNumber;
        private String detailAddress;

        public int getPkContactAddress() {
            return pkContactAddress;
        }

        public void setPkContactAddress(int pkContactAddress) {
            this.pkContactAddress = pkContactAddress;
        }

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public Object getCommunityData() {
            return communityData;
        }

        public void setCommunityData(Object communityData) {
            this.communityData = communityData;
        }

        public Object getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(Object buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public Object getUnitNumber() {
            return unitNumber;
        }

        public void setUnitNumber(Object unitNumber) {
            this.unitNumber = unitNumber;
        }

        public Object getDoorNumber() {
            return doorNumber;
        }

        public void setDoorNumber(Object doorNumber) {
            this.doorNumber = doorNumber;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public static class AddressBean implements Serializable {

            private String fullName;

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }
    }
    /**
     * Declared at SmartAddressListBean level, so ContactAddressBean refers to it by its simple
     * name; pkCommunityData is zero until set.
     */
    public static class CommunityDataBean implements Serializable {

        private int pkCommunityData;
        private String value;

        public int getPkCommunityData() {
            return pkCommunityData;
        }

        public void setPkCommunityData(int pkCommunityData) {
            this.pkCommunityData = pkCommunityData;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Links a member to a contact under a nickname; member and contacts are separate nested beans
     * that each stay null until set.
     */
    public static class MembersBean implements Serializable {

        private int pkMemberContacts;
        private String nickName;
        private MemberBean member;
        private ContactsBean contacts;

        public int getPkMemberContacts() {
            return pkMemberContacts;
        }

        public void setPkMemberContacts(int pkMemberContacts) {
            this.pkMemberContacts = pkMemberContacts;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public ContactsBean getContacts() {
            return contacts;
        }

        public void setContacts(ContactsBean contacts) {
            this.contacts = contacts;
        }

        /**
         * The member's name sits two levels down, in getMember().getPersonalInfo().getName(), and
         * either step may return null.
         */
        public static class MemberBean implements Serializable {

            private int pkMember;
            private PersonalInfoBean personalInfo;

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

            public static class PersonalInfoBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Holds only the contact's key; no other contact details are part of this bean.
         */
        public static class ContactsBean implements Serializable {

            private int pkContacts;

            public int getPkContacts() {
                return pkContacts;
            }

            public void setPkContacts(int pkContacts) {
                this.pkContacts = pkContacts;
            }
        }
    }
}
