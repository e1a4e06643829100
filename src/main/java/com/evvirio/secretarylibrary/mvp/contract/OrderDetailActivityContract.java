/*
 * Declares the contract for an order detail screen. It loads the order, submits a service
 * evaluation, and cancels the order. The view receives an OrderDetail, a success signal with no
 * data, or a CancelOrder.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.OrderDetail;

public interface OrderDetailActivityContract {
    interface View{
        void backData(OrderDetail orderDetail);
        void backSubmitServiceEvaluationSuccess();
        void backCancelOrder(CancelOrder cancelOrder);
    }

    interface Presenter{

        /**
         * id and userId are both long, so swapping them still compiles.
         */
        void getData(long id,long userId);

        void submitServiceEvaluation(long pkPreOrder, String serviceEvaluation, String evaluationContent);

        /**
         * Takes the order id as an int, while getData takes its ids as long.
         */
        void cancelOrder(int id);
    }

    interface Model{

    }

}
