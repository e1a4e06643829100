/*
 * Looks up a detail by a long pkCharityFundApply and answers on the View with a single
 * MyCharityFundApplyDetail. Here the View does not extend BaseIView.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MyCharityFundApplyDetail;

public interface MyCharityFundApplyDetailActivityContract {

    interface Model {
    }

    interface View {
        void backData(MyCharityFundApplyDetail myCharityFundApplyDetail);
    }

    interface Presenter {
        void getData(long pkCharityFundApply);
    }
}
