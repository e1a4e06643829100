/*
 * Serializable result of a sign-up: its status value, the sign-up's pk, and a nested pre-order
 * holding its own pk.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityCodeBean implements Serializable {
    private SignUpStatusBean signUpStatus;
    private int pkActivitySignUp;
    /**
     * Null when no pre-order object was filled, so getPreOrder().getPkPreOrder() needs a null
     * check first.
     */
    private PreOrderBean preOrder;

    public SignUpStatusBean getSignUpStatus() {
        return signUpStatus;
    }

    public int getPkActivitySignUp() {
        return pkActivitySignUp;
    }

    public PreOrderBean getPreOrder() {
        return preOrder;
    }

    public static class PreOrderBean implements Serializable {
        private int pkPreOrder;

        public int getPkPreOrder() {
            return pkPreOrder;
        }
    }

    public static class SignUpStatusBean implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
