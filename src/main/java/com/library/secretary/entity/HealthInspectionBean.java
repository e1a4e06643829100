/*
 * Pairs an int price with a ServiceTypeEntity. That entity holds an int key, a text code, a
 * version and a ServiceClassEntity whose only field is text content. Callers read the content
 * through getServiceType().getServiceClass().getContent(), and any unset link in that chain is
 * null. Every level implements Serializable.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class HealthInspectionBean implements Serializable {

    private ServiceTypeEntity serviceType;
    private int price;

    public void setServiceType(ServiceTypeEntity serviceType) {
        this.serviceType = serviceType;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public ServiceTypeEntity getServiceType() {
        return serviceType;
    }

    public int getPrice() {
        return price;
    }

    /**
     * A different class from FuwuBean.ServiceTypeEntity, which carries only the key; this one adds
     * code, version and the service class, and the two types are not interchangeable.
     */
    public static class ServiceTypeEntity implements Serializable {

        private int pkServiceType;
        private String code;
        private ServiceClassEntity serviceClass;
        private int version;

        public void setPkServiceType(int pkServiceType) {
            this.pkServiceType = pkServiceType;
        }

        public void setServiceClass(ServiceClassEntity serviceClass) {
            this.serviceClass = serviceClass;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }

        public ServiceClassEntity getServiceClass() {
            return serviceClass;
        }

        public String getCode() {
            return code;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Wraps a single text content value and nothing else.
         */
        public static class ServiceClassEntity implements Serializable {

            private String content;

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
