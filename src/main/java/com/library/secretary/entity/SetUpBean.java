/*
 * Read-only record tying a member to a device: an alias and number, the member's key and name, the
 * device's two phone numbers, and the key of the member-device link. There are no setters or
 * constructors, so values are set only through reflection or deserialization. Reference fields
 * stay null when absent.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class SetUpBean implements Serializable {
    private String alias;
    private String number;
    private MemberBean member;
    private MemberDeviceBean memberDevice;
    /**
     * Primitive int, so an absent key reads as 0 rather than null.
     */
    private int pkMemberDeviceMember;

    public String getAlias() {
        return alias;
    }

    public String getNumber() {
        return number;
    }

    public MemberBean getMember() {
        return member;
    }

    public MemberDeviceBean getMemberDevice() {
        return memberDevice;
    }

    public int getPkMemberDeviceMember() {
        return pkMemberDeviceMember;
    }

    public static class MemberBean implements Serializable {
        /**
         * Reaching the name goes member, personal info, name, and any hop may be null.
         */
        private MemberBean.PersonalInfoBean personalInfo;
        private int pkMember;

        public MemberBean.PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }

        public int getPkMember() {
            return pkMember;
        }

        public static class PersonalInfoBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    public static class MemberDeviceBean implements Serializable {
        private String sosPhone;
        private String helpPhone;

        public String getSosPhone() {
            return sosPhone;
        }

        public String getHelpPhone() {
            return helpPhone;
        }
    }
}
