/*
 * Decodes a two-byte battery reply into an int, high byte first; with any other payload length
 * battery stays 0.
 */
package com.library.secretary.bluetooth.event;

import com.library.secretary.bluetooth.model.AbstractEvent;
import com.library.secretary.bluetooth.struct.Data;

/**
 * 剩余电量
 */
public class QueryBatteryEvent extends AbstractEvent {

    private int battery;

    public QueryBatteryEvent(Data data) {
        super(data);
        if (data.getData().length == 2) {
            // For example, bytes 0x01 and 0x2C give (1 << 8) + 44 = 300.
            this.setBattery((data.getData()[0] << 8) + (data.getData()[1] & 0xff));
        }
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
