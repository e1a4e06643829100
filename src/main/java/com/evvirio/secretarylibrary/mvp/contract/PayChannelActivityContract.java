/*
 * Declares the contract for choosing a payment channel and paying. The presenter loads channels by
 * a String id, checks and confirms payment by order number, and starts a payment. The view gets
 * the channel data, a PayCheck, a bare status, or a result String with a PaySuccess.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.PayChannel;
import com.evvirio.secretarylibrary.bean.PayCheck;
import com.evvirio.secretarylibrary.bean.PaySuccess;

public interface PayChannelActivityContract {
    interface View{
        void backPayChannelData(PayChannel payChannel);
        void backPayCheck(PayCheck payCheck);
        /**
         * Reports only a boolean, so the view learns nothing beyond success or failure of the
         * status confirmation.
         */
        void backPayStatus(boolean status);
        void backPayResult(String result, PaySuccess paySuccess);
    }

    interface Presenter{
        /**
         * Takes the id as a String, while goPay takes pkPreOrder as an int.
         */
        void getPayChannelData(String id);
        void payCheck(String orderNo);
        void confirmOrderPayStatus(String orderNo);
        /**
         * pkPreOrder and quantity are separate int parameters; swapping them still compiles.
         */
        void goPay(int pkPreOrder,String accountType,int quantity);
    }

    interface Model{

    }

}
