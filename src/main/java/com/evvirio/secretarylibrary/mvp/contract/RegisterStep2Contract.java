/*
 * Declares the contract for the second registration step. The presenter registers with phone,
 * password, card type, ID number and tag, and loads the available card types. The view receives a
 * RegisterMsg or a list of IdType.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.IdType;
import com.evvirio.secretarylibrary.bean.RegisterMsg;

import java.util.List;

public interface RegisterStep2Contract {
    interface View{
        /**
         * Returns cardType and tag along with the RegisterMsg, mirroring two of the register
         * arguments.
         */
        void backRegister(RegisterMsg registerMsg,String cardType, String tag);
        void backIdType(List<IdType> list);
    }

    interface Presenter{

        /**
         * All five parameters are Strings, so any reordering still compiles.
         */
        void register(String phone, String password, String cardType, String idCardNum, String tag);
        void getCardType();
    }

    interface Model{

    }
}
