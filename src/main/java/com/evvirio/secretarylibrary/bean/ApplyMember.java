/*
 * Reply with a boolean success flag, a message and an integer pkApplyMember key, which defaults to
 * 0 when not set.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class ApplyMember implements Serializable {

    private boolean success;
    private String message;
    private int pkApplyMember;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getPkApplyMember() {
        return pkApplyMember;
    }
}
