/*
 * Reply event for setting the device date; the constructor decides success from the reply data
 * alone.
 */
package com.library.secretary.bluetooth.event;

import com.library.secretary.bluetooth.model.AbstractEvent;
import com.library.secretary.bluetooth.struct.Data;

/**
 * 设置日期结果
 */
public class SetDateEvent extends AbstractEvent {

    /**
     * An empty reply and a nonzero status byte both leave this false.
     */
    private boolean success;

    public SetDateEvent(Data data) {
        super(data);
        // 应答数据为一个状态字节，0x00 表示成功
        this.setSuccess(data.getData().length == 1 && data.getData()[0] == 0x00);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
