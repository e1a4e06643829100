/*
 * Read-only service item with an int price, an int service type id, a code string and a nested
 * service class holding content text.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class HealthInspectionBean1 implements Serializable {
    /**
     * An int, so it holds whole amounts only; it reads 0 when never filled.
     */
    private int price;
    private int pkServiceType;
    private String code;
    private ServiceClassBean serviceClass;

    public int getPrice() {
        return price;
    }

    public int getPkServiceType() {
        return pkServiceType;
    }

    public String getCode() {
        return code;
    }

    public ServiceClassBean getServiceClass() {
        return serviceClass;
    }

    public static class ServiceClassBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
