/*
 * Holds whether payment is possible and a list of account entries, each with an account type key
 * and value, a balance and a checked flag. ablePay and the list are read-only here. An entry's
 * checked flag and account type, and both parts of the type, have setters, so a caller can mark
 * entries in the returned list in place.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PayChannel implements Serializable {

    private boolean ablePay;
    private List<DataListDTO> dataList;

    public boolean isAblePay() {
        return ablePay;
    }

    public List<DataListDTO> getDataList() {
        return dataList;
    }

    public static class DataListDTO implements Serializable {
        private AccountTypeDTO accountType;
        /**
         * A double, so sums of balances can carry binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double balance;
        private boolean checked;

        public AccountTypeDTO getAccountType() {
            return accountType;
        }

        public void setAccountType(AccountTypeDTO accountType) {
            this.accountType = accountType;
        }

        public double getBalance() {
            return balance;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class AccountTypeDTO implements Serializable {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
