/*
 * Links one organization to a service package and a service type, with a price and a type pair. It
 * has the same shape as ServiceDetail.OrgServiceRelationBean, but with its own nested types, a
 * double price and an int sales count. Because the nested types are separate classes, a
 * ServiceDetail.KeyBean cannot be passed where this KeyBean is expected, even though both hold a
 * key and a value.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class TabOrgServicerelation implements Serializable {

    private int pkOrgServiceRelation;
    /**
     * A double, so summing prices can drift: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private KeyBean type;
    private OrganizationBean organization;
    private ServiceBean servicePackage;
    private ServiceBean serviceType;

    public int getPkOrgServiceRelation() {
        return pkOrgServiceRelation;
    }

    public double getPrice() {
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
        private String description;
        /**
         * An int here but a String in ServiceDetail.ServiceBean; this one reads 0 when unset.
         */
        private int sales;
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

        public String getDescription() {
            return description;
        }

        public int getSales() {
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
}
