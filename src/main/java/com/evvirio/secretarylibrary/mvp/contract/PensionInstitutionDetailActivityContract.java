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
         * Carries the orgId back so the view knows which organisation the follow result belongs
         * to.
         */
        void backSaveFollow(String orgId,SaveFollow saveFollow);
        void backCanteenBusiness(CanteenBusiness canteenBusiness);
        void backRefreshAtyData(List<SpecialActivities> specialActivities);
    }
    interface Presenter{
        /**
         * orgId is an int here but a String in saveFollow and getRefreshAtyData.
         */
        void getData(int orgId);
        void saveFollow(String orgId,String streetId);
        void getRefreshAtyData(String orgId,String streetId);
    }
    interface Model{

    }

}
