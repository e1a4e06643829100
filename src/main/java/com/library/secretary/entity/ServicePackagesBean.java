/*
 * Read-only holder pairing a service package with the service point and organization it belongs
 * to, plus a display name. Fields are private with only getters and no constructor, so values
 * arrive only through reflection or deserialization. The nested types are Serializable so the
 * whole object graph can go through Java serialization.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class ServicePackagesBean implements Serializable {
    private ServicePackageBean servicePackage;
    private ServicePointBean servicePoint;
    private int pkOrganization;
    private String name;

    public ServicePackageBean getServicePackage() {
        return servicePackage;
    }

    public ServicePointBean getServicePoint() {
        return servicePoint;
    }

    public int getPkOrganization() {
        return pkOrganization;
    }

    public String getName() {
        return name;
    }

    public static class ServicePackageBean implements Serializable {
        private String pkServicePackage;
        private String name;
        /**
         * Boxed Double, so a missing price stays null rather than 0.0; callers that unbox it must
         * check for null first.
         */
        private Double price;
        /**
         * The validity period is wrapped in its own object carrying a single string value, and it
         * is null when absent.
         */
        private ServicePackageBean.ValidPeriodBean validPeriod;
        private String description;

        public String getPkServicePackage() {
            return pkServicePackage;
        }

        public String getName() {
            return name;
        }

        public Double getPrice() {
            return price;
        }

        public ServicePackageBean.ValidPeriodBean getValidPeriod() {
            return validPeriod;
        }

        public String getDescription() {
            return description;
        }

        public static class ValidPeriodBean implements Serializable {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }

    public static class ServicePointBean implements Serializable {
        private int pkServicePoint;
        private String name;

        public int getPkServicePoint() {
            return pkServicePoint;
        }

        public String getName() {
            return name;
        }
    }
}
