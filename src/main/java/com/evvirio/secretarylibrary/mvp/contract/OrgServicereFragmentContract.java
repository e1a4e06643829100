package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.evvirio.secretarylibrary.bean.TabServiceClass;
import com.example.xsl.corelibrary.mvp.BaseIView;

import java.util.List;

public interface OrgServicereFragmentContract {
    /**
     * This BaseIView comes from corelibrary, a different type from the rizhao listener BaseIView.
     */
    interface View extends BaseIView {

        void backTabServiceClass(List<TabServiceClass> list);

        void backRefreshData(List<TabOrgServicerelation> list);

        void backLoadMoreData(List<TabOrgServicerelation> list);

    }

    interface Presenter{

        void getServiceClass();

        /**
         * Like the list activity's version but with pageSize first; both paging calls share one
         * argument order.
         */
        void getRefreshData(int pageSize,long parentId,boolean isSale,String serviceClassCode,int orgId);

        void getLoadMoreData(int pageSize,long parentId,boolean isSale,String serviceClassCode,int orgId);

    }

    interface Model{

    }

}
