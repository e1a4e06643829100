/*
 * Two argument-less requests, one to refresh and one to load more.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface MyPostDynamicAtyViewPresenter {
        void doGetRefreshData();

        void doGetLoadMoreData();

}
