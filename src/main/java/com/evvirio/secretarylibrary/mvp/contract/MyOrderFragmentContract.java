package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.CancelOrder;
import com.evvirio.secretarylibrary.bean.MyOrder;

import java.util.List;

public interface MyOrderFragmentContract {

    interface Model {
    }

    interface View {
        void backMyOrderListLoadMore(List<MyOrder> myOrderList);

        void backMyOrderListRefresh(List<MyOrder> myOrderList);

        void backCancelOrder(CancelOrder cancelOrder);

        void backSubmitServiceEvaluationSuccess();
    }

    /**
     * Same shape as MyAllOrderListActivityContract: int order type and order id, long order
     * number, and the score passed as a String.
     */
    interface Presenter {
        void getMyOrderListRefresh(int orderType);

        void getMyOrderListLoadMore(int orderType);

        void cancelOrder(int orderId);

        void submitServiceEvaluation(long orderNo,String serviceQualityScore,String serviceEvaluationContent);
    }
}
