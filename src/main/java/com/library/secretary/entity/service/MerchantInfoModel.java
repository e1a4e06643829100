/*
 * Read-only holder of three strings: seller, merchantId and rsaPrivate, each null when absent and
 * with no setters.
 */
package com.library.secretary.entity.service;

import java.io.Serializable;
import java.util.List;

public class MerchantInfoModel implements Serializable {
    private String seller;
    private String merchantId;
    private String rsaPrivate;

    public String getSeller() {
        return seller;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getRsaPrivate() {
        return rsaPrivate;
    }
}
