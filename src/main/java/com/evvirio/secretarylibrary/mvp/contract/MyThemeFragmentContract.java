/*
 * Declares the contract for a list of theme activities. The presenter refreshes the list and
 * submits an appraisal for one entry, and the view receives the MyThemeActivities result or a
 * GeneralMsg.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyThemeActivities;

public interface MyThemeFragmentContract {
    interface View extends BaseIView {
        void backRefreshData(MyThemeActivities myThemeActivities);
        /**
         * Receives the same MyThemeActivities.DataBean passed to appraise, alongside the
         * GeneralMsg, so the reply arrives paired with its entry.
         */
        void backAppraise(MyThemeActivities.DataBean bean, GeneralMsg generalMsg);
    }

    interface Presenter {
        void getRefreshData();

        /**
         * appraiseGrade and appraiseRemarks are both Strings; keep the order.
         */
        void appraise(MyThemeActivities.DataBean bean, String appraiseGrade, String appraiseRemarks);
    }

    interface Model {

    }
}
