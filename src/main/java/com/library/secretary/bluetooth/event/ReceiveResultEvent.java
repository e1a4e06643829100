/*
 * Decodes a thirteen-byte measurement result into a timestamp and three 16-bit readings, printing
 * the raw payload to standard output first; other lengths leave date null and sys, dia and pul at
 * 0.
 */
package com.library.secretary.bluetooth.event;

import com.library.secretary.bluetooth.model.AbstractEvent;
import com.library.secretary.bluetooth.struct.Data;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 接收测量结果
 */
public class ReceiveResultEvent extends AbstractEvent {

    private Date date;
    private int sys;
    private int dia;
    private int pul;

    public ReceiveResultEvent(Data data) {
        super(data);
        if (data.getData().length == 13) {
            System.out.println("测量结果======》" + Arrays.toString(data.getData()));
            byte[] ds = data.getData();
            Calendar c = Calendar.getInstance();
            // Byte 0 is skipped; bytes 1 to 6 hold year after 2000, month, day, hour, minute and
            // second, in the same layout as QueryDateEvent.
            c.set(2000 + ds[1], ds[2], ds[3], ds[4], ds[5], ds[6]);
            this.setDate(c.getTime());

            // Each value is two unsigned bytes, high byte first: bytes 0x00 and 0x78 give 120.
            this.setSys(((ds[7] & 0xff) << 8) + (ds[8] & 0xff));
            this.setDia(((ds[9] & 0xff) << 8) + (ds[10] & 0xff));
            this.setPul(((ds[11] & 0xff) << 8) + (ds[12] & 0xff));
        }
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public int getPul() {
        return pul;
    }

    public void setPul(int pul) {
        this.pul = pul;
    }

}
