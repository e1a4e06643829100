/*
 * Declares a contract that submits an OrderMeal through getRefreshData and returns a GeneralMsg to
 * the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.OrderMeal;

public interface ShoppingCartBalanceActivityContract {
    interface View extends BaseIView{

        void backRefreshData(GeneralMsg msg);
    }

    interface Presenter{

        /**
         * Despite the name, the request takes an OrderMeal as input rather than paging arguments.
         */
        void getRefreshData(OrderMeal mOrderMeal);
    }

    interface Model{

    }

}
