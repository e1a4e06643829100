/*
 * Callbacks for the send screen: one delivers a DynamicBean, the other a circle list.
 */
package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.CircleListBean;
import com.evvirio.lyqlibrary.model.DynamicBean;

public interface ISendDynamicAtyView {
    void backHistoryData(DynamicBean dynamicBean);
    void backCircleList(CircleListBean circleListBean);
}
