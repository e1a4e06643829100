/*
 * Looks up a detail by a long pkOrgApply, and the single MyOrgApplyDetail answer comes back on the
 * View's backData.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MyOrgApplyDetail;

public interface MyOrgApplyDetailActivityContract {

    interface Model {

    }

    interface View {
        void backData(MyOrgApplyDetail myOrgApplyDetail);
    }

    interface Presenter {
        void getData(long pkOrgApply);
    }
}
