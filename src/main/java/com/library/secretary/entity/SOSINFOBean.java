/*
 * Read-only record of a long creation date, a type and content, the same fields as MessageIOBean
 * without its nested SOS record.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class SOSINFOBean implements Serializable {
    private long createDate;
    private String type;
    private String content;

    public long getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
