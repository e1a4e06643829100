/*
 * Serializable, getter-only record of a contact address: a free-text detail line, building, unit
 * and door numbers as strings, a status key, the community name, and a nested address with its own
 * full name and int code.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {
    private String detailAddress;
    private int pkContactAddress;
    private AddressStatusBean addressStatus;
    /**
     * Nested beans default to null, so chained getters need the outer object present.
     */
    private AddressModel address;
    private CommunityDataBean communityData;
    /**
     * Stored as strings, so values with letters or leading zeros keep their exact form.
     */
    private String buildingNumber;
    private String unitNumber;
    private String doorNumber;
    /**
     * A second fullName also sits in AddressModel; the two are separate fields, and nothing here
     * keeps them equal.
     */
    private String fullName;

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getPkContactAddress() {
        return pkContactAddress;
    }

    public AddressStatusBean getAddressStatus() {
        return addressStatus;
    }

    public AddressModel getAddress() {
        return address;
    }

    public CommunityDataBean getCommunityData() {
        return communityData;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public static class AddressModel implements Serializable {
        private String fullName;
        private int code;

        public String getFullName() {
            return fullName;
        }

        public int getCode() {
            return code;
        }
    }

    public static class AddressStatusBean implements Serializable {
        private String key;

        public String getKey() {
            return key;
        }
    }

    public static class CommunityDataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
