/*
 * getData takes a long sharedPkOrg and is answered with MemberByPersonal entries. getMemberAccount
 * takes pkMember as a String and is answered with a single MyAccount.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MemberByPersonal;
import com.evvirio.secretarylibrary.bean.MyAccount;

import java.util.List;

public interface MyAccountActivityContract {

    interface Model {

    }

    interface View {
        void backData(List<MemberByPersonal> list);

        void backMemberAccount(MyAccount myAccount);
    }

    interface Presenter {
        void getData(long sharedPkOrg);

        void getMemberAccount(String pkMember);
    }
}
