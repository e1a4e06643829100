/*
 * Pairs a member's service-signing key and version with the signed service package's key and name,
 * stored and returned through plain accessors without checks.
 */
package com.library.secretary.entity;

import java.io.Serializable;

public class ServiceTaocanBean implements Serializable{


    private int pkMemberServiceSigning;
    private int version;
    private ServicePackageEntity servicePackage;

    public void setPkMemberServiceSigning(int pkMemberServiceSigning) {
        this.pkMemberServiceSigning = pkMemberServiceSigning;
    }

    public void setServicePackage(ServicePackageEntity servicePackage) {
        this.servicePackage = servicePackage;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getPkMemberServiceSigning() {
        return pkMemberServiceSigning;
    }

    public ServicePackageEntity getServicePackage() {
        return servicePackage;
    }

    public int getVersion() {
        return version;
    }

    /**
     * This is a separate type from ServiceDetailsBean.ServicePackageEntity: it holds a name
     * instead of imgNubmer, so values from one must be copied field by field into the other.
     */
    public static class ServicePackageEntity implements Serializable {
        private int pkServicePackage;
        private String name;

        public void setPkServicePackage(int pkServicePackage) {
            this.pkServicePackage = pkServicePackage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public String getName() {
            return name;
        }
    }
}
