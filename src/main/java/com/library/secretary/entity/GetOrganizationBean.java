/*
 * Read-only description of an organization: name, phone, introduction text, street, int id and a
 * nested register address holding only a full name.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class GetOrganizationBean implements Serializable {
    private String name;
    private String phone;
    private String introduces;
    /**
     * Null on an unfilled object, so getRegisterAddress().getFullName() then throws
     * NullPointerException.
     */
    private RegisterAddressBean registerAddress;
    private String street;
    private int pkOrganization;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduces() {
        return introduces;
    }

    public RegisterAddressBean getRegisterAddress() {
        return registerAddress;
    }

    public String getStreet() {
        return street;
    }

    public int getPkOrganization() {
        return pkOrganization;
    }

    public static class RegisterAddressBean implements Serializable {
        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }
}
