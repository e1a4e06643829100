/*
 * Refresh and load-more requests take no arguments. Each is answered by a separate View callback
 * that takes a whole Chess object rather than a list.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.Chess;

public interface ChessActivityContract {

    interface Model {

    }

    interface View extends BaseIView {
        void backRefreshData(Chess data);

        void backLoadMoreData(Chess data);
    }

    interface Presenter {
        void getRefreshData();

        void getLoadMoreData();
    }
}
