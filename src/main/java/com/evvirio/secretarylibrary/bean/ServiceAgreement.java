/*
 * Holds an agreement's title and content text, both read-only and null until filled.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class ServiceAgreement implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
