/*
 * Contract for a paged theme activity list: the Presenter has refresh and load-more requests, and
 * the View has a separate ThemeActivities callback for each.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.ThemeActivities;

public interface ThemeActivitiesActivityContract {
    interface View extends BaseIView {

        void backRefreshData(ThemeActivities data);


        void backLoadMoreData(ThemeActivities data);


    }

    interface Presenter {

        void getRefreshData();

        void getLoadMoreData();
    }

    interface Model {

    }
}
