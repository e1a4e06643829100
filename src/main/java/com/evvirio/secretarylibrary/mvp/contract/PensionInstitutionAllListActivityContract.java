/*
 * Declares the contract for a full institution list. The presenter pages followed and recommended
 * institutions by type, area code, query type and coordinates. It also has the argument-free
 * getZhenJie request and a lookup by name or street. The view receives an OrgAndRecommendOrg page,
 * a list of OrgAndStreet, or an OrgByNameOrStreet.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;
import com.evvirio.secretarylibrary.bean.OrgByNameOrStreet;

import java.util.List;

public interface PensionInstitutionAllListActivityContract {
    interface View extends BaseIView{
        /**
         * First-page and more-page results share the OrgAndRecommendOrg type, so the view tells
         * them apart only by which method is called.
         */
        void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backOrgAndStreet(List<OrgAndStreet> orgAndStreets);
        void backOrgByNameOrStreet(OrgByNameOrStreet orgByNameOrStreet);
    }
    interface Presenter{
        /**
         * Coordinates come as lng then lat, as in the list fragment and search contracts; both are
         * doubles, so a swap compiles.
         */
        void queryFollowOrgAndRecommendOrg(String type, String areaCode, String queryType, double lng, double lat);
        /**
         * Takes the same five arguments as the first-page query, so callers must repeat the
         * filters and coordinates for every page.
         */
        void queryFollowOrgAndRecommendOrgLoadMore(String type, String areaCode, String queryType, double lng, double lat);
        void getZhenJie();
        /**
         * name and street are both Strings, so swapping them still compiles.
         */
        void queryOrgByNameOrStreet(String name, String street);
    }
    interface Model{

    }

}
