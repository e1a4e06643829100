/*
 * Carries an int id plus two String fields named for a stack trace and an exception message; it is
 * a plain holder with no Serializable marker and no logic.
 */
package com.evvirio.secretarylibrary.bean;

public class ConfirmOrder {

    private int pkPreOrder;
    private String stackTrace;
    private String exMessage;

    public int getPkPreOrder() {
        return pkPreOrder;
    }

    public void setPkPreOrder(int pkPreOrder) {
        this.pkPreOrder = pkPreOrder;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public String getExMessage() {
        return exMessage;
    }

    public void setExMessage(String exMessage) {
        this.exMessage = exMessage;
    }
}
