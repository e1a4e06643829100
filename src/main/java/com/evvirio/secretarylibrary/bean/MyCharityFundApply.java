/*
 * Holds one application record: an int id, a long apply date, a SubsidyProjectBean with a name and
 * a long id, and an ApplyStatusBean key/value/props triple. Unlike several other beans of this
 * package, none of these classes implements Serializable, so ObjectOutputStream rejects an
 * instance with NotSerializableException.
 */
package com.evvirio.secretarylibrary.bean;

public class MyCharityFundApply {

    private int pkApplyMember;
    private long applyDate;
    private SubsidyProjectBean subsidyProject;
    private ApplyStatusBean applyStatus;

    public int getPkApplyMember() {
        return pkApplyMember;
    }

    public void setPkApplyMember(int pkApplyMember) {
        this.pkApplyMember = pkApplyMember;
    }

    public long getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public SubsidyProjectBean getSubsidyProject() {
        return subsidyProject;
    }

    public void setSubsidyProject(SubsidyProjectBean subsidyProject) {
        this.subsidyProject = subsidyProject;
    }

    public ApplyStatusBean getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(ApplyStatusBean applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Static nested, so it can be created without a MyCharityFundApply; its id is a long while
     * pkApplyMember is an int.
     */
    public static class SubsidyProjectBean {

        private String name;
        private long pkSubsidyProject;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPkSubsidyProject() {
            return pkSubsidyProject;
        }

        public void setPkSubsidyProject(long pkSubsidyProject) {
            this.pkSubsidyProject = pkSubsidyProject;
        }
    }

    public static class ApplyStatusBean {

        private String key;
        private String value;
        /**
         * props is a String here, whereas the key/value/props beans elsewhere in this package type
         * it as Object.
         */
        private String props;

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

        public String getProps() {
            return props;
        }

        public void setProps(String props) {
            this.props = props;
        }
    }
}
