/*
 * Declares the contract for a screen listing physical therapy reservations. The presenter offers
 * refresh, load-more and cancel requests, and the view receives a MyPhysicalTherapy page or a
 * GeneralMsg back.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyPhysicalTherapy;

/**
 * Model is declared with no methods, so implementing it requires nothing.
 */
public interface MyPhysicalTherapyFragmentContract {

    interface View extends BaseIView{

        void backRefreshData(MyPhysicalTherapy myPhysicalTherapy);

        void backLoadMoreData(MyPhysicalTherapy myPhysicalTherapy);

        void backCancelReservationService(GeneralMsg generalMsg);
    }

    interface Presenter{

        void getRefreshData();

        void getLoadMoreData();

        /**
         * Takes the nested MyPhysicalTherapy.DataBean, tying a cancel request to the same outer
         * type that the refresh and load-more callbacks deliver.
         */
        void cancelReservationService(MyPhysicalTherapy.DataBean bean);
    }

    interface Model{

    }

}
