/*
 * Declares the contract for confirming a service order. The presenter loads service agreements by
 * long id and submits an order, and the view receives the agreements list or a ConfirmOrder.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ConfirmOrder;
import com.evvirio.secretarylibrary.bean.ServiceAgreement;

import java.util.List;

public interface ServiceOrderConfirmActivityContract {
    interface View extends BaseIView{

        void backServiceAgreement(List<ServiceAgreement> list);

        void backData(ConfirmOrder confirmOrder);
    }

    interface Presenter{

        /**
         * Takes a long id; the view receives the matching agreements as a List<ServiceAgreement>.
         */
        void getServiceAgreement(long id);

        /**
         * Four numeric and three String arguments in fixed order; number is the only int.
         */
        void confirmOrder(long memberPoolPK, long contactAddressId, int number, long orgServiceRelationPK, String remark, String workBureauPK, String contactAddressPK);
    }

    interface Model{

    }

}
