/*
 * Declares a paged health-record contract: refresh and load-more each take a String userId and
 * deliver a List<HealthMain> to the view.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.HealthMain;

import java.util.List;

public interface RiZhaoHealthActivityContract {
    interface View extends BaseIView{

        void backRefreshData(List<HealthMain> data);

        void backLoadMoreData(List<HealthMain> data);
    }

    interface Presenter{

        void getRefreshData(String userId);

        void getLoadMoreData(String userId);
    }

    interface Model{

    }

}
