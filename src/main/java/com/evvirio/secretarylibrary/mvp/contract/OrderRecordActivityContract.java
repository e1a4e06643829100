package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.OrderServiceRecord;

import java.util.List;

public interface OrderRecordActivityContract {
    interface View{
        void backOrderServiceRecord(List<OrderServiceRecord> list);
    }

    interface Presenter{
        /**
         * userId is an int here, though other contracts pass user ids as Strings.
         */
        void getOrderServiceRecord(int userId);
    }

    interface Model{

    }

}
