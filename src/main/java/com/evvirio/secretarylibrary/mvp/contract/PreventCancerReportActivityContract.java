/*
 * Declares a contract that loads a HealthCancerReport by a String report number and hands it to
 * the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.HealthCancerReport;

public interface PreventCancerReportActivityContract {
    interface View extends BaseIView{
        void backHealthCancerReport(HealthCancerReport healthCancerReport);
    }
    interface Presenter{
        void getHealthCancerReport(String reportNo);
    }
    interface Model{

    }

}
