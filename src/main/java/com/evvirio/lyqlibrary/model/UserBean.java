package com.evvirio.lyqlibrary.model;

/**
 * The stored login user (pref UserJson); its code is the account.
 */
public class UserBean {
    private CommonUserBean commonUser;

    public CommonUserBean getCommonUser() {
        return commonUser;
    }

    public static class CommonUserBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
