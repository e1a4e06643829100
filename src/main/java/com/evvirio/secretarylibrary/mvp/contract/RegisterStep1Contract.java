package com.evvirio.secretarylibrary.mvp.contract;

public interface RegisterStep1Contract {
    interface View{
        void backVerifyCodeStatus( boolean status, String msg);
        void backVerifyCodeCheck( boolean status, String msg);
    }

    interface Presenter{

        void getVerifyCode(String mobile);
        /**
         * phone comes before validateCode; both are Strings, so a swap compiles.
         */
        void VerifyCodeYanZheng(String phone, String validateCode);

    }

    interface Model{

    }
}
