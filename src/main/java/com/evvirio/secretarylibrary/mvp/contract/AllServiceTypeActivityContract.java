/*
 * An argument-free Presenter request is paired with a View callback that receives a list of
 * TabServiceClass items.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.TabServiceClass;

import java.util.List;

public interface AllServiceTypeActivityContract {

    interface Model {

    }

    interface View {
        void backTabServiceClass(List<TabServiceClass> list);
    }

    interface Presenter {
        void getData();
    }
}
