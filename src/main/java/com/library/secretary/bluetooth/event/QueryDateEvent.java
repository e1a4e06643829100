/*
 * Turns a six-byte date reply into a Date; a payload of any other length leaves date null.
 */
package com.library.secretary.bluetooth.event;

import com.library.secretary.bluetooth.model.AbstractEvent;
import com.library.secretary.bluetooth.struct.Data;

import java.util.Calendar;
import java.util.Date;

/**
 * 查询日期
 */
public class QueryDateEvent extends AbstractEvent {

    private Date date;

    public QueryDateEvent(Data data) {
        super(data);
        if (data.getData().length == 6) {
            byte[] ds = data.getData();
            Calendar c = Calendar.getInstance();
            // Bytes run year after 2000, month, day, hour, minute and second; the month byte goes
            // to Calendar.set as its zero-based month.
            c.set(2000 + ds[0], ds[1], ds[2], ds[3], ds[4], ds[5]);
            this.setDate(c.getTime());
        }
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
