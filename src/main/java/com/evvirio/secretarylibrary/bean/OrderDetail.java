/*
 * Describes one order in full: the same pre-order, organization, interim order, content,
 * service-area and evaluation data as MyOrder, plus a contact address, a remark on the pre-order
 * and the member's personal name and mobile phone. Every nested class is declared again here
 * rather than shared with MyOrder, so OrderDetail.KeyBean and MyOrder.KeyBean are unrelated types,
 * and a change to one class does not reach the other. Each nested type implements Serializable
 * because Java serialization needs every object reached through a non-transient field to be
 * serializable.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing any field
 * changes it, and stored serialized copies no longer load.
 */
public class OrderDetail implements Serializable {

    private int pkOrgServiceRelation;
    private PreOrderBean preOrder;
    private MemberPoolBean memberPool;
    private OrganizationBean organization;
    private InterimOrderBean interimOrder;
    /**
     * Not present in MyOrder. It holds an address object with a full name plus a separate detail
     * string, so a complete address comes from combining both, and nothing here joins them.
     */
    private ContactAddressBean contactAddress;
    private List<PreOrderContentBean> preOrderContent;
    private List<ServiceAreaBean> serviceAreaList;
    private int remainingNumberOfServices;
    /**
     * This is an int rather than a boolean; it has no meaning attached here and is not checked
     * against evaluationDeadline by this class.
     */
    private int canEvaluation;
    private long evaluationDeadline;
    private String serviceEvaluation;
    private String evaluationContent;

    public int getPkOrgServiceRelation() {
        return pkOrgServiceRelation;
    }

    public PreOrderBean getPreOrder() {
        return preOrder;
    }

    public MemberPoolBean getMemberPool() {
        return memberPool;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public InterimOrderBean getInterimOrder() {
        return interimOrder;
    }

    public ContactAddressBean getContactAddress() {
        return contactAddress;
    }

    public List<PreOrderContentBean> getPreOrderContent() {
        return preOrderContent;
    }

    public List<ServiceAreaBean> getServiceAreaList() {
        return serviceAreaList;
    }

    public int getRemainingNumberOfServices() {
        return remainingNumberOfServices;
    }

    public int getCanEvaluation() {
        return canEvaluation;
    }

    public long getEvaluationDeadline() {
        return evaluationDeadline;
    }

    public String getServiceEvaluation() {
        return serviceEvaluation;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public static class PreOrderBean implements Serializable {
        private int pkPreOrder;
        private String code;
        private double price;
        /**
         * The one field this pre-order has that MyOrder's PreOrderBean lacks.
         */
        private String remark;
        private long endDate;
        private long createDate;
        private KeyBean status;
        private KeyBean emptionType;

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public String getCode() {
            return code;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public long getEndDate() {
            return endDate;
        }

        public long getCreateDate() {
            return createDate;
        }

        public KeyBean getStatus() {
            return status;
        }

        public KeyBean getEmptionType() {
            return emptionType;
        }
    }

    public static class MemberPoolBean implements Serializable {
        private int pkMemberPool;
        /**
         * The member's personal info sits one level down, so reading the name means
         * getMemberPool().getPersonalInfo().getName(), and either step may return null when unset.
         */
        private PersonalInfoBean personalInfo;

        public int getPkMemberPool() {
            return pkMemberPool;
        }

        public PersonalInfoBean getPersonalInfo() {
            return personalInfo;
        }
    }

    public static class PersonalInfoBean implements Serializable {
        private String name;
        private String mobilePhone;

        public String getName() {
            return name;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }
    }

    public static class OrganizationBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class InterimOrderBean implements Serializable {
        private int number;

        public int getNumber() {
            return number;
        }
    }

    /**
     * Two levels of nesting: an AddressBean holding a full name, with a detail string beside it;
     * each getter returns null when its part is unset.
     */
    public static class ContactAddressBean implements Serializable {
        private AddressBean address;
        private String detailAddress;

        public AddressBean getAddress() {
            return address;
        }

        public String getDetailAddress() {
            return detailAddress;
        }
    }

    public static class AddressBean implements Serializable {
        private String fullName;

        public String getFullName() {
            return fullName;
        }
    }

    public static class PreOrderContentBean implements Serializable {
        private int count;
        private int toBeSent;
        /**
         * Both fields share ServiceBean, which holds both a package id and a type id; this class
         * does not set which id is filled for each.
         */
        private ServiceBean servicePackage;
        private ServiceBean serviceType;

        public int getCount() {
            return count;
        }

        public int getToBeSent() {
            return toBeSent;
        }

        public ServiceBean getServicePackage() {
            return servicePackage;
        }

        public ServiceBean getServiceType() {
            return serviceType;
        }
    }

    public static class ServiceBean implements Serializable {
        private int pkServicePackage;
        private int pkServiceType;
        private String name;
        private KeyBean funding;
        private KeyBean selfPaying;

        public int getPkServicePackage() {
            return pkServicePackage;
        }

        public int getPkServiceType() {
            return pkServiceType;
        }

        public String getName() {
            return name;
        }

        public KeyBean getFunding() {
            return funding;
        }

        public KeyBean getSelfPaying() {
            return selfPaying;
        }
    }

    public static class ServiceAreaBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Used for status, emptionType, funding and selfPaying, each as a key string and a value
     * string.
     */
    public static class KeyBean implements Serializable {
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
