/*
 * Binds each MyMahjongService.DataBean table booking to a row. The row shows the creation time,
 * the booked day and slot, the table name, the amount paid, the cancel deadline and a cancel
 * button. Button clicks go through NoDoubleClickListener to the CancelReservationCall given to
 * setCancelReservationCall, passing the row's bean. Unlike the meal adapter, this button is never
 * disabled; only its text follows the booking state.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyMahjongService;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

public class MyMahjongServiceFragmentAdapter extends BaseQuickAdapter<MyMahjongService.DataBean, BaseViewHolder> {
    public MyMahjongServiceFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<MyMahjongService.DataBean> data) {
        super(R.layout.fragment_my_mahjong_service_list_item, data);

    }


    @Override
    protected void convert(BaseViewHolder viewHolder, final MyMahjongService.DataBean bean) {
        viewHolder.setText(R.id.time, ToolsUtil.getTime(bean.getCreateDt()));
        viewHolder.setText(R.id.scheduled_time, "预定时间:" +ToolsUtil.getTimeYmd(bean.getReserveDay())+"  "+ bean.getReserveTime());
        viewHolder.setText(R.id.reserve_table, "预定桌位:" +bean.getSeatName());
        viewHolder.setText(R.id.payment_amount, "支付金额:" + bean.getReserveMoney() + "元");
        TextView cancelTime = (TextView) viewHolder.getView(R.id.cancel_time);
        // Visibility follows cancelTimeIsHide. The deadline text is set either way, from the
        // cancel time divided by 1000.
        cancelTime.setVisibility(bean.isCancelTimeIsHide() ? View.INVISIBLE : View.VISIBLE);
        cancelTime.setText(ToolsUtil.backFormatDateTime(bean.getCancelTime() / 1000));
        // Calling equals on the literal keeps a null getDeleted from throwing. The 已预约 state shows
        // the cancel label, and any other value becomes the button text itself.
        if("已预约".equals(bean.getDeleted())){
            viewHolder.setText(R.id.cancel_reservation,"取消预订");
        }else {
            viewHolder.setText(R.id.cancel_reservation,bean.getDeleted());
        }
        // Rebound on each convert so a click always carries this row's bean.
        viewHolder.getView(R.id.cancel_reservation).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (cancelReservationCall != null) cancelReservationCall.cancelReservationCall(bean);
            }
        });

    }

    /**
     * Stays null until set; a click before that does nothing.
     */
    private CancelReservationCall cancelReservationCall;

    public void setCancelReservationCall(CancelReservationCall cancelReservationCall) {
        this.cancelReservationCall = cancelReservationCall;
    }

    public interface CancelReservationCall {
        void cancelReservationCall(MyMahjongService.DataBean bean);
    }

}
