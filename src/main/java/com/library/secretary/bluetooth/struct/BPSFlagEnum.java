/*
 * Maps each sub-message flag byte of a device frame to a description and the AbstractEvent
 * subclass that stands for it. A receiver reads the sflag byte, looks it up with getSFlag and can
 * then use the returned constant's event class. Codes run from 0x01 to 0x07, with one constant for
 * each.
 */
package com.library.secretary.bluetooth.struct;

import com.library.secretary.bluetooth.event.ConnectEvent;
import com.library.secretary.bluetooth.event.ReceiveDataEvent;
import com.library.secretary.bluetooth.event.ReceiveErrorEvent;
import com.library.secretary.bluetooth.event.ReceiveResultEvent;
import com.library.secretary.bluetooth.event.ShutdownEvent;
import com.library.secretary.bluetooth.event.StartEvent;
import com.library.secretary.bluetooth.event.StopEvent;
import com.library.secretary.bluetooth.model.AbstractEvent;

/**
 * 1.	使用说明
 * 1)	SFlag用来区分体征设备的不同状态，不同数据的应用消息，共有以下取值：
 */
public enum BPSFlagEnum {

    CONNECT((byte) 0x01, "", ConnectEvent.class),
    START((byte) 0x02, "", StartEvent.class),
    END((byte) 0x03, "", StopEvent.class),
    SHUTDOWN((byte) 0x04, "", ShutdownEvent.class),
    SEND_DATA((byte) 0x05, "发送测量数据", ReceiveDataEvent.class),
    SEND_RESULT((byte) 0x06, "发送测量结果", ReceiveResultEvent.class),
    SEND_ERROR((byte) 0x07, "发送错误信息", ReceiveErrorEvent.class);

    private byte sflag;
    private String msg;
    private Class<? extends AbstractEvent> eventClass;

    BPSFlagEnum(byte sflag, String msg, Class<? extends AbstractEvent> eventClass) {
        this.sflag = sflag;
        this.msg = msg;
        this.eventClass = eventClass;
    }

    public byte getSflag() {
        return sflag;
    }

    public String getMsg() {
        return msg;
    }

    public Class<? extends AbstractEvent> getEventClass() {
        return eventClass;
    }

    /**
     * Scans every constant and compares its byte code with the int after widening, so 5 returns
     * SEND_DATA. A value with no constant, such as 0 or 8, returns null, which callers must check.
     */
    public static BPSFlagEnum getSFlag(int flag) {
        for (BPSFlagEnum bpsfe : BPSFlagEnum.values()) {
            if (bpsfe.getSflag() == flag) {
                return bpsfe;
            }
        }
        return null;
    }
}
