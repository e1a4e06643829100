package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.ActivitysSignUp;
import com.evvirio.secretarylibrary.bean.MemberByPersonal;

import java.util.List;

public interface ActivityRegistrationActivityContract {

    interface Model {

    }

    /**
     * Does not extend BaseIView, so only the two callbacks below are available to the presenter.
     */
    interface View {
        /**
         * 初始化返回
         *
         * @param memberByPersonals
         *            报名人员数据
         */
        void backData(List<MemberByPersonal> memberByPersonals);

        /**
         * 报名成功返回
         */
        void signUpSucess(ActivitysSignUp signUpSucess);
    }

    /**
     * Organisation, activity and member ids are passed as long; submitSignUp also takes an isChecked flag
     * alongside the two ids.
     */
    interface Presenter {
        /**
         * 初始化数据
         * 
         * @param pkOrganization
         */
        void getData(long pkOrganization);

        /**
         * 提交报名信息
         * 
         * @param pkActivity
         *            活动ID
         * @param pkMember
         *            会员ID
         */
        void submitSignUp(long pkActivity, long pkMember,boolean isChecked);
    }
}
