/*
 * Describes one service listing: its keys, names, price, sales count, a type string and two
 * key/value pairs, all read through getters only.
 */
package com.evvirio.secretarylibrary.bean;

import java.math.BigDecimal;
import java.io.Serializable;

public class PopularService implements Serializable {

    private int pkServicePackage;
    private int pkServiceType;
    private String serviceName;
    private String orgName;
    /**
     * BigDecimal keeps decimal amounts exact: 0.1 plus 0.2 gives 0.3, where double arithmetic
     * gives 0.30000000000000004. It is null if never set.
     */
    private BigDecimal price;
    private int sales;
    private String type;
    private KeyBean funding;
    private KeyBean selfPaying;

    public int getPkServicePackage() {
        return pkServicePackage;
    }

    public int getPkServiceType() {
        return pkServiceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getOrgName() {
        return orgName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getType() {
        return type;
    }

    public KeyBean getFunding() {
        return funding;
    }

    public KeyBean getSelfPaying() {
        return selfPaying;
    }

    /**
     * A key/value pair used for both funding and selfPaying.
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
