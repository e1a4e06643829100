/*
 * Describes a service package in detail, together with a price. The package part holds the key,
 * name and imgNubmer, and an organization with a name, a registered-address fullName and a phone.
 * It also holds a validity key/value pair and a list of service-type relations, each with a
 * service type name and a quantitys count. Every part is a nested static Serializable bean filled
 * through setters. Reading deep values means walking getServicePackage() and then
 * getOrganization() or getServPackServTypeRelations(), checking for null at each level.
 */
package com.library.secretary.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseDetailsBean implements Serializable {
    private ServicePackageEntity servicePackage;
    /**
     * The price sits on the outer bean, not on the package, and is an int that defaults to 0.
     */
    private int price;

    public void setServicePackage(ServicePackageEntity servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public ServicePackageEntity getServicePackage() {
        return servicePackage;
    }

    public int getPrice() {
        return price;
    }

    public static class ServicePackageEntity implements Serializable {
        private OrganizationEntity organization;
        private String name;
        private ValidPeriodEntity validPeriod;
        private int imgNubmer;
        /**
         * The list is held by reference and is null until set. A caller that wants a total must
         * sum the quantitys values itself; for example, entries of 3 and 1 give 4.
         */
        private List<ServPackServTypeRelationsEntity> servPackServTypeRelations;
        private int pkServicePackage;

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }

        public void setOrganization(OrganizationEntity organization) {
            this.organization = organization;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValidPeriod(ValidPeriodEntity validPeriod) {
            this.validPeriod = validPeriod;
        }

        public void setImgNubmer(int imgNubmer) {
            this.imgNubmer = imgNubmer;
        }

        public void setServPackServTypeRelations(List<ServPackServTypeRelationsEntity> servPackServTypeRelations) {
            this.servPackServTypeRelations = servPackServTypeRelations;
        }

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public OrganizationEntity getOrganization() {
            return organization;
        }

        public String getName() {
            return name;
        }

        public ValidPeriodEntity getValidPeriod() {
            return validPeriod;
        }

        public int getImgNubmer() {
            return imgNubmer;
        }

        public List<ServPackServTypeRelationsEntity> getServPackServTypeRelations() {
            return servPackServTypeRelations;
        }

        public static class ServPackServTypeRelationsEntity implements Serializable {
            private ServiceTypeEntity serviceType;
            /**
             * quantitys is an int with no range check, so 0 or negative values are stored as
             * given.
             */
            private int quantitys;

            public void setServiceType(ServiceTypeEntity serviceType) {
                this.serviceType = serviceType;
            }

            public void setQuantitys(int quantitys) {
                this.quantitys = quantitys;
            }

            public ServiceTypeEntity getServiceType() {
                return serviceType;
            }

            public int getQuantitys() {
                return quantitys;
            }

            /**
             * This ServiceTypeEntity has only a name and no key, unlike the same-named classes in
             * OrderBean and PingJiaBean.
             */
            public static class ServiceTypeEntity implements Serializable {
                private String name;

                public void setName(String name) {
                    this.name = name;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * The validity period is a key/value/props triple rather than a date range, and its props
         * is an Object that must be serializable for the bean to serialize.
         */
        public static class ValidPeriodEntity implements Serializable {
            private String key;
            private String value;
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

        public static class OrganizationEntity implements Serializable {
            private String name;
            private RegisterAddressEntity registerAddress;
            /**
             * phone is typed as Object, so callers must check its runtime type before using it as
             * text or a number, and serialization requires that value to be serializable.
             */
            private Object phone;

            public void setRegisterAddress(RegisterAddressEntity registerAddress) {
                this.registerAddress = registerAddress;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public void setName(String name) {
                this.name = name;
            }

            public RegisterAddressEntity getRegisterAddress() {
                return registerAddress;
            }

            public Object getPhone() {
                return phone;
            }

            public String getName() {
                return name;
            }

            /**
             * A separate class from OrderBean's AddressEntity, although both expose only fullName.
             */
            public static class RegisterAddressEntity implements Serializable {
                private String fullName;

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public String getFullName() {
                    return fullName;
                }
            }
        }
    }
}
