package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.CircleListBean;

/**
 * Only refresh passes a code, and backExitCircle passes nothing back.
 */
public interface IJoinedCircleFragmentView {

    void backRefreshData(CircleListBean circleListBean, int code);

    void backLoadMoreData(CircleListBean circleListBean);

    void backExitCircle();

}
