/*
 * Declares the contract for the institution list fragment. Unlike the all-list contract, it pages
 * by type, query type, coordinates and a combined nameOrstreet String, with no area code. It also
 * keeps the argument-free getZhenJie request.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;

import java.util.List;

public interface PensionInstitutionListFragmentContract {
    interface View extends BaseIView {
        void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        /**
         * backOrgAndStreet is the only callback here that takes a list.
         */
        void backOrgAndStreet(List<OrgAndStreet> orgAndStreets);
    }
    interface Presenter{
        /**
         * Order is longitude then latitude, as in
         * PensionInstitutionAllListActivityContract.
         */
        void queryFollowOrgAndRecommendOrg(String type, String queryType, double longitude, double latitude, String nameOrstreet);
        /**
         * Has the same signature as the first-page query, so the filters and coordinates must be
         * passed again for each page.
         */
        void queryFollowOrgAndRecommendOrgLoadMore(String type, String queryType, double longitude, double latitude, String nameOrstreet);
        void getZhenJie();
    }
    interface Model{
        /**
         * The only Model in these contracts that declares a method: backdata takes this contract's
         * nested View.
         */
        void backdata(View view);
    }

}
