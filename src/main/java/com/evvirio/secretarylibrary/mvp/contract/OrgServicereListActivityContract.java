package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.TabOrgServicerelation;
import com.example.xsl.corelibrary.mvp.BaseIView;

import java.util.List;

/**
 * Same calls as OrgServicereFragmentContract without pageSize; View uses the corelibrary
 * BaseIView.
 */
public interface OrgServicereListActivityContract {
    interface View extends BaseIView {

        void backRefreshData(List<TabOrgServicerelation> list);
        void backLoadMoreData(List<TabOrgServicerelation> list);
    }

    interface Presenter{

        void getRefreshData(long parentId,boolean isSale,String serviceClassCode,int orgId);

        void getLoadMoreData(long parentId,boolean isSale,String serviceClassCode,int orgId);

    }

    interface Model{

    }

}
