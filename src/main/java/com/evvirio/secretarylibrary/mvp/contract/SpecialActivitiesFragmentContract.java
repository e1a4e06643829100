package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.SpecialActivities;

import java.util.List;

public interface SpecialActivitiesFragmentContract {
    interface View extends BaseIView {

        void backMoreData(List<SpecialActivities> specialActivitiesList);

        void backRefreshData(List<SpecialActivities> specialActivitiesList);
    }

    interface Presenter{

        /**
         * pkOrganization and activityStatus are Strings here, while other contracts pass the
         * organisation id as int or long.
         */
        void getRefreshData(String pkOrganization, String activityStatus);

        void getMoreData(String pkOrganization, String activityStatus);
    }

    interface Model{

    }

}
