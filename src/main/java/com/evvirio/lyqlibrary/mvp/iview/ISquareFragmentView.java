/*
 * Load-more passes only the list and refresh adds an int code; the two scroll callbacks take no
 * arguments.
 */
package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.SquareBean;

public interface ISquareFragmentView {
    void backGetListBackLoadMore(SquareBean squareBean);

    void backGetListBackRefresh(SquareBean squareBean,  int code);

    void backUpSrcoll();

    void backDownSrcoll();



}
