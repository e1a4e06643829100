/*
 * Serializable holder of one service point: its number, name, phone, street, a nested organization
 * number and an address with a full name. The nested holders are serializable too, so the whole
 * object can be put into a Bundle or an Intent.
 */
package com.library.secretary.entity.service;

import com.library.secretary.entity.AddressBean;
import java.io.Serializable;
import java.util.List;

public class ServiceOrgModel implements Serializable {
    private int pkServicePoint;
    private OrganizationBean organization;
    private String name;
    private String phone;
    /**
     * This AddressBean is the nested class below, which shadows the imported class of the same
     * simple name inside this class.
     */
    private AddressBean address;
    private String street;

    public int getPkServicePoint() {
        return pkServicePoint;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public AddressBean getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public static class AddressBean implements Serializable {
        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }

    public static class OrganizationBean implements Serializable {
        private int pkOrganization;

        public int getPkOrganization() {
            return pkOrganization;
        }
    }
}
