/*
 * Holds the detail of one offered service: a success flag, the organization/service relation with
 * its price and type, the areas served, counts per type, an evaluation, a picture URL and an int
 * named spstrSet. The relation links one organization to a service package and a service type, and
 * both are described by the same ServiceBean type. Each coded value (type, status, funding,
 * self-paying) is a KeyBean key/value pair. Every nested type is Serializable, so the whole detail
 * can be written with Java serialization.
 */
package com.evvirio.secretarylibrary.bean;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.List;

public class ServiceDetail implements Serializable {

    /**
     * A primitive boolean, so it reads false when the value was never set.
     */
    private boolean success;
    private OrgServiceRelationBean orgServiceRelation;
    private List<ServiceAreaBean> serviceArea;
    /**
     * Each entry pairs a service type name with a count held as a String, so the count must be
     * converted before doing arithmetic.
     */
    private List<ServiceCountList> serviceCountList;
    private String evaluation;
    private String pictureUrl;
    /**
     * Reads 0 when never set.
     */
    private int spstrSet;

    public boolean isSuccess() {
        return success;
    }

    public OrgServiceRelationBean getOrgServiceRelation() {
        return orgServiceRelation;
    }

    public List<ServiceAreaBean> getServiceArea() {
        return serviceArea;
    }

    public List<ServiceCountList> getServiceCountList() {
        return serviceCountList;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getSpstrSet() {
        return spstrSet;
    }

    public static class OrgServiceRelationBean implements Serializable {
        private int pkOrgServiceRelation;
        /**
         * BigDecimal here, unlike the double price in TabOrgServicerelation, so amounts such as
         * 19.90 keep their exact decimal digits.
         */
        private BigDecimal price;
        private KeyBean type;
        private OrganizationBean organization;
        /**
         * servicePackage and serviceType share ServiceBean. A ServiceBean carries both
         * pkServicePackage and pkServiceType, and whichever key was never set reads 0.
         */
        private ServiceBean servicePackage;
        private ServiceBean serviceType;

        public int getPkOrgServiceRelation() {
            return pkOrgServiceRelation;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public KeyBean getType() {
            return type;
        }

        public OrganizationBean getOrganization() {
            return organization;
        }

        public ServiceBean getServicePackage() {
            return servicePackage;
        }

        public ServiceBean getServiceType() {
            return serviceType;
        }
    }

    /**
     * Shared by the relation's type and by each ServiceBean's status, funding and selfPaying.
     */
    public static class KeyBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class OrganizationBean implements Serializable {
        private int pkOrganization;
        private String name;

        public int getPkOrganization() {
            return pkOrganization;
        }

        public String getName() {
            return name;
        }
    }

    public static class ServiceBean implements Serializable {
        private int pkServicePackage;
        private int pkServiceType;
        private String name;
        private String content;
        private String description;
        /**
         * A String here, while the matching field in TabOrgServicerelation.ServiceBean is an int,
         * so code moving values between the two must parse or format them.
         */
        private String sales;
        private KeyBean status;
        private KeyBean funding;
        private KeyBean selfPaying;

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getSales() {
            return sales;
        }

        public KeyBean getStatus() {
            return status;
        }

        public KeyBean getFunding() {
            return funding;
        }

        public KeyBean getSelfPaying() {
            return selfPaying;
        }
    }

    public static class ServiceAreaBean implements Serializable {
        private String name;
        private String fullName;

        public String getName() {
            return name;
        }

        public String getFullName() {
            return fullName;
        }
    }

    public static class ServiceCountList implements Serializable {
        private String serviceTypeName;
        private String count;

        public String getServiceTypeName() {
            return serviceTypeName;
        }

        public String getCount() {
            return count;
        }
    }
}
