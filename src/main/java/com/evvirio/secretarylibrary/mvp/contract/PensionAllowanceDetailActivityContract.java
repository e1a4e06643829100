/*
 * Declares a single-item contract: the presenter loads a pension allowance detail by long id, and
 * the view receives a PensionAllowanceDetail.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.PensionAllowanceDetail;

public interface PensionAllowanceDetailActivityContract {
    interface View{
        void backData(PensionAllowanceDetail pensionAllowanceDetail);
    }

    interface Presenter{
        void getData(long id);
    }

    interface Model{

    }

}
