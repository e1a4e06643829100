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
         * userId and orgId are Strings here, while other contracts pass orgId as int or long.
         */
        void getRefreshData(String userId, String orgId);

        void getMoreData(String userId, String orgId);
    }

    interface Model{

    }

}
