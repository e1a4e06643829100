/*
 * Pairs a text value with createDate typed as Object, so the date may arrive in any form, and
 * readers must check its type before using it.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class HtmlBean implements Serializable {

    private Object createDate;
    private String value;

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public String getValue() {
        return value;
    }
}
