/*
 * Declares the contract for a service list within one organisation. The presenter fetches the
 * service classes, then pages TabOrgServicerelation entries filtered by class, a service-pack
 * flag, an order string and a recommend id. The view receives each result as a list.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.example.xsl.corelibrary.mvp.BaseIView;

import java.util.List;

public interface OrgServicereFragmentContract {
    /**
     * Extends the corelibrary BaseIView, not the one in the aty.rizhao.listener package.
     */
    interface View extends BaseIView {

        /**
         * Receives TabServiceClass entries, whose class key has the long type that the paging
         * requests take as pkServiceClass.
         */
        void backTabServiceClass(List<TabServiceClass> list);

        void backRefreshData(List<TabOrgServicerelation> list);

        void backLoadMoreData(List<TabOrgServicerelation> list);

    }

    interface Presenter{

        void getServiceClass();

        /**
         * Like the list activity's version but with orgId first; both paging calls share one
         * argument order.
         */
        void getRefreshData(int orgId,long pkServiceClass,boolean isshowServicePack,String orderString,int serviceRecommendId);

        /**
         * Load-more takes exactly the refresh arguments, so the filter state a caller used for
         * refresh must be supplied again for each following page.
         */
        void getLoadMoreData(int orgId,long pkServiceClass,boolean isshowServicePack,String orderString,int serviceRecommendId);

    }

    interface Model{

    }

}
