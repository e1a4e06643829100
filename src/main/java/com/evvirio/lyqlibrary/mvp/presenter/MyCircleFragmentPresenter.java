/*
 * Refresh and load-more requests, both taking no arguments.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface MyCircleFragmentPresenter {
    void doGetRefreshData();

    void doGetLoadMoreData();

}
