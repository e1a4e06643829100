/*
 * Holds two separate lists, deviceMems and frameMems, whose entries reach a person's name by
 * getMember().getPersonalInfo().getName(), but through distinct MemberBean and PersonalInfoBean
 * classes that cannot stand in for each other. Device entries also carry a member device with id,
 * name, type and uid, plus a version, target steps, alias, number, reminder number and a look
 * flag. Frame entries carry an id, a version and a member with a contacts list. The look flag is
 * the only field with a setter, and all nested classes are Serializable, so the whole tree can go
 * through Java serialization.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class MechanismBean implements Serializable {
    private List<DeviceMemsBean> deviceMems;
    private List<FrameMemsBean> frameMems;

    public List<DeviceMemsBean> getDeviceMems() {
        return deviceMems;
    }

    public List<FrameMemsBean> getFrameMems() {
        return frameMems;
    }

    public static class DeviceMemsBean implements Serializable {
        /**
         * Starts false on each new entry and changes only through setLook.
         */
        private boolean look;
        private DeviceMemsBean.MemberDeviceBean memberDevice;
        private int pkMemberDeviceMember;
        private DeviceMemsBean.MemberBean member;
        /**
         * Per-entry int version; reads 0 when never filled.
         */
        private int version;
        /**
         * Step target kept as a String, so it needs parsing before any numeric comparison.
         */
        private String targetSteps;
        private String alias;
        private String number;
        private String remindNumber;
        /**
         * An int here, while FrameMemsBean's PersonalInfoBean uses a String pkPersonalInfo, so ids
         * from the two lists compare only after conversion.
         */
        private int pkMember;

        /**
         * Leaves every field at its default: null objects and strings, 0 numbers, look false.
         */
        public DeviceMemsBean() {
        }

        /**
         * Sets only alias, number, remindNumber and pkMember; memberDevice and member stay null
         * and version stays 0, so getMemberDevice().getUid() on an object built this way throws
         * NullPointerException.
         */
        public DeviceMemsBean(String alias, String number, String remindNumber, int pkMember) {
            this.alias = alias;
            this.number = number;
            this.remindNumber = remindNumber;
            this.pkMember = pkMember;
        }

        public boolean isLook() {
            return look;
        }

        public void setLook(boolean look) {
            this.look = look;
        }

        public DeviceMemsBean.MemberDeviceBean getMemberDevice() {
            return memberDevice;
        }

        public int getPkMemberDeviceMember() {
            return pkMemberDeviceMember;
        }

        public DeviceMemsBean.MemberBean getMember() {
            return member;
        }

        public int getVersion() {
            return version;
        }

        public String getTargetSteps() {
            return targetSteps;
        }

        public String getAlias() {
            return alias;
        }

        public String getNumber() {
            return number;
        }

        public String getRemindNumber() {
            return remindNumber;
        }

        public int getPkMember() {
            return pkMember;
        }

        public static class MemberBean implements Serializable {
            private DeviceMemsBean.MemberBean.PersonalInfoBean personalInfo;

            public DeviceMemsBean.MemberBean.PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public static class PersonalInfoBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Device details: an int id plus name, device type and uid strings.
         */
        public static class MemberDeviceBean implements Serializable {
            private int pkMemberDevice;
            private String name;
            private String deviceType;
            private String uid;

            public int getPkMemberDevice() {
                return pkMemberDevice;
            }

            public String getName() {
                return name;
            }

            public String getDeviceType() {
                return deviceType;
            }

            public String getUid() {
                return uid;
            }
        }
    }

    public static class FrameMemsBean implements Serializable {
        private int pkFrameMember;
        private int version;
        private FrameMemsBean.MemberBean member;

        public int getPkFrameMember() {
            return pkFrameMember;
        }

        public int getVersion() {
            return version;
        }

        public FrameMemsBean.MemberBean getMember() {
            return member;
        }

        public static class MemberBean implements Serializable {
            private FrameMemsBean.MemberBean.PersonalInfoBean personalInfo;
            /**
             * May be null when never filled; each element carries only a nickname.
             */
            private List<FrameMemsBean.MemberBean.ContactsBean> contacts;

            public FrameMemsBean.MemberBean.PersonalInfoBean getPersonalInfo() {
                return personalInfo;
            }

            public List<FrameMemsBean.MemberBean.ContactsBean> getContacts() {
                return contacts;
            }

            public static class ContactsBean implements Serializable {
                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }

            public static class PersonalInfoBean implements Serializable {
                /**
                 * A String key, unlike the int keys used elsewhere in this class.
                 */
                private String pkPersonalInfo;
                private String name;

                public String getPkPersonalInfo() {
                    return pkPersonalInfo;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
