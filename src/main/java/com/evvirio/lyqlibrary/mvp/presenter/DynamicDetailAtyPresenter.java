/*
 * Loading and deleting a dynamic both take the item's id string.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

public interface DynamicDetailAtyPresenter {
    /**
     * 加载数据
     */
    void doGetData(String id);

    /**
     * 删除动态
     */
    void doDeleteDynamic(String id);
}
