/*
 * Read-only event record with a long creation date, type, content and an optional nested SOS
 * record holding only an address.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class MessageIOBean implements Serializable {
    private long createDate;
    private String type;
    private String content;
    /**
     * Null when no SOS record was filled, so getSosRecord().getSosAddress() needs a null check
     * first.
     */
    private SosRecordBean sosRecord;

    public long getCreateDate() {
        return createDate;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public SosRecordBean getSosRecord() {
        return sosRecord;
    }

    public static class SosRecordBean implements Serializable {
        private String sosAddress;

        public String getSosAddress() {
            return sosAddress;
        }
    }
}
