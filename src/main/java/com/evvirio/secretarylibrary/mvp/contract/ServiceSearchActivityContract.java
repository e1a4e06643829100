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
         * The caller supplies pkOrganization for both calls; statusIn and type are both Strings, so
         * order matters.
         */
        void serviceSearch(int pkOrganization, String searchKey, String statusIn, String type, long pkServiceClass);
        void serviceSearchLoadMore(int pkOrganization, String searchKey, String statusIn, String type, long pkServiceClass);
    }

    interface Model{

    }
}
