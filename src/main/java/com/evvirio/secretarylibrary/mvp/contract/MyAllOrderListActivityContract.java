package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.MyOrder;

import java.util.List;

public interface MyAllOrderListActivityContract {

    interface Model {
    }

    interface View {
        void backMyOrderListLoadMore(List<MyOrder> myOrderList);
        void backMyOrderListRefresh(List<MyOrder> myOrderList);

        void backCancelOrder(CancelOrder cancelOrder);
        void backSubmitServiceEvaluationSuccess();
    }

    /**
     * The caller supplies the order type. cancelOrder takes an int order id, while
     * submitServiceEvaluation takes a long order number and the score as a String.
     */
    interface Presenter {
        void getMyOrderListRefresh(int orderType);
        void getMyOrderListLoadMore(int orderType);

        void cancelOrder(int orderId);
        void submitServiceEvaluation(long orderNo, String serviceQualityScore, String serviceEvaluationContent);
    }
}
