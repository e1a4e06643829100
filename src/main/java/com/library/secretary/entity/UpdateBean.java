/*
 * Serializable holder for a message-management record: a link, an explanation text, a welcome
 * message, register-contract text, a versionNumber string and an int version. Setters and getters
 * are grouped apart, but each one only stores or returns its field.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    private String registerContract;
    private int pkMessageManagement;
    /**
     * A String, unlike the long timestamps in the other beans, so ordering or comparing it as a
     * time needs parsing.
     */
    private String updateTime;
    private String link;
    private String updateExplain;
    private String welcomeMessage;
    /**
     * versionNumber (a String) and version (an int) are separate fields; setting one leaves the
     * other unchanged.
     */
    private String versionNumber;
    private int version;

    public String getRegisterContract() {
        return registerContract;
    }

    public void setRegisterContract(String registerContract) {
        this.registerContract = registerContract;
    }

    public void setPkMessageManagement(int pkMessageManagement) {
        this.pkMessageManagement = pkMessageManagement;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUpdateExplain(String updateExplain) {
        this.updateExplain = updateExplain;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPkMessageManagement() {
        return pkMessageManagement;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getLink() {
        return link;
    }

    public String getUpdateExplain() {
        return updateExplain;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public int getVersion() {
        return version;
    }
}
