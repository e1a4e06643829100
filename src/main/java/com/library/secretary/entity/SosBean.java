/*
 * Serializable holder for an SOS event: sosTime as a long, plus a member whose personal info
 * carries a name. The name is read through getMember().getPersonalInfo().getName(), and any link
 * in that chain is null until set.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class SosBean implements Serializable {

    private MemberBean member;
    private long sosTime;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public long getSosTime() {
        return sosTime;
    }

    public void setSosTime(long sosTime) {
        this.sosTime = sosTime;
    }

    /**
     * The nested classes are Serializable too, because serializing a SosBean also writes its
     * member graph and fails on any part that is not serializable.
     */
    public static class MemberBean implements Serializable  {

        private PersonalInfoBean personalInfo;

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




}
