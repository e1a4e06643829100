/*
 * Groups Model, View and Presenter interfaces, none of which declares any method.
 */
package com.evvirio.secretarylibrary.mvp.contract;

public interface MyActivityContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

    }
}
