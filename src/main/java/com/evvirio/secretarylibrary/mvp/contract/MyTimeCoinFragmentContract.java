/*
 * Declares a refresh-only contract: the presenter has one argument-free request, and the view
 * receives a MyTimeCoin.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.MyTimeCoin;

public interface MyTimeCoinFragmentContract {
    interface View extends BaseIView {

        void backRefreshData(MyTimeCoin myTimeCoin);
    }

    interface Presenter{

        void getRefreshData();
    }

    interface Model{

    }
}
