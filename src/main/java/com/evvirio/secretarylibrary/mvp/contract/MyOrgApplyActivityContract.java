package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MyOrgApply;

import java.util.List;

public interface MyOrgApplyActivityContract {

    interface Model {

    }

    interface View {
        void backRefreshData(List<MyOrgApply> list);

        void backLoadMoreData(List<MyOrgApply> list);
    }

    /**
     * Unlike the charity-fund apply list, both calls take the tab index from the caller.
     */
    interface Presenter {
        void getRefreshData(int tabIndex);

        void getLoadMoreData(int tabIndex);
    }
}
