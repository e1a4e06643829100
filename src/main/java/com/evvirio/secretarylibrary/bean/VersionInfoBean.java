/*
 * Mutable bean for version information: a link, explanation text, a version number and a renewal
 * flag, each read and written unchanged with no validation.
 */
package com.evvirio.secretarylibrary.bean;

public class VersionInfoBean {
    private String link;
    private String updateExplain;
    /**
     * Kept as a String, so any ordering between versions is up to the reader; plain string order
     * puts "10" before "9".
     */
    private String versionNumber;
    private boolean renewal;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUpdateExplain() {
        return updateExplain;
    }

    public void setUpdateExplain(String updateExplain) {
        this.updateExplain = updateExplain;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }
}
