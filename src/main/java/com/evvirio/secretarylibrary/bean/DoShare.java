/*
 * Holds one boolean result, false when not set.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class DoShare implements Serializable {

    private boolean result;

    public boolean isResult() {
        return result;
    }
}
