package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.SquareBean;

/**
 * Refresh results carry an extra code, while load-more results arrive with only the data.
 */
public interface ClupDetailAtyView {
    void backRefreshData(SquareBean datas, int code);

    void backLoadMoreData(SquareBean datas);
}
