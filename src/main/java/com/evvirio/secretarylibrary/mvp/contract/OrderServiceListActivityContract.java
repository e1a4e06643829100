/*
 * Declares empty View, Presenter and Model interfaces, so implementing them adds no required
 * methods.
 */
package com.evvirio.secretarylibrary.mvp.contract;

public interface OrderServiceListActivityContract {
    interface View{

    }

    interface Presenter{

    }

    interface Model{

    }

}
