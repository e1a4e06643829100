/*
 * Both refresh and load-more take a String msgType, so the same value has to be passed to page
 * through one list.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MsgTypeList;

import java.util.List;

public interface MsgTypeListActivityContract {

    interface Model {

    }

    interface View {
        void backRefreshData(List<MsgTypeList> list);

        void backLoadMoreData(List<MsgTypeList> list);
    }

    interface Presenter {
        void getRefreshData(String msgType);

        void getLoadMoreData(String msgType);
    }
}
