/*
 * List paging needs no arguments, while joining a circle takes its cid.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface INotJoinCircleFragmentPresenter {
    void doGetListRefresh();

    void doGetListLoadMore();

    void doJoinCircle(String cid);
}
