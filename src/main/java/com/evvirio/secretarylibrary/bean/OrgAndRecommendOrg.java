/*
 * Holds a count and a list of recommended organizations. Each entry has an id, name, image,
 * address, distance, follow status, ownership, star level, service and activity counts, and type.
 * The count is a separate field, so it need not equal the list's size, and nothing here keeps the
 * two in step.
 */
package com.evvirio.secretarylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class OrgAndRecommendOrg implements Serializable {

    private int count;
    private List<RecommendOrgBean> recommendOrg;

    public int getCount() {
        return count;
    }

    public List<RecommendOrgBean> getRecommendOrg() {
        return recommendOrg;
    }

    public static class RecommendOrgBean implements Serializable {
        private int pkOrganization;
        private String name;
        private String orgImg;
        private String adress;
        /**
         * distance, follow, orgOwnership and orgStar are Strings, so sorting by distance or star
         * level needs parsing; a string sort puts "10" before "9".
         */
        private String distance;
        private String follow;
        private String orgOwnership;
        private String orgStar;
        private int serviceCount;
        private int activityCount;
        private String type;

        public int getPkOrganization() {
            return pkOrganization;
        }

        public String getName() {
            return name;
        }

        public String getOrgImg() {
            return orgImg;
        }

        public String getAdress() {
            return adress;
        }

        public String getDistance() {
            return distance;
        }

        public String getFollow() {
            return follow;
        }

        public String getOrgOwnership() {
            return orgOwnership;
        }

        public String getOrgStar() {
            return orgStar;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public int getActivityCount() {
            return activityCount;
        }

        public String getType() {
            return type;
        }
    }
}
