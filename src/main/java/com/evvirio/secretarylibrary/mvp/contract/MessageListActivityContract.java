/*
 * A single argument-free request is answered by one View callback with a list of MessageBean.
 * There are no paging calls.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.MessageBean;

import java.util.List;

public interface MessageListActivityContract {

    interface Model {

    }

    interface View {
        void backData(List<MessageBean> list);
    }

    interface Presenter {
        void getData();
    }
}
