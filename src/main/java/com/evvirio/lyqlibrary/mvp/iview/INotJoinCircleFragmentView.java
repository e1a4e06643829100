package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.CircleListBean;

/**
 * Only refresh passes a code, and backJoinCircle passes nothing back.
 */
public interface INotJoinCircleFragmentView {


    void backLoadMoreData(CircleListBean circleListBean);

    void backRefreshData(CircleListBean circleListBean,  int code);

    void backJoinCircle();


}
