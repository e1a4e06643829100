package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;

import java.util.List;

public interface ServiceSearchActivityContract {

    interface View {
        void backRefreshData(List<TabOrgServicerelation> list);
        void backLoadMoreData(List<TabOrgServicerelation> list);
    }

    interface Presenter{
        /**
         * The caller supplies pageNo for both calls; key and key1 are both Strings, so order
         * matters.
         */
        void serviceSearch(int pageNo, String classCode, String key, String key1, long id);
        void serviceSearchLoadMore(int pageNo, String classCode, String key, String key1, long id);
    }

    interface Model{

    }
}
