/*
 * Bundles an address string with three nested objects: a service package, a service type and a
 * pre-order, the last of which holds its own key-value status object. Readers go from a FuwuBean
 * down through getPreOrder().getStatus() to reach the status key and value. Each link is null
 * until its setter is called.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class FuwuBean implements Serializable {

    private String address;
    private ServicePackageEntity servicePackage;
    private ServiceTypeEntity serviceType;
    private PreOrderEntity preOrder;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setServicePackage(ServicePackageEntity servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setServiceType(ServiceTypeEntity serviceType) {
        this.serviceType = serviceType;
    }

    public void setPreOrder(PreOrderEntity preOrder) {
        this.preOrder = preOrder;
    }

    public ServicePackageEntity getServicePackage() {
        return servicePackage;
    }

    public ServiceTypeEntity getServiceType() {
        return serviceType;
    }

    public PreOrderEntity getPreOrder() {
        return preOrder;
    }

    public static class ServicePackageEntity {

        private int pkServicePackage;
        /**
         * An int stored as given; nothing here maps it to an image or checks its range.
         */
        private int imgNubmer;

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }

        public void setImgNubmer(int imgNubmer) {
            this.imgNubmer = imgNubmer;
        }

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public int getImgNubmer() {
            return imgNubmer;
        }
    }

    public static class ServiceTypeEntity {

        private int pkServiceType;

        public int getPkServiceType() {
            return pkServiceType;
        }

        public void setPkServiceType(int pkServiceType) {
            this.pkServiceType = pkServiceType;
        }
    }

    /**
     * Repeats the pkPreOrder, code, price, createDate and remark fields of CreateOrderBean and
     * adds status and version. It is still a separate class, so one cannot be passed where the
     * other is expected.
     */
    public static class PreOrderEntity {

        private StatusEntity status;
        /**
         * Defaults to 0, and only setVersion changes it.
         */
        private int version;
        private int pkPreOrder;
        /**
         * code and createDate are longs, so values beyond the int range fit, while price stays an
         * int.
         */
        private long code;
        private int price;
        private long createDate;
        private String remark;

        public void setStatus(StatusEntity status) {
            this.status = status;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setPkPreOrder(int pkPreOrder) {
            this.pkPreOrder = pkPreOrder;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public StatusEntity getStatus() {
            return status;
        }

        public int getVersion() {
            return version;
        }

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public long getCode() {
            return code;
        }

        public int getPrice() {
            return price;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Holds a text key, a text value and props typed as Object. It has the same shape as
         * SourceBean in HealthTwoBean but is a separate class.
         */
        public static class StatusEntity {

            private String key;
            private String value;
            /**
             * Typed as Object, so readers must check or cast its type before using it.
             */
            private Object props;

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setProps(Object props) {
                this.props = props;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public Object getProps() {
                return props;
            }
        }
    }
}
