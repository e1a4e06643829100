package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.SquareBean;

/**
 * The refresh callback passes a code with the data, while load more passes only the data.
 */
public interface MyPostDynamicAtyView {


    void backRefreshData(SquareBean datas, int code);

    void backLoadMoreData(SquareBean datas);
}
