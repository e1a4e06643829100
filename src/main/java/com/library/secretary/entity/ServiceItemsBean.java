/*
 * Describes a service item for an organization: a service type with its unit, plus a quantity.
 * Fields are set and read only through accessor pairs, with no checks. The nested ServiceTypeBean
 * and UnitBean are static and Serializable, so the whole item serializes together.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class ServiceItemsBean implements Serializable{

    private int pkOrganization;
    private ServiceTypeBean serviceType;
    /**
     * This is an Integer rather than an int, so it stays null until set and getQuantitys can
     * return null; unboxing that into an int throws NullPointerException.
     */
    private Integer number;

    public int getPkOrganization() {
        return pkOrganization;
    }

    public void setPkOrganization(int pkOrganization) {
        this.pkOrganization = pkOrganization;
    }

    public ServiceTypeBean getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceTypeBean serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * The accessor name differs from the field: bean-style access sees a property called
     * quantitys, while field-based access sees number.
     */
    public Integer getQuantitys() {
        return number;
    }

    public void setQuantitys(Integer number) {
        this.number = number;
    }

    public static class ServiceTypeBean implements Serializable {
        private int pkServiceType;
        private String name;
        private UnitBean unit;

        public UnitBean getUnit() {
            return unit;
        }

        public void setUnit(UnitBean unit) {
            this.unit = unit;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }

        public void setPkServiceType(int pkServiceType) {
            this.pkServiceType = pkServiceType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    public static class UnitBean implements Serializable {
        private String key;//计量单位，month:月 day:天 times:次
        private String value;
        /**
         * This field is untyped, so serializing a UnitBean only succeeds if props is null or
         * Serializable.
         */
        private Object props;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Object getProps() {
            return props;
        }

        public void setProps(Object props) {
            this.props = props;
        }
    }
}
