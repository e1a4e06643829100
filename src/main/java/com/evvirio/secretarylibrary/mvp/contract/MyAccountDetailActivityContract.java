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
         * Both the member id and the time period are passed as Strings.
         */
        void getData(String pkMember, String time);
    }
}
