/*
 * Contract for a single theme activity: the Presenter takes an activity id to fetch details or
 * save a sign-up, and the View receives ThemeactivitiesDetails or a GeneralMsg.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.ThemeactivitiesDetails;

public interface ThemeActivitiesDetailsActivityContract {
    interface View extends BaseIView {

        void backRefreshData(ThemeactivitiesDetails data);

        void backSaveSignUp(GeneralMsg data);
    }

    interface Presenter {

        void getRefreshData(int id);

        void saveSignUp(int id);
    }

    interface Model {

    }
}
