/*
 * Holds the data of a payment confirmation as a plain mutable bean: an outer record with a
 * preorder, member, service package and address details, plus nested types that give shape to the
 * nested objects. Every accessor only reads or writes its field with no validation or copying, so
 * callers share the references they pass in. Several fields are typed Object, so any value can be
 * stored and readers must check and cast it themselves. Some nested types declare no members at
 * all, so instances of them carry no data.
 */
package com.evvirio.secretarylibrary.bean;

import java.util.List;

public class PayConfirm {

    private AppServicePackageViewBean appServicePackageView;
    /**
     * Typed Object like attendant, bespeak, serviceType and servicePoint: the bean accepts any
     * value, including null, and a cast by the reader throws ClassCastException if the stored type
     * differs.
     */
    private Object date;
    private Object attendant;
    private ServicePackageBean servicePackage;
    private Object bespeak;
    private PreOrderBean preOrder;
    private String address;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, and a never-set field cannot
     * be told apart from one set to 0.
     */
    private int pkAddress;
    private Object serviceType;
    /**
     * Like surplus, a primitive that reads 0 when never set.
     */
    private int number;
    private MemberBeanX member;
    private int surplus;
    private Object servicePoint;

    public MemberBeanX getMember() {
        return member;
    }

    public void setMember(MemberBeanX member) {
        this.member = member;
    }

    public ServicePackageBean getServicePackage() {
        return servicePackage;
    }

    public void setServicePackage(ServicePackageBean servicePackage) {
        this.servicePackage = servicePackage;
    }

    public AppServicePackageViewBean getAppServicePackageView() {
        return appServicePackageView;
    }

    public void setAppServicePackageView(AppServicePackageViewBean appServicePackageView) {
        this.appServicePackageView = appServicePackageView;
    }

    public Object getServicePoint() {
        return servicePoint;
    }

    public void setServicePoint(Object servicePoint) {
        this.servicePoint = servicePoint;
    }

    public Object getServiceType() {
        return serviceType;
    }

    public void setServiceType(Object serviceType) {
        this.serviceType = serviceType;
    }

    public PreOrderBean getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(PreOrderBean preOrder) {
        this.preOrder = preOrder;
    }

    public Object getAttendant() {
        return attendant;
    }

    public void setAttendant(Object attendant) {
        this.attendant = attendant;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPkAddress() {
        return pkAddress;
    }

    public void setPkAddress(int pkAddress) {
        this.pkAddress = pkAddress;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public Object getBespeak() {
        return bespeak;
    }

    public void setBespeak(Object bespeak) {
        this.bespeak = bespeak;
    }

    public int getSurplus() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public Object getDate() {
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }

    /**
     * Nests MemberBean and PersonalInfoBean, but none of the three declares a field or method, so
     * a MemberBeanX instance holds no member data.
     */
    public static class MemberBeanX {
        public static class MemberBean {
          
            public static class PersonalInfoBean {
               
            }
            
        }
       
    }

    /**
     * Has no members; the servicePackage field only gives a typed slot, and any instance stored
     * there carries no data.
     */
    public static class ServicePackageBean {

    }

    public static class AppServicePackageViewBean {
      
    }

    /**
     * Mutable description of the preorder behind the payment; its fields start at Java defaults
     * (null, false, 0, 0.0) until set.
     */
    public static class PreOrderBean {

        private Object cancelReason;
        private boolean canceled;
        private Object refundStatus;
        private PayStatusBean payStatus;
        private String code;
        private String remark;
        private StatusBean status;
        /**
         * Price is a double, so amounts such as 0.1 + 0.2 do not sum exactly; arithmetic on it
         * carries binary rounding error.
         */
        private double price;
        /**
         * createDate and payTime are long values read and written unchanged; when unset they are
         * 0.
         */
        private long createDate;
        private long payTime;
        private OrganizationBean organization;
        private int pkPreOrder;
        private int version;
        /**
         * Wildcard list: through this type no element except null can be added, and elements read
         * back are only known as Object.
         */
        private List<?> orders;

        public int getPkPreOrder() {
            return pkPreOrder;
        }

        public void setPkPreOrder(int pkPreOrder) {
            this.pkPreOrder = pkPreOrder;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public boolean isCanceled() {
            return canceled;
        }

        public void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        public Object getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(Object cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public PayStatusBean getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(PayStatusBean payStatus) {
            this.payStatus = payStatus;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public Object getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(Object refundStatus) {
            this.refundStatus = refundStatus;
        }

        public OrganizationBean getOrganization() {
            return organization;
        }

        public void setOrganization(OrganizationBean organization) {
            this.organization = organization;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the stored reference, not a copy, so changes made to the list are seen by every
         * holder of this bean.
         */
        public List<?> getOrders() {
            return orders;
        }

        public void setOrders(List<?> orders) {
            this.orders = orders;
        }

        /**
         * A key and value pair with an untyped props slot; key and value are stored as given, with
         * no check that they agree with each other.
         */
        public static class PayStatusBean { //支付状态

            private String key;
            private String value;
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

        /**
         * Declares no members, like OrganizationBean, so status holds only an empty object or
         * null.
         */
        public static class StatusBean { //状态

        }
        
        public static class OrganizationBean {

        }
    }
}
