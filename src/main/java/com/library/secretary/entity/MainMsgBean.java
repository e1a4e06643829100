/*
 * Holds an organization record made of an int key, a name, a code, a photo string and a
 * CreateUserEntity. All fields start unset: null for objects and 0 for the int. Each accessor
 * reads or writes one field with no checks, so callers must handle null name, code, photo or
 * createUser themselves.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class MainMsgBean implements Serializable {

    private int pkOrganization;
    private String name;
    private CreateUserEntity createUser;
    private String code;
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPkOrganization(int pkOrganization) {
        this.pkOrganization = pkOrganization;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateUser(CreateUserEntity createUser) {
        this.createUser = createUser;
    }

    public int getPkOrganization() {
        return pkOrganization;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public CreateUserEntity getCreateUser() {
        return createUser;
    }

    /**
     * Holds nothing but pkUser, so getCreateUser().getPkUser() is the only value reachable through
     * it, and that value is 0 until set.
     */
    public static class CreateUserEntity implements Serializable {

        private int pkUser;

        public void setPkUser(int pkUser) {
            this.pkUser = pkUser;
        }

        public int getPkUser() {
            return pkUser;
        }
    }
}
