/*
 * Pairs five argument-light Presenter requests with five View callbacks that take typed results
 * such as RZLogin, Banners and VersionInfo. Every Presenter method returns void, so this contract
 * offers only the View callbacks for handing those results back. login is the only request with an
 * argument, a mobile String.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.Banners;
import com.evvirio.secretarylibrary.bean.CommonActivityTimeLimitNum;
import com.evvirio.secretarylibrary.bean.GeneralMsg;
import com.evvirio.secretarylibrary.bean.RZLogin;
import com.evvirio.secretarylibrary.bean.VersionInfo;

public interface ActivityRiZhaoMainContract {

    interface Model {

    }

    interface View extends BaseIView {

        void loginSuccessful(RZLogin result);

        void backGetBanners(Banners result);

        void backGetSignInTime(CommonActivityTimeLimitNum result);

        void backSignBack(GeneralMsg result);

        void backGetVersion(VersionInfo result);
    }

    interface Presenter {

        void login(String mobile);

        void signBack();

        void getBanners();

        void getSignInTime();

        void getVersion();
    }
}
