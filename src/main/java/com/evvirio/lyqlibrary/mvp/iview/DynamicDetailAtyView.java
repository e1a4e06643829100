/*
 * Receives loaded detail data with an int flag, and a boolean delete result.
 */
package com.evvirio.lyqlibrary.mvp.iview;

import com.evvirio.lyqlibrary.model.DynamicDetailBean;

public interface DynamicDetailAtyView {
    void backNetData(DynamicDetailBean deletailData, int flag);

    void backDeleteResult(boolean success);


}
