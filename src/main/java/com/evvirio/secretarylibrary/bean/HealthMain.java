/*
 * Holds a report entry: two int ids, a member value of unconstrained Object type, a name and a
 * long confirmation time, each exposed through a getter/setter pair with no other logic.
 */
package com.evvirio.secretarylibrary.bean;

public class HealthMain {

    private int pkMemberByReportView;
    private int pkPhyExamReport;
    /**
     * Typed Object, so callers must check and cast whatever was stored before using it.
     */
    private Object member;
    private String name;
    private long confirmationTime;

    public int getPkMemberByReportView() {
        return pkMemberByReportView;
    }

    public void setPkMemberByReportView(int pkMemberByReportView) {
        this.pkMemberByReportView = pkMemberByReportView;
    }

    public int getPkPhyExamReport() {
        return pkPhyExamReport;
    }

    public void setPkPhyExamReport(int pkPhyExamReport) {
        this.pkPhyExamReport = pkPhyExamReport;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getConfirmationTime() {
        return confirmationTime;
    }

    public void setConfirmationTime(long confirmationTime) {
        this.confirmationTime = confirmationTime;
    }
}
