/*
 * Declares a paged search over special activities. Refresh and more requests take the same filters
 * plus a name, and the view receives each page as a List<SpecialActivities>.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.SpecialActivities;

import java.util.List;

public interface SpecialActivitiesSearchActivityContract {
    interface View extends BaseIView {

        void backMoreData(List<SpecialActivities> specialActivitiesList);

        void backRefreshData(List<SpecialActivities> specialActivitiesList);
    }

    interface Presenter{

        /**
         * Adds name after the fragment contract's pkOrganization and activityStatus; all three
         * are Strings.
         */
        void getRefreshData(String pkOrganization, String activityStatus, String name);

        /**
         * Repeats the refresh arguments, so the search name and filters must be passed again for
         * every further page.
         */
        void getMoreData(String pkOrganization, String activityStatus, String name);
    }

    interface Model{

    }

}
