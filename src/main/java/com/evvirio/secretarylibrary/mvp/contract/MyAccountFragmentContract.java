package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.MyAccountDetail;

public interface MyAccountFragmentContract {

    interface Model {

    }

    interface View extends BaseIView {
        void backRefreshData(MyAccountDetail myAccountDetail);

        void backMoreData(MyAccountDetail myAccountDetail);
    }

    /**
     * Refresh and load-more both take member pool and account type as Strings; the same values must be passed
     * to page through one list.
     */
    interface Presenter {
        void getRefreshData(String pkMemberPool, String accountType);

        void getMoreData(String pkMemberPool, String accountType);
    }
}
