/*
 * Refresh and load-more requests for MyCharityFundApply lists take no arguments, and each is
 * answered by its own View callback. No page number crosses this contract.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MyCharityFundApply;

import java.util.List;

public interface MyCharityFundApplyActivityContract {

    interface Model {

    }

    interface View {
        void backRefreshData(List<MyCharityFundApply> list);

        void backLoadMoreData(List<MyCharityFundApply> list);
    }

    interface Presenter {
        void getRefreshData();

        void getLoadMoreData();
    }
}
