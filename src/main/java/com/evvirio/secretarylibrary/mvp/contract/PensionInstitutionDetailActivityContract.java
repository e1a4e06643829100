package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.CanteenBusiness;
import com.evvirio.secretarylibrary.bean.PensionInstitutionDetail;
import com.evvirio.secretarylibrary.bean.SaveFollow;
import com.evvirio.secretarylibrary.bean.SpecialActivities;

import java.util.List;

public interface PensionInstitutionDetailActivityContract {
    interface View extends BaseIView{
        void backData(PensionInstitutionDetail pensionInstitutionDetail);
        /**
         * Carries the type back so the view knows which action the follow result belongs to.
         */
        void backSaveFollow(String type,SaveFollow saveFollow);
        void backCanteenBusiness(CanteenBusiness canteenBusiness);
        void backRefreshAtyData(List<SpecialActivities> specialActivities);
    }
    interface Presenter{
        /**
         * orgId is an int here but a String (pkOrganization) in saveFollow and getRefreshAtyData.
         */
        void getData(int orgId);
        void saveFollow(String type,String pkOrganization);
        void getRefreshAtyData(String pkOrganization,String activityStatus);
    }
    interface Model{

    }

}
