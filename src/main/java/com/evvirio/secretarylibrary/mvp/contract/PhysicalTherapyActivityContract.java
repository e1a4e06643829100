/*
 * Declares the contract for booking physical therapy. The presenter pages PhysicalTherapys items,
 * looks up attendants for one item, and adds a reservation for an item. The view receives pages,
 * the attendant result, or an AddReservationService.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.AddReservationService;
import com.evvirio.secretarylibrary.bean.PhysicalTherapys;
import com.evvirio.secretarylibrary.bean.PhysiotherapyAttendant;

public interface PhysicalTherapyActivityContract {

    interface View extends BaseIView{

        void backRefreshData(PhysicalTherapys physicalTherapys);

        void backLoadMoreData(PhysicalTherapys physicalTherapys);

        /**
         * Receives the same PhysicalTherapys.DataBean passed to getPhysiotherapyAttendantList next
         * to the attendant data, so the result comes back tied to its item.
         */
        void backPhysiotherapyAttendantList(PhysicalTherapys.DataBean bean,PhysiotherapyAttendant physiotherapyAttendant);

        void backReservationService(AddReservationService addReservationService);
    }

    interface Presenter{

        void getRefreshData();

        void getLoadMoreData();

        void getPhysiotherapyAttendantList(PhysicalTherapys.DataBean bean);

        /**
         * Takes a PhysicalTherapys.DataBean, the same nested type the attendant lookup uses.
         */
        void addReservationService(PhysicalTherapys.DataBean data);
    }

    interface Model{

    }

}
