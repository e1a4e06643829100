/*
 * Pairs an int pkServicePoint with an OriganizationBean reference. The int defaults to 0 and the
 * reference to null until their setters run, and neither setter checks its argument.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class FuwShangBean implements Serializable {

    private int pkServicePoint;
    private OriganizationBean organization;

    public int getPkServicePoint() {
        return pkServicePoint;
    }

    public void setPkServicePoint(int pkServicePoint) {
        this.pkServicePoint = pkServicePoint;
    }

    public OriganizationBean getOrganization() {
        return organization;
    }

    public void setOrganization(OriganizationBean organization) {
        this.organization = organization;
    }
}
