/*
 * Pairs a cno string with sosAddress, which is typed as Object, so any value may be stored there
 * and readers must check its type. EmergencyBean keeps a list of these.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class HelpRecordBean implements Serializable {

    private String cno;
    private Object sosAddress;

    public void setSosAddress(Object sosAddress) {
        this.sosAddress = sosAddress;
    }

    public void setCno(String cno) {
        this.cno = cno;
    }

    public Object getSosAddress() {
        return sosAddress;
    }

    public String getCno() {
        return cno;
    }
}
