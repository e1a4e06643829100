/*
 * Describes one contact address: a key, detail text, a status string and six area levels from
 * province down to office. Each level is an AreaBean with a code, a short name and a full name.
 * All values are read-only here.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class ServiceAddress implements Serializable {

    private int pkContactAddress;
    private String detailAddress;
    private String addressStatus;
    /**
     * Each level is a separate reference and may be null on its own, so code walking from province
     * to office must check each one.
     */
    private AreaBean province;
    private AreaBean city;
    private AreaBean area;
    private AreaBean town;
    private AreaBean community;
    private AreaBean office;

    public int getPkContactAddress() {
        return pkContactAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getAddressStatus() {
        return addressStatus;
    }

    public AreaBean getProvince() {
        return province;
    }

    public AreaBean getCity() {
        return city;
    }

    public AreaBean getArea() {
        return area;
    }

    public AreaBean getTown() {
        return town;
    }

    public AreaBean getCommunity() {
        return community;
    }

    public AreaBean getOffice() {
        return office;
    }

    /**
     * Also Serializable, so the whole address can be written with Java serialization.
     */
    public static class AreaBean implements Serializable {
        private String code;
        private String name;
        private String fullName;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
