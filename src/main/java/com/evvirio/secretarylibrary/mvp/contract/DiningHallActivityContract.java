/*
 * One argument-free refresh request is answered with a DiningHallMenusOneWeek on a View that
 * extends BaseIView. There is no load-more call.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.DiningHallMenusOneWeek;

public interface DiningHallActivityContract {

    interface Model {

    }

    interface View extends BaseIView {

        void backRefreshData(DiningHallMenusOneWeek o);
    }

    interface Presenter {

        void getRefreshData();
    }
}
