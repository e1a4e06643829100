/*
 * Holds one data record: an int key, a text value, two long timestamps (date and createDate), a
 * version, and references to a member, an exam data item, a creator and a source. The member, item
 * and creator classes each carry just an int key and a version, so they point at related rows
 * rather than hold their content. SourceBean is a key, value and props triple. All levels are
 * Serializable, and every object link starts null.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class HealthTwoBean implements Serializable {

    /**
     * Declared ahead of the other fields, but a separate long from createDate. Each is set on its
     * own, and neither is derived from the other.
     */
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Typed as Object, so any value may be stored, and readers must check its type before use.
     */
    private Object countResults;
    /**
     * Spelled pkexamData with a lower-case e, so the bean property is pkexamData, unlike
     * pkExamDataItem in the nested class.
     */
    private int pkexamData;
    private MemberBean member;
    private long createDate;
    private ExamDataItemBean examDataItem;
    private String value;
    private CreatorBean creator;
    private SourceBean source;
    /**
     * The record's own version; MemberBean, ExamDataItemBean and CreatorBean each keep a separate
     * one.
     */
    private int version;

    public Object getCountResults() {
        return countResults;
    }

    public void setCountResults(Object countResults) {
        this.countResults = countResults;
    }

    public int getPkexamData() {
        return pkexamData;
    }

    public void setPkexamData(int pkexamData) {
        this.pkexamData = pkexamData;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public ExamDataItemBean getExamDataItem() {
        return examDataItem;
    }

    public void setExamDataItem(ExamDataItemBean examDataItem) {
        this.examDataItem = examDataItem;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    public SourceBean getSource() {
        return source;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static class MemberBean implements Serializable {

        private int pkMember;
        private int version;

        public int getPkMember() {
            return pkMember;
        }

        public void setPkMember(int pkMember) {
            this.pkMember = pkMember;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class ExamDataItemBean implements Serializable {

        private int pkExamDataItem;
        private int version;

        public int getPkExamDataItem() {
            return pkExamDataItem;
        }

        public void setPkExamDataItem(int pkExamDataItem) {
            this.pkExamDataItem = pkExamDataItem;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class CreatorBean implements Serializable {

        private int pkUser;
        private int version;

        public int getPkUser() {
            return pkUser;
        }

        public void setPkUser(int pkUser) {
            this.pkUser = pkUser;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class SourceBean implements Serializable {

        private String key;
        private String value;
        /**
         * Typed as Object, so readers must check or cast it before use.
         */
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
