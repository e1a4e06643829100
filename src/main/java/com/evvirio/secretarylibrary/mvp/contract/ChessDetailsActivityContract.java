/*
 * Both Presenter calls take the same Chess.DataBean item. The query answer arrives as ChessDetails
 * and the reservation answer as ChessReserveSave, each on its own View callback.
 */
package com.evvirio.secretarylibrary.mvp.contract;

import com.evvirio.secretarylibrary.aty.rizhao.listener.BaseIView;
import com.evvirio.secretarylibrary.bean.Chess;
import com.evvirio.secretarylibrary.bean.ChessDetails;
import com.evvirio.secretarylibrary.bean.ChessReserveSave;

public interface ChessDetailsActivityContract {

    interface Model {

    }

    interface View extends BaseIView {
        /**
         * 返回查询信息
         * 
         * @param result
         */
        void backChessReserveQuery(ChessDetails result);

        /**
         * 返回预订结果
         * 
         * @param result
         */
        void backSubscribe(ChessReserveSave result);
    }

    /**
     * Neither call returns a value, so a caller that needs the reservation outcome depends on
     * backSubscribe being invoked.
     */
    interface Presenter {
        /**
         * 查询信息
         * 
         * @param item
         */
        void chessReserveQuery(Chess.DataBean item);

        /**
         * 预订
         * 
         * @param item
         */
        void subscribe(Chess.DataBean item);
    }
}
