package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.example.xsl.corelibrary.mvp.BaseIView;

public interface PensionInstitutionSearchActivityContract {
    /**
     * Uses the corelibrary BaseIView, not the rizhao listener one used by the all-list contract.
     */
    interface View extends BaseIView{
        void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backOrgByNameOrStreet(OrgByNameOrStreet orgByNameOrStreet);
    }
    interface Presenter{
        /**
         * Latitude before longitude, as in the list fragment; the all-list contract reverses them.
         */
        void queryFollowOrgAndRecommendOrg(String keyword, String streetId, double latitude, double longitude, String orgType);
        void queryFollowOrgAndRecommendOrgLoadMore(String keyword, String streetId, double latitude, double longitude, String orgType);
        void queryOrgByNameOrStreet(String name, String street);
    }
    interface Model{

    }

}
