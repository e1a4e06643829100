/*
 * Declares a single-item contract that loads a SpecialActivitiesDetail by long id for the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.SpecialActivitiesDetail;

public interface SpecialActivitiesDetailActivityContract {
    interface View{
        void backData(SpecialActivitiesDetail specialActivitiesDetail);
    }

    interface Presenter{
        void getData(long id);
    }

    interface Model{

    }

}
