/*
 * Serializable data holders describing one service on offer: its type, name, price, the service
 * point that offers it and an organization number. The fields have no setters or constructors, so
 * values get in only by reflective filling such as JSON parsing or Java deserialization, and a
 * missing value stays null, 0 or 0.0. Each nested holder also implements Serializable, because
 * Java serialization needs that for every non-transient field type and otherwise throws
 * NotSerializableException.
 */
package com.library.secretary.entity.service;

import java.io.Serializable;
import java.util.List;

public class ServiceClassModel implements Serializable {
    private ServiceTypeBean serviceType;
    private String name;
    /**
     * A binary double, 0.0 when absent, so a value such as 0.1 is not held exactly.
     */
    private double price;
    private ServicePointBean servicePoint;
    private int pkOrganization;

    public ServiceTypeBean getServiceType() {
        return serviceType;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public ServicePointBean getServicePoint() {
        return servicePoint;
    }

    public int getPkOrganization() {
        return pkOrganization;
    }

    public static class ServicePointBean implements Serializable {
        private String name;
        private int pkServicePoint;

        public String getName() {
            return name;
        }

        public int getPkServicePoint() {
            return pkServicePoint;
        }
    }

    public static class ServiceTypeBean implements Serializable {
        private String pictureUrl;
        /**
         * Kept as a String, unlike the int numbers of the organization and the service point.
         */
        private String pkServiceType;
        private String name;
        private ServiceTypeBean.CreateOrganizationBean createOrganization;
        private ServiceTypeBean.UnitBean unit;
        private String content;
        private String iconUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getPkServiceType() {
            return pkServiceType;
        }

        public String getName() {
            return name;
        }

        public ServiceTypeBean.CreateOrganizationBean getCreateOrganization() {
            return createOrganization;
        }

        public ServiceTypeBean.UnitBean getUnit() {
            return unit;
        }

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public static class CreateOrganizationBean implements Serializable {
            private String content;
            private int pkOrganization;

            public String getContent() {
                return content;
            }

            public int getPkOrganization() {
                return pkOrganization;
            }
        }

        /**
         * Key-value pair for the unit; both parts are strings and either may be null.
         */
        public static class UnitBean implements Serializable {
            private String value;
            private String key;

            public String getValue() {
                return value;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
