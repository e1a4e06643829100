/*
 * Reply reporting a boolean success flag and a message, with no other data.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class CancelOrder implements Serializable {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
