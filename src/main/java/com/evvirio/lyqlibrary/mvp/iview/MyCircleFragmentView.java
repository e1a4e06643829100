package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.CircleListBean;

/**
 * The refresh callback passes a code with the list, while load more passes only the list.
 */
public interface MyCircleFragmentView {
    void backRefreshData(CircleListBean circleListBean, int code);
    void backLoadMoreData(CircleListBean circleListBean);


}
