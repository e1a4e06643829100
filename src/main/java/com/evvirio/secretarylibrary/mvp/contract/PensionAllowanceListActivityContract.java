/*
 * Declares a paged list contract for pension allowances. The argument-free refresh and load-more
 * requests each deliver a List<PensionAllowance> to the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.PensionAllowance;

import java.util.List;

public interface PensionAllowanceListActivityContract {
    interface View{

        void backRefreshData(List<PensionAllowance> list);
        void backLoadMoreData(List<PensionAllowance> list);
    }

    interface Presenter{

        void getRefreshData();
        void getLoadMoreData();
    }

    interface Model{

    }

}
