/*
 * Holds one allowance application: the applicant id, an application date as a long, and three
 * nested objects for the subsidy project, the application status and the review status. The two
 * status beans share one key, value and props shape but are separate types, so one cannot be
 * assigned where the other is expected. All nested types are static, so each can be built and
 * filled without an outer instance. Each of the three references stays null until its setter runs.
 */
package com.evvirio.secretarylibrary.bean;

public class MyPensionAllowanceApply{

    private int pkApplyMember;
    private long applyDate;
    private SubsidyProjectBean subsidyProject;
    private ApplyStatusBean applyStatus;
    /**
     * Kept apart from applyStatus: setting one status leaves the other untouched.
     */
    private ApplyReviewStatusBean applyReviewStatus;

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

    public ApplyReviewStatusBean getApplyReviewStatus() {
        return applyReviewStatus;
    }

    public void setApplyReviewStatus(ApplyReviewStatusBean applyReviewStatus) {
        this.applyReviewStatus = applyReviewStatus;
    }

    public static class ApplyStatusBean {

        private String key;
        private String value;
        /**
         * props is typed Object, so whatever value was stored comes back without a type, and
         * callers must check or cast it.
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

    public static class ApplyReviewStatusBean {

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

    public static class SubsidyProjectBean {

        /**
         * Only the id and the name of the project are kept here.
         */
        private int pkSubsidyProject;
        private String name;

        public int getPkSubsidyProject() {
            return pkSubsidyProject;
        }

        public void setPkSubsidyProject(int pkSubsidyProject) {
            this.pkSubsidyProject = pkSubsidyProject;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
