/*
 * Declares the contract for an institution search screen. It pages followed and recommended
 * institutions with the same arguments as the list fragment, and adds a lookup by name and street.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;
import com.example.xsl.corelibrary.mvp.BaseIView;

public interface PensionInstitutionSearchActivityContract {
    /**
     * Extends the corelibrary BaseIView, while the list fragment and all-list contracts extend the
     * one in aty.rizhao.listener.
     */
    interface View extends BaseIView{
        void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backOrgByNameOrStreet(OrgByNameOrStreet orgByNameOrStreet);
    }
    interface Presenter{
        /**
         * Longitude before latitude, as in the list fragment and the all-list contract.
         */
        void queryFollowOrgAndRecommendOrg(String type, String queryType, double longitude, double latitude, String nameOrstreet);
        /**
         * Repeats the first-page signature, so each load-more call needs the original search terms
         * and coordinates.
         */
        void queryFollowOrgAndRecommendOrgLoadMore(String type, String queryType, double longitude, double latitude, String nameOrstreet);
        /**
         * name and street are both Strings, so swapping them still compiles.
         */
        void queryOrgByNameOrStreet(String name, String street);
    }
    interface Model{

    }

}
