package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyActivitys;

import java.util.List;

public interface MyActivitysActivityContract {

    interface Model {

    }

    interface View {
        void backData(List<MemberByPersonal> list);

        void backRefreshData(List<MyActivitys> list);

        void backLoadMoreData(List<MyActivitys> list);
    }

    /**
     * getData reports members through backData; the activity list calls take pkMemberPool, also as a
     * long.
     */
    interface Presenter {
        void getData(long id);

        void getRefreshData(long pkMemberPool);

        void getLoadMoreData(long pkMemberPool);
    }
}
