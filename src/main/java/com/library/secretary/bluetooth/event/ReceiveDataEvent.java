/*
 * Reads the live pressure value p from a six-byte payload; other lengths leave p at 0.
 */
package com.library.secretary.bluetooth.event;

import com.library.secretary.bluetooth.model.AbstractEvent;
import com.library.secretary.bluetooth.struct.Data;

/**
 * 接收实时数据
 */
public class ReceiveDataEvent extends AbstractEvent {

    private int p;

    public ReceiveDataEvent(Data data) {
        super(data);
        if (data.getData().length == 6) {
            // Byte 1 gives the high part and byte 4 the low part.
            this.setP((data.getData()[1] << 8) + (data.getData()[4] & 0xff));
        }
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }
}
