package com.evvirio.secretarylibrary.mvp.contract;

public interface RegisterStep1Contract {
    interface View{
        void backVerifyCodeStatus( boolean status, String msg);
        void backVerifyCodeCheck( boolean status, String msg);
    }

    interface Presenter{

        void getVerifyCode(String mobile);
        /**
         * msg comes before phine; both are Strings, so a swap compiles.
         */
        void VerifyCodeYanZheng(String msg, String phine);

    }

    interface Model{

    }
}
