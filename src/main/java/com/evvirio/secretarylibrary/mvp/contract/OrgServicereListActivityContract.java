/*
 * Declares paging callbacks for a list of TabOrgServicerelation entries. Refresh and load-more
 * share one set of filter arguments, and the view receives each page as a list.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.example.xsl.corelibrary.mvp.BaseIView;

import java.util.List;

/**
 * Same calls as OrgServicereFragmentContract without orgId; View uses the corelibrary
 * BaseIView.
 */
public interface OrgServicereListActivityContract {
    interface View extends BaseIView {

        void backRefreshData(List<TabOrgServicerelation> list);
        void backLoadMoreData(List<TabOrgServicerelation> list);
    }

    interface Presenter{

        /**
         * The last int parameter is named serviceRecommend here but serviceRecommendId in the
         * fragment contract.
         */
        void getRefreshData(long pkServiceClass,boolean isshowServicePack,String orderString,int serviceRecommend);

        void getLoadMoreData(long pkServiceClass,boolean isshowServicePack,String orderString,int serviceRecommend);

    }

    interface Model{

    }

}
