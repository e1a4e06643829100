/*
 * Holds a code, a result code and message, a sign-order URL, and a nested object with an app id,
 * partner id, prepay id, nonce string, timestamp and signature, all as Strings.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class PaySuccess implements Serializable {

    private String code;
    private String resultCode;
    private String resultMsg;
    private String signOrderUrl;
    /**
     * This is null when unset, so a caller must check it before reading the six nested values.
     */
    private PayOrderResDataBean payOrderResData;

    public String getCode() {
        return code;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getSignOrderUrl() {
        return signOrderUrl;
    }

    public PayOrderResDataBean getPayOrderResData() {
        return payOrderResData;
    }

    public static class PayOrderResDataBean implements Serializable {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        /**
         * The timestamp is a String rather than a long, so any numeric use needs parsing.
         */
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
