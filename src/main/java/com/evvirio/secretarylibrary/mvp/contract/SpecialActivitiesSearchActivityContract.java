package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.SpecialActivities;

import java.util.List;

public interface SpecialActivitiesSearchActivityContract {
    interface View extends BaseIView {

        void backMoreData(List<SpecialActivities> specialActivitiesList);

        void backRefreshData(List<SpecialActivities> specialActivitiesList);
    }

    interface Presenter{

        /**
         * Adds keyword in front of the fragment contract's userId and orgId; all three are
         * Strings.
         */
        void getRefreshData(String keyword, String userId, String orgId);

        void getMoreData(String keyword, String userId, String orgId);
    }

    interface Model{

    }

}
