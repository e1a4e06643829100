/*
 * The Presenter takes a long pkMember, and the View receives a list of MemberByPersonal entries.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MemberByPersonal;

import java.util.List;

public interface FamilyArchivesActivityContract {

    interface Model {
    }

    interface View{
        void backData(List<MemberByPersonal> list);
    }

    interface Presenter {
        void getData(long pkMember);
    }

}
