/*
 * Declares a contract with the same signatures as PreventCancerReportActivityContract. It loads a
 * HealthCancerReport by String report number and passes it to the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.HealthCancerReport;

public interface RiZhaoHealthPreventCancerReportActivityContract {
    interface View extends BaseIView{
        void backHealthCancerReport(HealthCancerReport healthCancerReport);
    }
    interface Presenter{
        void getHealthCancerReport(String reportNo);
    }
    interface Model{

    }

}
