/*
 * Refresh and load-more answers for the meal list arrive as whole MyFood objects rather than
 * lists. A cancellation request takes a long orderId and is answered on the View with a
 * GeneralMsg.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyFood;

public interface MyFoodFragmentContract {

    interface Model {

    }

    interface View extends BaseIView {
        void backRefreshData(MyFood myFood);

        void backLoadMoreData(MyFood myFood);

        void backCancelOrderMeal(GeneralMsg generalMsg);
    }

    interface Presenter {
        void getRefreshData();

        void getLoadMoreData();

        /**
         * 取消预定
         * @param orderId
         */
        void cancelOrderMeal(long orderId);
    }
}
