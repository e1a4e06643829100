/*
 * Refresh and load-more for MyPensionAllowanceApply lists take no arguments, and each has its own
 * View callback. No page number crosses this contract.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MyPensionAllowanceApply;

import java.util.List;

public interface MyPensionAllowanceApplyActivityContract {

    interface Model {

    }

    interface View {
        void backRefreshData(List<MyPensionAllowanceApply> list);

        void backLoadMoreData(List<MyPensionAllowanceApply> list);
    }

    interface Presenter {
        void getRefreshData();

        void getLoadMoreData();
    }
}
