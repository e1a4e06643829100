/*
 * Maps a one-byte error code to an ErrorEnum; payloads of any other length leave errorEnum null.
 */
package com.library.secretary.bluetooth.event;

import com.library.secretary.bluetooth.model.AbstractEvent;
import com.library.secretary.bluetooth.struct.Data;
import com.library.secretary.bluetooth.struct.ErrorEnum;

/**
 * 接收错误事件
 */
public class ReceiveErrorEvent extends AbstractEvent {

    private ErrorEnum errorEnum;

    public ReceiveErrorEvent(Data data) {
        super(data);
        if (data.getData().length == 1) {
            byte err = data.getData()[0];
            // Only 0x07 gives LOW_BATTERY, and 0x02, 0x05 or 0x06 give MESSURE_ERROR; every other
            // code, including 0x00, falls to OTHER_ERROR.
            if (err == 0x07)
                this.setErrorEnum(ErrorEnum.LOW_BATTERY);
            else if (err == 0x02 || err == 0x05 || err == 0x06)
                this.setErrorEnum(ErrorEnum.MESSURE_ERROR);
            else
                this.setErrorEnum(ErrorEnum.OTHER_ERROR);

        }
    }

    public ErrorEnum getErrorEnum() {
        return errorEnum;
    }

    public void setErrorEnum(ErrorEnum errorEnum) {
        this.errorEnum = errorEnum;
    }
}
