package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.bean.OrderServiceRecord;

import java.util.List;

public interface OrderRecordActivityContract {
    interface View{
        void backOrderServiceRecord(List<OrderServiceRecord> list);
    }

    interface Presenter{
        /**
         * id is an int here; it is sent as pkServicePackage.
         */
        void getOrderServiceRecord(int id);
    }

    interface Model{

    }

}
