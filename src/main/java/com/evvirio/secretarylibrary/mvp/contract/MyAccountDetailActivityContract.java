package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MyAccountDetail;

public interface MyAccountDetailActivityContract {

    interface Model {

    }

    interface View {
        void backData(MyAccountDetail myAccountDetail);
    }

    interface Presenter {
        /**
         * Both the member pool id and the account type are passed as Strings.
         */
        void getData(String pkMemberPool, String accountType);
    }
}
