/*
 * Both the refresh and the load-more requests are keyed by the same cid string.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface ClupDetailAtyPresenter {
    /**
     * 获取数据
     */
    void doGetDataRefresh(String cid);

    /***
     * 获取数据
     * 加载更多
     */
    void doGetDataLoadMore(String cid);
}
