/*
 * Carries an operator's pkUser and version as two plain ints, both 0 until they are set.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class OperatorBean implements Serializable {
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
