/*
 * Pairs a pkSerPointSerTypeRelation key with a service package summary (key, name, description and
 * imgNubmer), a price, a promoPrice and a random value, all stored exactly as set.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class PurchaseBean  implements Serializable {
    private int pkSerPointSerTypeRelation;
    private ServicePackageEntity servicePackage;
    private int price;
    /**
     * price and promoPrice are independent ints. Nothing here checks that promoPrice is the lower
     * one or computes a difference, so price 100 with promoPrice 120 is accepted as is.
     */
    private int promoPrice;
    /**
     * The random value is only stored and returned; no random number is generated in this class.
     */
    private int random;

    public void setPkSerPointSerTypeRelation(int pkSerPointSerTypeRelation) {
        this.pkSerPointSerTypeRelation = pkSerPointSerTypeRelation;
    }

    public void setServicePackage(ServicePackageEntity servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPromoPrice(int promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public int getPkSerPointSerTypeRelation() {
        return pkSerPointSerTypeRelation;
    }

    public ServicePackageEntity getServicePackage() {
        return servicePackage;
    }

    public int getPrice() {
        return price;
    }

    public int getPromoPrice() {
        return promoPrice;
    }

    public int getRandom() {
        return random;
    }

    /**
     * This is a different class from PurchaseDetailsBean.ServicePackageEntity and
     * PingJiaBean.ServicePackageEntity, so an instance cannot be passed between those beans
     * without copying its fields.
     */
    public static class ServicePackageEntity  implements Serializable {
        private int pkServicePackage;
        private String name;
        private String description;
        private int imgNubmer;

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgNubmer(int imgNubmer) {
            this.imgNubmer = imgNubmer;
        }

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getImgNubmer() {
            return imgNubmer;
        }
    }
}
