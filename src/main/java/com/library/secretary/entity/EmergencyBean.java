/*
 * Groups a date and a phone string with a list of HelpRecordBean entries. The nested RecordsEntity
 * has the same two fields, cno and sosAddress, but records is typed to HelpRecordBean, so
 * RecordsEntity objects cannot go into that list.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class EmergencyBean implements Serializable {
    private String date;
    private String phone;
    private List<HelpRecordBean> records;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRecords(List<HelpRecordBean> records) {
        this.records = records;
    }

    public String getPhone() {
        return phone;
    }

    public String getDate() {
        return date;
    }

    public List<HelpRecordBean> getRecords() {
        return records;
    }

    public static class RecordsEntity implements Serializable {

        private String cno;
        /**
         * Typed as Object, so any value may be stored, and callers must check or cast its type
         * when reading it.
         */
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
}
