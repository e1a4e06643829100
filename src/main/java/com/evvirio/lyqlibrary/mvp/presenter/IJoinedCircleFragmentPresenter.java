/*
 * List refresh and load-more take no arguments; exiting a circle takes its id.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface IJoinedCircleFragmentPresenter {
    void doGetListRefresh();

    void doGetListLoadMore();

    void doExitCircle(String id);
}
