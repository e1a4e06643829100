/*
 * Holds one reading as three Strings (date, shrink and relaxation) with plain getters and setters
 * and no parsing.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class XueyaDetailsBean implements Serializable {


    /**
     * date : 17:20:25
     * shrink : 123
     * relaxation : 80
     */

    private String date;
    /**
     * Numeric values such as the sample 123 are stored as text, so callers must parse them before
     * comparing or doing arithmetic.
     */
    private String shrink;
    private String relaxation;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShrink() {
        return shrink;
    }

    public void setShrink(String shrink) {
        this.shrink = shrink;
    }

    public String getRelaxation() {
        return relaxation;
    }

    public void setRelaxation(String relaxation) {
        this.relaxation = relaxation;
    }
}
