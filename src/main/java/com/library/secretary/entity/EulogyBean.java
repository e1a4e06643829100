/*
 * Describes one record that links a member-memorial reference and a personal-info reference with a
 * memorialDate, text content and a version. The two nested classes carry little more than an int
 * key and a version, plus a name for personal info, so they identify related rows rather than copy
 * them in full. All levels are Serializable; object fields start null and the int and long fields
 * start at 0.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class EulogyBean implements Serializable {

    /**
     * Typed as Object, so it can hold any value, and readers have to check its type before use.
     */
    private Object countResults;

    private int pkMemorialObituary;
    private MemberMemorialBean memberMemorial;
    private PersonalInfoBean personalInfo;
    /**
     * A long number, not a date object; 0 is also what an unset bean reports.
     */
    private long memorialDate;
    private String content;
    /**
     * This version belongs to the outer record; MemberMemorialBean and PersonalInfoBean each hold
     * their own separate version.
     */
    private int version;

    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

    public int getPkMemorialObituary() {
        return pkMemorialObituary;
    }

    public void setPkMemorialObituary(int pkMemorialObituary) {
        this.pkMemorialObituary = pkMemorialObituary;
    }

    public MemberMemorialBean getMemberMemorial() {
        return memberMemorial;
    }

    public void setMemberMemorial(MemberMemorialBean memberMemorial) {
        this.memberMemorial = memberMemorial;
    }

    public PersonalInfoBean getPersonalInfo() {
        return personalInfo;
    }

    public void setPersonalInfo(PersonalInfoBean personalInfo) {
        this.personalInfo = personalInfo;
    }

    public long getMemorialDate() {
        return memorialDate;
    }

    public void setMemorialDate(long memorialDate) {
        this.memorialDate = memorialDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class MemberMemorialBean implements Serializable {

        private int pkMemberMemorial;
        private int version;

        public int getPkMemberMemorial() {
            return pkMemberMemorial;
        }

        public void setPkMemberMemorial(int pkMemberMemorial) {
            this.pkMemberMemorial = pkMemberMemorial;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * A different class from the PersonalInfoBean nested in ActivityContentBean. This one has an
     * int key and version but no phone, and the two types are not interchangeable.
     */
    public static class PersonalInfoBean implements Serializable {

        private int pkPersonalInfo;
        private String name;
        private int version;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPkPersonalInfo() {
            return pkPersonalInfo;
        }

        public void setPkPersonalInfo(int pkPersonalInfo) {
            this.pkPersonalInfo = pkPersonalInfo;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
