/*
 * Holds a list of entries, each pairing a service type with an Integer count; the service type
 * carries an int id, a name and a key/value unit. No class here has setters or constructors, so
 * fields are filled only when something writes them directly, such as deserialization, and
 * otherwise stay at their defaults.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class AppServicePackageViewBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private ListBean.ServiceTypeBean serviceType;
        /**
         * Integer rather than int, so an entry whose number was never filled reads null, not 0,
         * and unboxing it to int then throws NullPointerException.
         */
        private Integer number;

        public ListBean.ServiceTypeBean getServiceType() {
            return serviceType;
        }

        public Integer getNumber() {
            return number;
        }

        public static class ServiceTypeBean implements Serializable {
            private int pkServiceType;
            private String name;
            private ListBean.ServiceTypeBean.UnitBean unit;

            public int getPkServiceType() {
                return pkServiceType;
            }

            public String getName() {
                return name;
            }

            public ListBean.ServiceTypeBean.UnitBean getUnit() {
                return unit;
            }

            public static class UnitBean implements Serializable {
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
    }
}
