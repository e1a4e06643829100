/*
 * Extends BasePresenter with list paging, sending a dynamic from a string-to-string map, and up
 * and down scroll requests.
 */
package com.evvirio.lyqlibrary.mvp.presenter;

import com.example.xsl.corelibrary.mvp.presenter.BasePresenter;

import java.util.Map;

public interface ISquareFragmentPresenter extends BasePresenter {

    void doGetListLoadMore();

    void doGetListRefresh();

    void sendDynamic(Map<String, String> map);

    void downSrcoll();

    void upSrcoll();

}
