/*
 * Refresh and load-more answers arrive as whole MyMahjongService objects. ytjSeatReturn takes a
 * full MyMahjongService.DataBean entry rather than an id and is answered on the View with a
 * GeneralMsg.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.MyMahjongService;

public interface MyMahjongServiceFragmentContract {

    interface Model {

    }

    interface View extends BaseIView {
        void backRefreshData(MyMahjongService myMahjongService);

        void backLoadMoreData(MyMahjongService myMahjongService);

        void backYtjSeatReturn(GeneralMsg generalMsg);
    }

    interface Presenter {
        void getRefreshData();

        void getLoadMoreData();

        void ytjSeatReturn(MyMahjongService.DataBean dataBean);
    }

}
