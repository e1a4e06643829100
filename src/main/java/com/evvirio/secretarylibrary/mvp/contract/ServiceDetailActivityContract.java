/*
 * Declares a single-item contract: the presenter loads a ServiceDetail by long id for the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.ServiceDetail;

public interface ServiceDetailActivityContract {
    interface View{
        void backData(ServiceDetail serviceDetail);
    }

    interface Presenter{
        void getData(long id);
    }

    interface Model{

    }

}
