/*
 * Refresh and load-more requests for CharityFund lists take no arguments, and each has its own
 * View callback. No page number crosses this contract.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.CharityFund;

import java.util.List;

public interface CharityFundListActivityContract {

    interface Model {

    }

    interface View {
        void backRefreshData(List<CharityFund> list);

        void backLoadMoreData(List<CharityFund> list);
    }

    interface Presenter {
        void getRefreshData();

        void getLoadMoreData();
    }
}
