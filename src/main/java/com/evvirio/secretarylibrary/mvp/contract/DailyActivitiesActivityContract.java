package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.DailyActivities;
import com.evvirio.secretarylibrary.bean.GeneralMsg;

/**
 * Combines a paged DailyActivities list with per-item sign-in, sign-out and sign-in-time requests.
 * Each per-item View callback takes a DailyActivities.DataBean next to its result, so the View can
 * match an answer to its row.
 */
public interface DailyActivitiesActivityContract {

    interface Model {

    }

    interface View extends BaseIView {

        void backRefreshData(DailyActivities result);

        void backLoadMoreData(DailyActivities result);

        void backSignIn(DailyActivities.DataBean item, GeneralMsg value);

        void backSignOut(DailyActivities.DataBean item, GeneralMsg value);

        void backGetSignInTime(DailyActivities.DataBean item, CommonActivityTimeLimitNum value);
    }

    interface Presenter {

        void getRefreshData();

        void getLoadMoreData();

        void signIn(DailyActivities.DataBean item);

        void signOut(DailyActivities.DataBean item);

        /**
         * The capitalised GetSignInTime corresponds to backGetSignInTime, which delivers a
         * CommonActivityTimeLimitNum.
         */
        void GetSignInTime(DailyActivities.DataBean item);
    }
}
