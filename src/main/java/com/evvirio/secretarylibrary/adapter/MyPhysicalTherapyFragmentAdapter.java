/*
 * Binds physical-therapy reservations into list rows. Each row shows the creation time, service,
 * reserved date with its start-end time range, attendant and paid amount, plus a cancel-time label
 * and an action button. The button's click is forwarded to a CancelReservationCall that the host
 * registers through setCancelReservationCall; until one is set, clicks do nothing.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.bean.MyPhysicalTherapy;
import com.evvirio.secretarylibrary.util.NoDoubleClickListener;
import com.evvirio.secretarylibrary.util.ToolsUtil;

import java.util.List;

public class MyPhysicalTherapyFragmentAdapter extends BaseQuickAdapter<MyPhysicalTherapy.DataBean, BaseViewHolder> {
    /**
     * Host callback, null until set and checked on every click.
     */
    private com.evvirio.secretarylibrary.adapter.MyPhysicalTherapyFragmentAdapter.CancelReservationCall cancelReservationCall;

    public MyPhysicalTherapyFragmentAdapter(@LayoutRes int layoutResId,
                                            @Nullable List<MyPhysicalTherapy.DataBean> data) {
        super(R.layout.fragment_my_physical_therapy_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhysicalTherapy.DataBean item) {
        helper.setText(R.id.time, ToolsUtil.getTime(item.getCreateTime()));
        helper.setText(R.id.reservation_service, item.getServiceItem());
        // The date comes from the start time alone, and the brackets pair the start and end times,
        // giving 预定时间:<date>(<start>-<end>).
        helper.setText(R.id.scheduled_time, "预定时间:" + ToolsUtil.getTimeYmd(item.getReservationStartTime()) + "("+ToolsUtil.getTimeQuantum(item.getReservationStartTime()) + "-" + ToolsUtil.getTimeQuantum(item.getReservationEndTime()) + ")");
        helper.setText(R.id.scheduled_personnel, "预定人员:" + item.getAttendant());
        helper.setText(R.id.amount_paid, "支付金额:" + item.getPaymentAmount()+ "元");

        TextView cancel_time = helper.getView(R.id.cancel_time);
        // INVISIBLE rather than GONE keeps the label's space in the row when it is hidden.
        cancel_time.setVisibility(item.isCancelTimeIsHide() ? View.INVISIBLE : View.VISIBLE);
        // The cancel time is divided by 1000 with integer division, so 1500999 becomes 1500,
        // before formatting; this runs even when the label is hidden.
        cancel_time.setText(ToolsUtil.backFormatDateTime(item.getCancelTime()/1000L));
        String g_status = item.getStatus();
        // Only the 已预约 status turns the button into the cancel-booking label; any other status
        // becomes the button text itself. The constant-first equals also handles a null status
        // without throwing.
        if ("已预约".equals(g_status)) {
            helper.setText(R.id.cancel_reservation, "取消预订");
        } else {
            helper.setText(R.id.cancel_reservation, g_status);
        }

        // A new listener is set on each bind, so a recycled view reports the item it currently
        // shows.
        helper.getView(R.id.cancel_reservation).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (cancelReservationCall != null) {
                    cancelReservationCall.cancelReservationCall(item);
                }
            }
        });
    }


    public void setCancelReservationCall(com.evvirio.secretarylibrary.adapter.MyPhysicalTherapyFragmentAdapter.CancelReservationCall cancelReservationCall) {
        this.cancelReservationCall = cancelReservationCall;
    }

    public interface CancelReservationCall {
        void cancelReservationCall(MyPhysicalTherapy.DataBean data);
    }
}
