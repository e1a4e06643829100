/*
 * Declares a contract for special activities. One presenter request takes a long orgId, while the
 * view has separate refresh and load-more callbacks.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.SpecialActivities;

public interface SpecialActivitiesActivityContract {
    interface View{
        void backRefreshData(SpecialActivities specialActivities);
        void backLoadMorehData(SpecialActivities specialActivities);
    }
    /**
     * Presenter has no separate load-more request, only getSpecialActivities.
     */
    interface Presenter{
        void getSpecialActivities(long orgId);
    }
    interface Model{

    }

}
