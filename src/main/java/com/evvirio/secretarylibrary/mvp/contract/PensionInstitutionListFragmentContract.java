package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.OrgAndRecommendOrg;
import com.evvirio.secretarylibrary.bean.OrgAndStreet;

import java.util.List;

public interface PensionInstitutionListFragmentContract {
    interface View extends BaseIView {
        void backFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backMoreFollowOrgAndRecommendOrg(OrgAndRecommendOrg orgAndRecommendOrg);
        void backOrgAndStreet(List<OrgAndStreet> orgAndStreets);
    }
    interface Presenter{
        /**
         * Order is latitude then longitude, the reverse of
         * PensionInstitutionAllListActivityContract.
         */
        void queryFollowOrgAndRecommendOrg(String userId, String streetId, double latitude, double longitude, String carNeed);
        void queryFollowOrgAndRecommendOrgLoadMore(String userId, String streetId, double latitude, double longitude, String carNeed);
        void getZhenJie();
    }
    interface Model{
        /**
         * The only contract here whose Model declares a method; it takes this contract's View.
         */
        void backdata(View view);
    }

}
