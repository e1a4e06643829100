/*
 * The Presenter takes a long pkCharityFund, and the View's single callback receives one
 * CharityFundDetail rather than a list.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.CharityFundDetail;

public interface CharityFundDetailActivityContract {

    interface Model {

    }

    interface View {
        void backData(CharityFundDetail detail);
    }

    interface Presenter {
        void getData(long pkCharityFund);
    }
}
