/*
 * Holds one organization's detail: id, name, introduction, coordinates, image URLs, ownership as a
 * key/value pair, star level, phone, street and follow status.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PensionInstitutionDetail implements Serializable {

    private int pkOrganization;
    private String name;
    private String introduction;
    /**
     * Coordinates are Strings, so map or distance use needs parsing, for example with
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * The getter returns this list itself, so edits through it change this object; it is null when
     * unset.
     */
    private List<String> orgImgs;
    private OrgOwnershipBean orgOwnership;
    private String orgStar;
    private String phone;
    private String street;
    private String follow;

    public int getPkOrganization() {
        return pkOrganization;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<String> getOrgImgs() {
        return orgImgs;
    }

    public OrgOwnershipBean getOrgOwnership() {
        return orgOwnership;
    }

    public String getOrgStar() {
        return orgStar;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreet() {
        return street;
    }

    public String getFollow() {
        return follow;
    }

    public static class OrgOwnershipBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
