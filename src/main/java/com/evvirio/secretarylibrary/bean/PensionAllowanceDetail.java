/*
 * Holds the same five project fields as PensionAllowance plus a description, a salvage object
 * string, and start and end times as longs. Its status class is its own nested type, so status
 * objects cannot be shared between the two classes without copying each value.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;

public class PensionAllowanceDetail implements Serializable {

    private int pkSubsidyProject;
    private String name;
    private double money;
    private int applyNum;
    private SubsidyProjectStatusBean subsidyProjectStatus;
    private String description;
    private String salvageObject;
    /**
     * startDate and endDate are plain longs, and nothing here checks that start comes before end.
     */
    private long startDate;
    private long endDate;

    public int getPkSubsidyProject() {
        return pkSubsidyProject;
    }

    public String getName() {
        return name;
    }

    public double getMoney() {
        return money;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public SubsidyProjectStatusBean getSubsidyProjectStatus() {
        return subsidyProjectStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getSalvageObject() {
        return salvageObject;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public static class SubsidyProjectStatusBean implements Serializable {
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
